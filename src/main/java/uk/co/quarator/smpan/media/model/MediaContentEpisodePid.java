package uk.co.quarator.smpan.media.model;

/**
 * A text value of the media metadata.
 */
public final class MediaContentEpisodePid extends BaseMediaMetadataString {
    public MediaContentEpisodePid(String value) {
        super(value);
    }
}
