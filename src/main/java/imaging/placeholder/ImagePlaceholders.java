package imaging.placeholder;

import uk.co.quarator.learningenglish.R;

/**
 * Drawables shown while an image loads.
 */
public final class ImagePlaceholders {

    public static final int DEFAULT = R.drawable.image_placeholder;

    private ImagePlaceholders() {
    }
}
