// Stand-in for the analytics SDK's application-context holder (the SDK is not served).
package appcontext;

import android.content.Context;

/**
 * Holds the application context for code that has none of its own (the analytics tracker's
 * lazy start). Set where the program starts.
 */
public final class AppContextHolder {

    private static volatile Context context;

    private AppContextHolder() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContextHolder.context = context == null ? null : context.getApplicationContext();
    }
}
