/*
 * Runs as a sticky started service. From Android O on, each start posts a notification and moves
 * the service to the foreground, and each start ensures that one background thread is running.
 * That thread only sleeps in two-second steps until onDestroy interrupts it.
 */
package net.quavator.quavator.playersample;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import net.quavator.quavator.R;
import net.quavator.quavator.view.MainActivity;

public class DownloadService extends Service {
    NotificationCompat.Builder notification;
    NotificationManager mNotificationManager;
    CheckPackageNameThread checkPackageNameThread;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationChannel channel = null;
        Notification notificationCompat = null;
        NotificationManager manager = null;
        // FLAG_CANCEL_CURRENT cancels any earlier matching pending intent and makes a new one that
        // opens MainActivity when the notification is tapped.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(getApplicationContext(), MainActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
        // The channel and the foreground promotion are applied only from Android O; on older
        // versions the service runs with no notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel("channel", "play!!", NotificationManager.IMPORTANCE_DEFAULT);
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            notificationCompat = new NotificationCompat.Builder(getApplicationContext(), "channel")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("학습센터")
                    .setContentIntent(pendingIntent)
                    .setContentText("포그라운드 실행중")
                    .build();
            manager.notify(1, notificationCompat);
            // Uses the same ID 1 as notify, so the foreground notification replaces the one just
            // posted instead of adding a second.
            startForeground(1, notificationCompat);
        }
        // Repeated start commands reuse a thread that is still alive instead of starting another.
        if (checkPackageNameThread == null || !checkPackageNameThread.isAlive()) {
            checkPackageNameThread = new CheckPackageNameThread();
            checkPackageNameThread.start();
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (checkPackageNameThread != null) {
            checkPackageNameThread.interrupt();
            checkPackageNameThread = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    private static class  CheckPackageNameThread extends Thread {
        @Override
        public void run() {
            while (true) {
                try {
                    CheckPackageNameThread.sleep(2*1000);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt, such as the one sent by onDestroy, ends the loop; without this
                    // return the thread would keep running.
                    return;
                }
            }
        }
    }
}
