/*
 * Shows and removes the playback notification for a Service; AudioNotificationService uses this
 * drawer below Lollipop. Showing either puts the service in the foreground with the notification
 * or leaves the foreground and posts the notification through NotificationManagerCompat. Hiding
 * cancels the notification and sends its delete intent.
 */
package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;

import androidx.core.app.NotificationManagerCompat;

public class Android16NotificationDrawer implements NotificationDrawerInterface {

    @Override
    public void hideNotification(Service service, int notificationId, Notification notification) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(service);
        // Cancels by the shared NOTIFICATION_ID constant; AudioNotificationService passes that
        // same value as notificationId.
        notificationManager.cancel(AndroidNotificationFramework.NOTIFICATION_ID);
        try {
            // AndroidNotificationFactory gives the delete intent the CANCEL event, so sending it
            // here reaches observers as if the user dismissed the notification.
            notification.deleteIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNotification(Service service, int notificationId, Notification notification, boolean stopForegroundWhenNotificationHidden) {
        if (stopForegroundWhenNotificationHidden) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(service);
            // Removes any copy posted earlier through notify before the service takes the
            // foreground under the same id.
            notificationManager.cancel(AndroidNotificationFramework.NOTIFICATION_ID);
            service.startForeground(notificationId, notification);
        } else {
            // stopForeground(true) also removes the notification, so the notify below posts it
            // again without the foreground state.
            service.stopForeground(true);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(service);
            notificationManager.notify(notificationId, notification);
        }
    }
}
