/*
 * Loads an image URL into an ImageView with Glide, center-cropped, showing a default placeholder
 * while it loads.
 */
package image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import imaging.placeholder.ImagePlaceholders;

public class ImageLoader {

    public static void loadImage(ImageView imageView, String url) {
        // A null URL leaves the view untouched, including any image it already shows.
        if (url != null) {
            final RequestOptions transform = new RequestOptions();
            transform.centerCrop();
            transform.placeholder(ImagePlaceholders.DEFAULT);
            Glide.with(imageView)
                    .load(url)
                    .apply(transform)
                    .into(imageView);
        }

    }
}
