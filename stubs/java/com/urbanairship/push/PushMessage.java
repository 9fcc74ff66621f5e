// Stand-in for the push SDK's push message (the SDK is not served).
package com.urbanairship.push;

import android.os.Bundle;

/**
 * A received push: its alert text and the whole bundle it came with (for example a "url").
 */
public class PushMessage {

    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";

    private final Bundle pushBundle;

    public PushMessage(Bundle pushBundle) {
        this.pushBundle = new Bundle(pushBundle);
    }

    public String getAlert() {
        return pushBundle.getString(EXTRA_ALERT);
    }

    public Bundle getPushBundle() {
        return new Bundle(pushBundle);
    }
}
