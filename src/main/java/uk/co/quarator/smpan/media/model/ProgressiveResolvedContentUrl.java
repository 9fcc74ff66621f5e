package uk.co.quarator.smpan.media.model;

/**
 * A resolved progressive (plain file) URL with an optional subtitle URL.
 */
public final class ProgressiveResolvedContentUrl extends ResolvedContentUrl {
    public ProgressiveResolvedContentUrl(String contentUrl, String subTitleUrl) {
        super(contentUrl, subTitleUrl);
    }
}
