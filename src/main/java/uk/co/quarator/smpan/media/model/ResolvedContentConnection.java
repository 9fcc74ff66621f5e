/*
 * Bundles everything needed to play one resolved stream: the content URL (with subtitle URL), the
 * supplier, the content identifier, a decoder and the transfer format. It also forwards a
 * playback-resumed signal to at most one listener. Equality and hashing look only at the URL and
 * the supplier, so connections that differ in decoder, identifier or format still compare equal.
 */
package uk.co.quarator.smpan.media.model;

import uk.co.quarator.smpan.playback.abstraction.Decoder;

public final class ResolvedContentConnection {

    /**
     * Receives the playbackResumed signal that this connection forwards.
     */
    public interface StatusListener {
        void playbackResumed();
    }

    public final ResolvedContentUrl resolvedContentUrl;
    public final ResolvedContentSupplier contentSupplier;
    public final MediaContentIdentifier mediaContentIdentifier;
    public final Decoder decoder;
    /**
     * This is the only public field that is not final, so holders of the connection can swap the
     * format after construction.
     */
    public ResolvedTransferFormat transferFormat;

    private StatusListener statusListener;

    public ResolvedContentConnection(ResolvedContentUrl resolvedContentUrl, ResolvedContentSupplier contentSupplier, MediaContentIdentifier mediaContentIdentifier, Decoder decoder, ResolvedTransferFormat transferFormat) {
        this.resolvedContentUrl = resolvedContentUrl;
        this.contentSupplier = contentSupplier;
        this.mediaContentIdentifier = mediaContentIdentifier;
        this.decoder = decoder;
        this.transferFormat = transferFormat;
    }

    /**
     * Only one listener is held, so each call replaces the previous one, and passing null turns
     * notification off.
     */
    public void addListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResolvedContentConnection that = (ResolvedContentConnection) o;

        // The URL and supplier are compared null-safely, and both must match for the connections
        // to be equal.
        if (resolvedContentUrl != null ? !resolvedContentUrl.equals(that.resolvedContentUrl) : that.resolvedContentUrl != null)
            return false;
        return contentSupplier != null ? contentSupplier.equals(that.contentSupplier) : that.contentSupplier == null;

    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal connections hash alike. For example, a URL
        // hash of 5 and a null supplier give 31*5+0 = 155.
        int result = resolvedContentUrl != null ? resolvedContentUrl.hashCode() : 0;
        result = 31 * result + (contentSupplier != null ? contentSupplier.hashCode() : 0);
        return result;
    }

    public void playbackResumed(){
        // When no listener has been added, the call does nothing.
        if (statusListener != null) {
            statusListener.playbackResumed();
        }
    }

    @Override
    public final String toString() {
        return String.format("vpid: %s content supplier: %s uri: %s subs: %s",
                mediaContentIdentifier,
                contentSupplier,
                resolvedContentUrl.contentUrl(),
                resolvedContentUrl.subTitleUrl());
    }

}
