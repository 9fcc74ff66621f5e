/*
 * Starts and stops AudioNotificationService and hands it the built notification and a cancelable
 * flag as intent extras. The service reads the two extras back under NOTIFICATION_KEY and
 * NOTIFICATION_CANCELABLE_KEY, so these constants tie the two classes together.
 */
package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public final class AndroidNotificationFramework implements NotificationSystemImpl.NotificationFramework {

    /**
     * The single id the notification is posted under; the drawers also cancel by this constant.
     */
    public static final int NOTIFICATION_ID = 1;
    private Context context;
    public static final String NOTIFICATION_KEY = "notification_key";
    public static final String NOTIFICATION_CANCELABLE_KEY = "notification_cancelable";

    public AndroidNotificationFramework(Context context) {
       this.context = context;
    }

    @Override
    public void startNotificationService(Notification notification, boolean isCancelable) {
        Intent intent = intentFromNotification(notification, isCancelable, context);
        // Every start hands the service a new notification, which it draws again in
        // onStartCommand. A non-cancelable notification puts the service in the foreground, so it
        // is started as a foreground service.
        if (isCancelable) {
            context.startService(intent);
        } else {
            // From Oreo on, a service started this way must call startForeground soon. With
            // isCancelable false, the service passes true to its drawer, which calls
            // startForeground.
            ContextCompat.startForegroundService(context, intent);
        }
    }

    @Override
    public void stopNotificationService() {
        // The stop intent only needs to name the service class; extras play no part in matching
        // it.
        Intent intent = new Intent(context, AudioNotificationService.class);
        context.stopService(intent);
    }

    /**
     * Static, so the start intent can be built without an instance. Notification is Parcelable and
     * travels as an extra.
     */
    public static Intent intentFromNotification(Notification notification, boolean isCancelable, Context context) {
        Intent intent = new Intent(context, AudioNotificationService.class);
        intent.putExtra(NOTIFICATION_KEY, notification);
        intent.putExtra(NOTIFICATION_CANCELABLE_KEY, isCancelable);
        return intent;
    }
}
