/*
 * Handles each incoming Firebase data message: it reads five string fields from the payload,
 * stores a new random push id in the app preferences and, unless push receipt is switched off,
 * posts a notification and opens PushMessageActivity. The notification and the activity are given
 * the payload values as Intent extras, so either path can lead back to MainActivity with title,
 * link_url and event_type. From API 26 the notification goes through the app's channel-based
 * NotificationManager; below that a compat builder posts it directly.
 */
package net.quavator.quavator.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.UUID;

import net.quavator.quavator.R;
import net.quavator.quavator.util.Application;
import net.quavator.quavator.view.MainActivity;

public class MyFcmListenerService extends FirebaseMessagingService {

    private static final String TAG = "MyFcmListenerService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        String from = remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();

        Log.e(TAG, "onMessageReceived : " + from + " - " + data);

        // Each field starts as an empty string, so keys missing from the payload reach the extras
        // as "" rather than null.
        String title = "", message = "", image_url = "", link_url = "", event_type = "";

        if(data.get("title") != null)
            title = data.get("title");

        if(data.get("message") != null)
            message = data.get("message");

        if(data.get("image_url") != null)
            image_url = data.get("image_url");

        if(data.get("link_url") != null)
            link_url = data.get("link_url");

        if(data.get("event_type") != null)
            event_type = data.get("event_type");

        Log.e("m-Log", "push receive : " + title + " -- " + message + " -- " + image_url + " -- " + link_url + " -- " + event_type);

        Application app = (Application) getApplication();

        // A new random UUID is stored under pushId on every message, replacing the previous value.
        if(!TextUtils.isEmpty(UUID.randomUUID().toString()))
            app.pref.put("pushId", UUID.randomUUID().toString());

        // Only the exact stored value "false" suppresses display; the empty default, as when the
        // setting was never saved, lets it through.
        if(!"false".equals(app.pref.getValue("isPushReceive", "")))
            sendNotification(title, message, image_url, link_url, event_type);
    }

    private void sendNotification(String title, String message, String image_url, String link_url, String event_type) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP removes activities above a running MainActivity and hands it
        // the extras instead of creating another instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("push", "true");
        intent.putExtra("title", title);
        intent.putExtra("link_url", link_url);
        intent.putExtra("event_type", event_type);

        // Request code 0 with FLAG_ONE_SHOT means this PendingIntent can fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Channels are required from API 26; the PUSH channel must already have been created
        // through createChannel, or the notification is not shown.
        if(Build.VERSION.SDK_INT >= 26) {
            net.quavator.quavator.push.NotificationManager.sendNotification(this, 1, net.quavator.quavator.push.NotificationManager.Channel.PUSH, title, message, defaultSoundUri, pendingIntent);
        } else {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            android.app.NotificationManager notificationManager =
                    (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Both branches post with id 1, so a newer push replaces the previous one instead of
            // adding another.
            notificationManager.notify(1 /* ID of notification */, notificationBuilder.build());
        }

        // Besides the notification, the popup activity starts at once with all five fields,
        // including message and image_url, which the MainActivity intent does not carry.
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a service context rather
        // than an activity.
        Intent notificationIntent = new Intent(getApplicationContext(), PushMessageActivity.class);
        notificationIntent.putExtra("title", title);
        notificationIntent.putExtra("message", message);
        notificationIntent.putExtra("image_url", image_url);
        notificationIntent.putExtra("link_url", link_url);
        notificationIntent.putExtra("event_type", event_type);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getApplicationContext().startActivity(notificationIntent);
    }
}
