/*
 * Contract for exposing a Deeplink and handling an incoming Intent.
 */
package deeplink;

import android.content.Intent;

import com.quarator.bbcle.logic.deeplink.Deeplink;

public interface DeeplinkHandler {
    Deeplink getDeeplink();
    void handleIntent(Intent intent);
}
