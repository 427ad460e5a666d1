/*
 * Receives Firebase Instance ID token refresh callbacks and hands the newly fetched token to
 * sendRegistrationToServer.
 */
package telrara.terence.lpgas;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFireBaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // onTokenRefresh gets no argument, so the current token is read back from
        // FirebaseInstanceId.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        sendRegistrationToServer(refreshedToken);

    }

    private void sendRegistrationToServer(String refreshedToken) {
    }
}
