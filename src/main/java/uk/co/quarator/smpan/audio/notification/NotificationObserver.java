package uk.co.quarator.smpan.audio.notification;

/**
 * Told what the user did with the playback notification.
 */
public interface NotificationObserver {
    void onNewEvent(NotificationEvent event);
}
