/*
 * Opens an app store details page for a package by sending a VIEW intent with a market URI from
 * the stored context.
 */
package uk.co.quarator.smpan.fallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

final class AndroidMarketPlace implements MarketPlace {
    private Context context;

    public AndroidMarketPlace(Context context) {
        this.context = context;
    }

    @Override
    public void openItemWithPackageName(String packageName) {
        String playStoreURI = "market://details?id=" + packageName;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets startActivity run from a non-activity context, and NO_HISTORY keeps the
        // store screen off the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TASK is added only when the platform SDK level is above 10.
        if (Build.VERSION.SDK_INT > 10) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.setData(Uri.parse(playStoreURI));
        context.startActivity(intent);
    }
}
