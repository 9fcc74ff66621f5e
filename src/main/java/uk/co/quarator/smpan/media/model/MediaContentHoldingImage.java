package uk.co.quarator.smpan.media.model;

/**
 * A text value of the media metadata.
 */
public final class MediaContentHoldingImage extends BaseMediaMetadataString {
    public MediaContentHoldingImage(String value) {
        super(value);
    }
}
