// Stand-in for the push SDK's push manager (the SDK is not served): delivers pushes as notifications and reports their opening.
package com.urbanairship.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * deliverPush tells the push listeners and, with user notifications on, posts a notification
 * whose tap comes back through NotificationOpenReceiver to the notification listener.
 */
public class PushManager {

    static final String EXTRA_PUSH_BUNDLE = "com.urbanairship.push.EXTRA_PUSH_BUNDLE";
    static final String EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID";
    private static final String CHANNEL_ID = "push";

    private final Application application;
    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private volatile boolean userNotificationsEnabled;
    private volatile NotificationListener notificationListener;

    public PushManager(Application application) {
        this.application = application;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        this.userNotificationsEnabled = enabled;
    }

    public void addPushListener(PushListener listener) {
        pushListeners.add(listener);
    }

    public void setNotificationListener(NotificationListener listener) {
        this.notificationListener = listener;
    }

    /**
     * Hands a received push on: posted as a notification when user notifications are on.
     */
    public void deliverPush(PushMessage message) {
        // Pushes reach this stub only through this method, which tests or app code call. The
        // Airship SDK instead receives pushes from the device's push service itself.
        boolean posted = false;
        if (userNotificationsEnabled) {
            int id = nextId.getAndIncrement();
            post(message, id);
            posted = true;
            NotificationListener listener = notificationListener;
            if (listener != null) {
                listener.onNotificationPosted(new NotificationInfo(message, id));
            }
        }
        for (PushListener listener : pushListeners) {
            listener.onPushReceived(message, posted);
        }
    }

    /**
     * Returns whether the notification listener handled the open.
     */
    boolean onNotificationOpened(NotificationInfo info) {
        // The Airship SDK launches the app's launcher activity when no listener handles an open.
        // This stub does nothing more when the listener returns false or none is set, so the tap
        // only auto-cancels the notification.
        NotificationListener listener = notificationListener;
        return listener != null && listener.onNotificationOpened(info);
    }

    private void post(PushMessage message, int id) {
        NotificationManager manager =
                (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    application.getApplicationInfo().loadLabel(application.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(application, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(application);
        }
        Intent open = new Intent(application, NotificationOpenReceiver.class)
                .putExtra(EXTRA_PUSH_BUNDLE, message.getPushBundle())
                .putExtra(EXTRA_NOTIFICATION_ID, id);
        PendingIntent contentIntent = PendingIntent.getBroadcast(application, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = application.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(application.getApplicationInfo().loadLabel(application.getPackageManager()))
                .setContentText(message.getAlert())
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        manager.notify(id, builder.build());
    }

    static PushMessage messageOf(Intent intent) {
        Bundle bundle = intent.getBundleExtra(EXTRA_PUSH_BUNDLE);
        return new PushMessage(bundle != null ? bundle : new Bundle());
    }
}
