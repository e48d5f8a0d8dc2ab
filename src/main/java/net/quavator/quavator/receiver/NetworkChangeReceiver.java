/*
 * On each broadcast, this reads the connectivity status string from NetworkUtil, stores it in the
 * intent's network extra, and passes it to ObservableObject's updateValue.
 */
package net.quavator.quavator.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.quavator.quavator.util.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        String status = NetworkUtil.getConnectivityStatusString(context);
        intent.putExtra("network", status);

        ObservableObject.getInstance().updateValue(status);

    }
}
