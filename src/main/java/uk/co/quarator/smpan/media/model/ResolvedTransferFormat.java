package uk.co.quarator.smpan.media.model;

/**
 * A text value describing the resolved connection.
 */
public final class ResolvedTransferFormat extends BaseMediaMetadataString {

    public ResolvedTransferFormat(String value) {
        super(value);
    }
}
