// Stand-in for the push SDK's UAirship (the SDK is not served): holds the push manager and the deep-link listener.
package com.urbanairship;

import android.app.Application;

import com.urbanairship.actions.DeepLinkListener;
import com.urbanairship.push.PushManager;

/**
 * One per process, made by takeOff.
 */
public class UAirship {

    private static UAirship shared;

    private final Application application;
    private final PushManager pushManager;
    private DeepLinkListener deepLinkListener;

    private UAirship(Application application) {
        this.application = application;
        this.pushManager = new PushManager(application);
    }

    /**
     * True once takeOff ran for this application (a process has one).
     */
    static synchronized boolean isFlying(Application application) {
        return shared != null && shared.application == application;
    }

    static synchronized void takeOff(Application application, Autopilot autopilot) {
        shared = new UAirship(application);
        autopilot.onAirshipReady(shared);
    }

    /**
     * The airship made by takeOff, or null before it.
     */
    public static synchronized UAirship shared() {
        return shared;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public void setDeepLinkListener(DeepLinkListener listener) {
        this.deepLinkListener = listener;
    }
}
