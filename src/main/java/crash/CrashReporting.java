package crash;

import android.app.Application;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.AppCenterService;

/**
 * Starts crash reporting through App Center: start configures it with the app secret, and each
 * registered service (for example Crashes) is started once it is configured.
 */
public final class CrashReporting {

    private CrashReporting() {
    }

    public static void start(Application application, String appSecret) {
        AppCenter.configure(application, appSecret);
    }

    /**
     * True once start has configured App Center with a usable secret.
     */
    public static boolean isEnabled() {
        return AppCenter.isConfigured();
    }

    @SafeVarargs
    public static void registerService(Class<? extends AppCenterService>... services) {
        AppCenter.start(services);
    }
}
