/*
 * Holds one immutable media selector base address; the no-argument constructor uses the built-in
 * default, while the other accepts any string as given.
 */
package uk.co.quarator.smpan;

/**
 * Configures SMPan's media selector environment.
 */
public final class MediaSelectorBaseUrl {

    private static final String defaultUrl = "https://mediaselector.example/mediaselector/6/select";

    public final String baseUrl;

    public MediaSelectorBaseUrl() {
        this(defaultUrl);
    }

    public MediaSelectorBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
