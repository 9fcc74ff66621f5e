package uk.co.quarator.smpan.media.model;

/**
 * A text value of the media metadata.
 */
public final class MediaContentEpisodeSubTitle extends BaseMediaMetadataString {
    public MediaContentEpisodeSubTitle(String value) {
        super(value);
    }
}
