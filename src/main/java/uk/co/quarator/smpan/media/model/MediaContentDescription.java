package uk.co.quarator.smpan.media.model;

/**
 * A text value of the media metadata.
 */
public final class MediaContentDescription extends BaseMediaMetadataString {
    public MediaContentDescription(String value) {
        super(value);
    }
}
