/*
 * Operations for showing, hiding and setting the bitmap of a holding image.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import android.graphics.Bitmap;

public interface HoldingImageScene {
    void hideHoldingImage();
    void setHoldingImage(Bitmap artwork);
    void showHoldingImage();
}
