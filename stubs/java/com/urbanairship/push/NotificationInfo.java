// Stand-in for the push SDK's posted-notification info (the SDK is not served).
package com.urbanairship.push;

/**
 * A push shown as a notification under an id.
 */
public class NotificationInfo {

    private final PushMessage message;
    private final int notificationId;

    public NotificationInfo(PushMessage message, int notificationId) {
        this.message = message;
        this.notificationId = notificationId;
    }

    public PushMessage getMessage() {
        return message;
    }

    public int getNotificationId() {
        return notificationId;
    }
}
