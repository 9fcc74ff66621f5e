// Stand-in for the push SDK's Autopilot (the SDK is not served): takes off the autopilot named in the manifest.
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * The app's push setup. The class named by the application's meta-data
 * "com.urbanairship.autopilot" is created when the application starts (AirshipInitProvider);
 * when isReady says so, UAirship takes off and onAirshipReady runs.
 */
public abstract class Autopilot {

    public static final String AUTOPILOT_META_DATA = "com.urbanairship.autopilot";

    private static final String TAG = "Autopilot";

    public boolean isReady(Context context) {
        return true;
    }

    public void onAirshipReady(UAirship airship) {
    }

    /**
     * Loads and takes off the manifest's autopilot, once per application; nothing happens without
     * the meta-data.
     */
    public static synchronized void automaticTakeOff(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (UAirship.isFlying(application)) {
            return;
        }
        String className = null;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            className = metaData == null ? null : metaData.getString(AUTOPILOT_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "application info not found", e);
        }
        if (className == null) {
            return;
        }
        Autopilot autopilot;
        try {
            autopilot = (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            Log.e(TAG, "cannot create autopilot " + className, e);
            return;
        }
        if (autopilot.isReady(application)) {
            UAirship.takeOff(application, autopilot);
        }
    }
}
