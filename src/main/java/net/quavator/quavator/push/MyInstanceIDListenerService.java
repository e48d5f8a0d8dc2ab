package net.quavator.quavator.push;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import net.quavator.quavator.util.Application;

/**
 * Stores the current FCM token under "regId" in the application preferences. Each refresh
 * overwrites the previous value.
 */
public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    private static final String TAG = "MyInstanceIDLS";

    /**
     * Called when the InstanceID token is updated, including when it is first generated.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    /**
     * Stores the token in the application preferences.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        Log.e("m-Log" + TAG, "Push token ID : " + token);

        final Application app = (Application) getApplication();

        app.pref.put("regId", token);

    }

}
