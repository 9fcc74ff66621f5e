/*
 * Empty class marked with a target of the Lollipop API level.
 */
package app.compat.lollipop;

import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class LollipopCompat {

}
