/*
 * Declares Retrofit endpoints for getting an access token, fetching pending jobs and sending an
 * STK push; each returns a Call the caller must execute or enqueue.
 */
package telrara.terence.lpgas.services;

import telrara.terence.lpgas.STKPush;
import telrara.terence.lpgas.models.AccessToken;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface STKPushService {

    @GET("oauth/v1/generate?grant_type=client_credentials")
    Call<AccessToken> getAccessToken();

    @GET("jobs/pending")
    Call<STKPush> getTasks();

    @POST("mpesa/stkpush/v1/processrequest")
    Call<STKPush> sendPush(@Body STKPush stkPush);
}
