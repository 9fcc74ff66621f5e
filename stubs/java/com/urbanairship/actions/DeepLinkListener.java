// Stand-in for the push SDK's deep-link callback (the SDK is not served).
package com.urbanairship.actions;

public interface DeepLinkListener {

    /**
     * Returns true when the link was handled.
     */
    boolean onDeepLink(String deepLink);
}
