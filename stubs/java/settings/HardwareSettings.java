// Stand-in for the analytics SDK's device settings used by echo (the SDK is not served).
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.provider.Settings;

/**
 * Where echo keeps its preferences, the device's hardware id and whether this is the first
 * install of the app (never updated since).
 */
public class HardwareSettings {

    private final Context context;

    public HardwareSettings(Context context) {
        this.context = context.getApplicationContext();
    }

    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences("echo", Context.MODE_PRIVATE);
    }

    public String getHardwareId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean isFirstInstall() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            return true;
        }
    }
}
