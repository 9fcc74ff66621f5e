package uk.co.quarator.smpan.media.model;

/**
 * A text value describing the resolved connection.
 */
public final class ResolvedContentSupplier extends BaseMediaMetadataString {
    public static final ResolvedContentSupplier UNKNOWN = new ResolvedContentSupplier("");
    public ResolvedContentSupplier(String value) {
        super(value);
    }
}
