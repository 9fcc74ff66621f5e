package app.resources;

import uk.co.quarator.learningenglish.R;

/**
 * Raw resources the app reads by id: the bundled transcript, config and categories.
 */
public final class RawResourceIds {

    public static final int transcript = R.raw.transcript;
    public static final int CONFIG = R.raw.config;
    public static final int categories = R.raw.categories;

}
