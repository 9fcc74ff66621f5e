package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;

/**
 * Supplies the image shown when no holding image is known; NULL supplies none.
 */
public class DefaultArtworkFetcher {
    public static final DefaultArtworkFetcher NULL = new DefaultArtworkFetcher();

    public Bitmap getDefaultImage() {
        return null;
    }
}
