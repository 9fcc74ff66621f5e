// Stand-in for the push SDK's notification-tap handler (the SDK is not served).
package com.urbanairship.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;

/**
 * Gets the tap of a posted push notification and reports the open to the push manager.
 */
public class NotificationOpenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Autopilot.automaticTakeOff(context);
        UAirship airship = UAirship.shared();
        if (airship == null) {
            return;
        }
        NotificationInfo info = new NotificationInfo(PushManager.messageOf(intent),
                intent.getIntExtra(PushManager.EXTRA_NOTIFICATION_ID, 0));
        airship.getPushManager().onNotificationOpened(info);
    }
}
