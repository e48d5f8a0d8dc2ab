// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService (firebase-iid before 18.0.0),
// which is in no served firebase-iid version. Written from the app's calls:
// push/MyInstanceIDListenerService extends it and overrides onTokenRefresh(); the manifest starts
// that service with the action com.google.firebase.INSTANCE_ID_EVENT.
//
// A started service: an INSTANCE_ID_EVENT intent calls onTokenRefresh(), then the service stops.
// It is not bound (onBind returns null). Newer firebase-iid never sends this intent by itself.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Base class of a service told when the instance ID token changes. */
public abstract class FirebaseInstanceIdService extends Service {

    private static final String ACTION_INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    /** Called when the token may have changed; subclasses fetch the new one with FirebaseInstanceId. */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && ACTION_INSTANCE_ID_EVENT.equals(intent.getAction())) {
                onTokenRefresh();
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
