// Stand-in for the push SDK's push-received callback (the SDK is not served).
package com.urbanairship.push;

import androidx.annotation.NonNull;

public interface PushListener {

    void onPushReceived(@NonNull PushMessage message, boolean notificationPosted);
}
