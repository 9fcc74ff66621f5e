package uk.co.quarator.smpan.audio.notification;

/**
 * Shows and hides the playback notification and reports what the user does with it.
 */
public interface NotificationSystem {
    void show(NotificationInfo notificationInfo);

    void hide();

    void observe(NotificationObserver observer);
}
