/*
 * Holds a token response: Gson maps the JSON keys access_token and expires_in onto the two fields,
 * keeping expires_in as text.
 */
package telrara.terence.lpgas.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessToken {

    @SerializedName("access_token")
    @Expose
    public String accessToken;
    @SerializedName("expires_in")
    @Expose
    private String expiresIn;

    public AccessToken(String accessToken, String expiresIn){
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }
}
