package telrara.terence.lpgas.services;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import telrara.terence.lpgas.R;

/**
 * Builds the STKPushService for the M-Pesa base URL, sending authorization ("Basic ..." for the
 * token, "Bearer <token>" for the push) with every call. A system property named mpesa_base_url
 * overrides the base URL setting.
 */
public class ApiClient {

    /**
     * A new client and Retrofit are built on each call, so each one carries only the authorization
     * given here.
     */
    public static STKPushService getService(Context context, final String authorization) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // header() replaces any Authorization already on the request instead of adding a
                // second one.
                return chain.proceed(chain.request().newBuilder().header("Authorization", authorization).build());
            }
        }).build();

        return new Retrofit.Builder()
                .baseUrl(System.getProperty("mpesa_base_url", context.getString(R.string.mpesa_base_url)))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Answers arrive on the main thread, as Retrofit delivers them on Android.
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build()
                .create(STKPushService.class);
    }
}
