/*
 * Shows and hides the playback notification like the pre-Lollipop drawer; AudioNotificationService
 * uses it from Lollipop upward. It differs only in the show path: it never cancels before
 * startForeground, and it leaves the foreground without removing the notification.
 */
package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;

import androidx.core.app.NotificationManagerCompat;

public class Android21NotificationDrawer implements NotificationDrawerInterface {
    @Override
    public void hideNotification(Service service, int notificationId, Notification notification) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(service);
        notificationManager.cancel(AndroidNotificationFramework.NOTIFICATION_ID);
        try {
            notification.deleteIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNotification(Service service, int notificationId, Notification notification, boolean stopForegroundWhenNotificationHidden) {
        if (stopForegroundWhenNotificationHidden) {
            // No cancel comes first here; startForeground takes over the notification under the
            // same id.
            service.startForeground(notificationId, notification);
        } else {
            // stopForeground(false) keeps the notification on screen while dropping foreground
            // status, and notify then updates it in place under the same id.
            service.stopForeground(false);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(service);
            notificationManager.notify(notificationId, notification);
        }
    }
}
