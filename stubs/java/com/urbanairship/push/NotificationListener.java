// Stand-in for the push SDK's notification callbacks (the SDK is not served).
package com.urbanairship.push;

import androidx.annotation.NonNull;

public interface NotificationListener {

    void onNotificationPosted(@NonNull NotificationInfo notificationInfo);

    /**
     * Returns true when the open was handled.
     */
    boolean onNotificationOpened(@NonNull NotificationInfo notificationInfo);

    boolean onNotificationActionOpened(@NonNull NotificationInfo notificationInfo,
                                       @NonNull NotificationActionInfo actionInfo);

    void onNotificationDismissed(@NonNull NotificationInfo notificationInfo);

    void onNotificationActionCancelled(@NonNull NotificationInfo notificationInfo,
                                       @NonNull NotificationActionInfo actionInfo);
}
