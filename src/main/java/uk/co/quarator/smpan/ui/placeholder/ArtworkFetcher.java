package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;

/**
 * Loads the holding image shown before and around playback.
 */
public interface ArtworkFetcher {
    interface Callback {
        void onImageFetched(Bitmap bitmap);
    }

    void fetchArtworkImage(String imageUrl, Callback callback);

    Bitmap getDefaultImage();
}
