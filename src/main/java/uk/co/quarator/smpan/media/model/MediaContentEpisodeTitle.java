package uk.co.quarator.smpan.media.model;

/**
 * A text value of the media metadata.
 */
public final class MediaContentEpisodeTitle extends BaseMediaMetadataString {
    public MediaContentEpisodeTitle(String value) {
        super(value);
    }
}
