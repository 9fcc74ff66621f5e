/*
 * Groups stateless static operations on a HoldingImageScene, one also taking a Bitmap; each body
 * is empty and returns at once.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.graphics.Bitmap;

public final class HoldingImageSceneUtils {

    public static void showImage(HoldingImageScene playoutWindowScene, Bitmap bitmap) {
    }

    public static void clearImage(HoldingImageScene holdingImageScene) {
    }

    public static void hideImage(HoldingImageScene holdingImageScene) {
    }
}
