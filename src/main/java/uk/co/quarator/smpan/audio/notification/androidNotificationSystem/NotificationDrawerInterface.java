package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.app.Notification;
import android.app.Service;

/**
 * Puts the playback notification on screen for the notification service, and takes it away.
 */
public interface NotificationDrawerInterface {
    void showNotification(Service service, int notificationId, Notification notification, boolean stopForegroundWhenNotificationHidden);

    void hideNotification(Service service, int notificationId, Notification notification);
}
