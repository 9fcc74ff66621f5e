package uk.co.quarator.smpan.media.model;

/**
 * A resolved DASH manifest URL with an optional subtitle URL.
 */
public final class DashResolvedContentUrl extends ResolvedContentUrl {
    public DashResolvedContentUrl(String contentUrl, String subTitleUrl) {
        super(contentUrl, subTitleUrl);
    }
}
