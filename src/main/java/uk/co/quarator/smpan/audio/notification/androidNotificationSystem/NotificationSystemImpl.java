/*
 * Coordinates showing and hiding the playback notification and turns its broadcasts into
 * NotificationEvent callbacks. show registers the broadcast observer, builds the notification
 * through the factory and asks the framework to start the service; hide stops the service and then
 * unregisters. Broadcast event names are matched against CANCEL, PAUSE and PLAY and passed to the
 * one observer set by observe, so observe must come before any broadcast.
 */
package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.app.Notification;

import uk.co.quarator.smpan.audio.notification.NotificationEvent;
import uk.co.quarator.smpan.audio.notification.NotificationInfo;
import uk.co.quarator.smpan.audio.notification.NotificationObserver;
import uk.co.quarator.smpan.audio.notification.NotificationSystem;

public class NotificationSystemImpl implements NotificationSystem {

    private NotificationObserver interactionObserver;

    /**
     * The three nested interfaces are what AndroidBroadcast, AndroidNotificationFactory and
     * AndroidNotificationFramework implement.
     */
    public interface BroadcastInterface {
        void register(BroadcastObserver observer);

        void unregister();

        interface BroadcastObserver {
            void action(String event);
        }
    }

    public interface NotificationFactory {
        Notification createFrom(NotificationInfo notificationInfo);
    }

    public interface NotificationFramework {
        void startNotificationService(Notification notification, boolean isCancelable);

        void stopNotificationService();
    }

    private BroadcastInterface.BroadcastObserver broadcastObserver = new BroadcastInterface.BroadcastObserver() {
        @Override
        public void action(String event) {
            // Names are compared the way the factory writes them, with Enum.name(); a name that
            // matches none of the three is dropped without a callback.
            if (event.equals(NotificationEvent.CANCEL.name())) {
                interactionObserver.onNewEvent(NotificationEvent.CANCEL);
            } else if (event.equals(NotificationEvent.PAUSE.name())) {
                interactionObserver.onNewEvent(NotificationEvent.PAUSE);
            } else if (event.equals(NotificationEvent.PLAY.name())) {
                interactionObserver.onNewEvent(NotificationEvent.PLAY);
            }

        }
    };

    private NotificationFramework notificationFramework;
    private NotificationFactory notificationFactory;
    private BroadcastInterface androidBroadcast;

    public NotificationSystemImpl(NotificationFramework notificationFramework,
                                  NotificationFactory notificationFactory,
                                  BroadcastInterface androidBroadcast) {
        this.notificationFramework = notificationFramework;
        this.notificationFactory = notificationFactory;
        this.androidBroadcast = androidBroadcast;
    }

    @Override
    public void show(NotificationInfo info) {
        // Registering before the service starts means a broadcast from the new notification
        // already has an observer; every show call registers again.
        androidBroadcast.register(broadcastObserver);
        Notification notification = notificationFactory.createFrom(info);
        // Cancelable info starts the service as an ordinary service, and non-cancelable info
        // starts it as a foreground service.
        notificationFramework.startNotificationService(notification, info.isCancelable());
    }

    @Override
    public void hide() {
        notificationFramework.stopNotificationService();
        // After this, broadcasts from a notification still on screen no longer reach the observer.
        androidBroadcast.unregister();
    }

    @Override
    public void observe(NotificationObserver observer) {
        // Only one observer is kept, and a later call replaces it.
        this.interactionObserver = observer;
    }

}
