/*
 * Hosts the playback notification. Each start command with an intent reads the notification and
 * the cancelable flag, picks a drawer by SDK level and shows the notification. The last drawer and
 * notification are kept so that removing the app's task can hide the notification and fire its
 * delete intent. Binding returns a LocalBinder exposing this instance.
 */
package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

public class AudioNotificationService extends Service {

    private static final String TAG = "AudioNotif";
    private NotificationDrawerInterface notificationDrawer;
    private Notification notification;

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent nothing is drawn, and the fields keep their earlier values.
        if (intent != null) {
            notificationDrawer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new Android21NotificationDrawer() : new Android16NotificationDrawer();
            // A missing extra reads as false, which makes the notification a foreground one.
            boolean isCancelable = intent.getBooleanExtra(AndroidNotificationFramework.NOTIFICATION_CANCELABLE_KEY, false);
            notification = intent.getParcelableExtra(AndroidNotificationFramework.NOTIFICATION_KEY);
            // The drawer's flag is the inverse: isCancelable false gives true, which makes the
            // drawer call startForeground.
            notificationDrawer.showNotification(this, AndroidNotificationFramework.NOTIFICATION_ID, notification, !isCancelable);
        }
        // The base Service implementation returns START_STICKY on current SDK levels, so the
        // system may restart the service with a null intent, the case guarded above.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(TAG, "onTaskRemovsed: ");
        // The drawer is set only by a start command that carried an intent, so before that there
        // is nothing to hide.
        if (notificationDrawer != null) {
            notificationDrawer.hideNotification(this, AndroidNotificationFramework.NOTIFICATION_ID, notification);
        }
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Lets a client bound in the same process reach the service object directly.
     */
    public static class LocalBinder extends Binder {
        public AudioNotificationService audioNotificationService;
        public LocalBinder(AudioNotificationService audioNotificationService) {
            this.audioNotificationService = audioNotificationService;
        }
    }
}
