/*
 * Sets up the Airship push library once it is ready. It turns on user notifications, logs each
 * received push and each deep link, and when a notification is tapped it opens the "url" entry of
 * the push bundle inside this app. isReady stores the Context it receives, and the open handler
 * later resolves the package name and starts the activity with that stored context.
 */
package com.quarator.bbcle.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;
import com.urbanairship.push.NotificationActionInfo;
import com.urbanairship.push.NotificationInfo;
import com.urbanairship.push.NotificationListener;
import com.urbanairship.push.PushListener;
import com.urbanairship.push.PushMessage;

import logging.Logger2;

public class CustomAutoPilot extends Autopilot {

    /**
     * Set only in isReady. It is read when a notification is opened, both to get this app's
     * package name and to start the activity.
     */
    private Context context;

    @Override
    public void onAirshipReady(UAirship airship) {
        super.onAirshipReady(airship);
        Logger2.log("UAirship is now READY");

        // Enable user notifications
        airship.getPushManager().setUserNotificationsEnabled(true);

        airship.getPushManager().addPushListener(new PushListener() {
            @Override
            public void onPushReceived(@NonNull PushMessage message, boolean notificationPosted) {
                Logger2.log("push received: " + message.getAlert());
            }
        });

        // handleDeeplink only logs the link and returns false, so this listener reports the link
        // as not handled.
        airship.setDeepLinkListener(CustomAutoPilot::handleDeeplink);
        airship.getPushManager().setNotificationListener(new NotificationListener() {
            @Override
            public boolean onNotificationOpened(@NonNull NotificationInfo notificationInfo) {
                // The deep link is sent as the "url" entry of the push bundle
                Bundle extras = notificationInfo.getMessage().getPushBundle();
                String deeplink = extras.getString("url");
                Logger2.log("Notification opened. Alert: " + notificationInfo.getMessage().getAlert() + ". NotificationId: " + notificationInfo.getNotificationId() + " deeplink: " + deeplink);
                // Without a "url" entry there is nothing to open. Returning false leaves the
                // launch to Airship's default handling, while the true below marks the open as
                // handled here.
                if (deeplink == null)
                    return false;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Limiting the intent to this app's package keeps the VIEW action from resolving
                // to another app.
                intent.setPackage(context.getApplicationContext().getPackageName());
                intent.setData(Uri.parse(deeplink));
                // NEW_TASK is needed because the stored context need not be an activity.
                // CLEAR_TASK replaces any existing task of the app with the deep-linked screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public void onNotificationPosted(@NonNull NotificationInfo notificationInfo) {

            }
            @Override
            public boolean onNotificationActionOpened(@NonNull NotificationInfo notificationInfo, @NonNull NotificationActionInfo notificationActionInfo) {
                return false;
            }
            @Override
            public void onNotificationDismissed(@NonNull NotificationInfo notificationInfo) {

            }
            @Override
            public void onNotificationActionCancelled(@NonNull NotificationInfo notificationInfo, @NonNull NotificationActionInfo notificationActionInfo) {

            }
        });
    }

    @Override
    public boolean isReady(Context context) {
        this.context = context;
        return super.isReady(context);
    }

    private static boolean handleDeeplink(String deepLink) {
        Logger2.log("Deeplink: " + deepLink);
        return false;
    }
}
