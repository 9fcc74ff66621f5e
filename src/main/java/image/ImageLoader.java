package image;

import android.widget.ImageView;

import imaging.placeholder.ImagePlaceholders;

import imaging.transform.ImageTransform;

import imaging.PlaybackContext;

public class ImageLoader {

    /**
     * A null url leaves the view unchanged. Otherwise the image loads with the default placeholder
     * transform.
     */
    public static void loadImage(ImageView imageView, String url) {
        if (url != null) {
            final ImageTransform transform = new ImageTransform();
            transform.prepare();
            transform.placeholder(ImagePlaceholders.DEFAULT);
            PlaybackContext.with(imageView)
                    .load(url)
                    .apply(transform)
                    .into(imageView);
        }

    }
}
