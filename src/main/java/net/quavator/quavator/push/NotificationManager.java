/*
 * Wraps the platform notification service for API 26 and later, where every notification must be
 * posted to a channel. createChannel registers the group and the PUSH channel and has to run
 * before sendNotification posts to it; deleteChannel removes a channel by id. The class shares its
 * simple name with android.app.NotificationManager, so the platform type is written fully
 * qualified throughout. Channel ids are plain strings, limited at compile time by the Channel
 * annotation.
 */
package net.quavator.quavator.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.quavator.quavator.R;

public class NotificationManager {

    private static final String CHANNEL_GROUP = "quavaTor";

    /**
     * Only PUSH gets a channel here; COMMENT, MESSAGE and NOTICE are declared in Channel but this
     * method creates nothing for them.
     */
    public static void createChannel(Context context) {
        NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup(CHANNEL_GROUP, CHANNEL_GROUP);
        getManager(context).createNotificationChannelGroup(notificationChannelGroup);

        // IMPORTANCE_DEFAULT plays sound without a heads-up popup; once the channel exists the
        // platform ignores later changes to most of these settings, so changing them means
        // deleting and recreating the channel.
        NotificationChannel notificationChannel = new NotificationChannel(NotificationManager.Channel.PUSH,
                context.getString(R.string.notification_channel_push_title),
                android.app.NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription(context.getString(R.string.notification_channel_push_description));
        notificationChannel.setGroup(CHANNEL_GROUP);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getManager(context).createNotificationChannel(notificationChannel);
    }

    private static android.app.NotificationManager getManager(Context context) {
        return (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void deleteChannel(Context context, @NotificationManager.Channel String channel) {
        getManager(context).deleteNotificationChannel(channel);
    }

    /**
     * Uses the channel-taking Notification.Builder constructor, which exists only from API 26, so
     * callers must check the SDK level first. Posting again with the same notificationKey replaces
     * the earlier notification.
     */
    public static void sendNotification(Context context, int notificationKey, @Channel String channel,
                                        String title, String body, Uri defaultSoundUri, PendingIntent pIntent) {
        Notification.Builder builder =
                new Notification.Builder(context, channel)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setSmallIcon(getSmallIcon())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pIntent);

        getManager(context).notify(notificationKey, builder.build());
    }

    private static int getSmallIcon() {
        return R.mipmap.ic_launcher;
    }

    /**
     * SOURCE retention makes this a lint-only check; at runtime channels are ordinary strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({Channel.PUSH, Channel.COMMENT, Channel.MESSAGE, Channel.NOTICE})
    public @interface Channel {
        String PUSH = "push";
        String COMMENT = "comment";
        String MESSAGE = "message";
        String NOTICE = "notice";
    }

}
