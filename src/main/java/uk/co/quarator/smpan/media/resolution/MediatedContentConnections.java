/*
 * Turns a media entry into ResolvedContentConnection objects for the player. getConnection and
 * failover each ask the entry to resolve a media filter. From that filter they build a content URL
 * (picked by transfer format through PlayableContentManager), a supplier and a transfer format,
 * then request a decoder. Only when the decoder's success callback runs do they create the
 * connection and pass it to the caller. The resolved URL, supplier and format live in fields
 * shared by both paths, so a decoder callback reads whatever the latest resolution stored. Every
 * connection handed out registers this object as its listener.
 */
package uk.co.quarator.smpan.media.resolution;

import java.util.List;

import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.ResolvedContentConnection;
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat;
import uk.co.quarator.smpan.playback.abstraction.Decoder;
import uk.co.quarator.smpan.playback.abstraction.DecoderFactory;

import media.MediaEntry;
import media.MediaFilter;

public final class MediatedContentConnections implements ContentConnections, ResolvedContentConnection.StatusListener
{
    private final MediaEntry bbcMediaItem;
    private final MediaContentIdentifier mediaContentIdentifier;

    /**
     * A decoder is requested on every resolution. The connection is delivered only from
     * DecoderResult.success, so if that callback never runs, the caller hears nothing.
     */
    private final DecoderFactory onlyReturnsNullsForNowdecoderFactory;
    private String subTitleUrl;
    private ResolvedContentUrl resolvedContentUrl;
    private ResolvedContentSupplier contentSupplier;
    private ResolvedTransferFormat transferFormat;


    public MediatedContentConnections(MediaContentIdentifier mediaContentIdentifier, List<MediaFilter> mediaFilters, MediaEntry bbcMediaItem, DecoderFactory decoderFactory) {
        this.bbcMediaItem = bbcMediaItem;
        this.mediaContentIdentifier = mediaContentIdentifier;
        // Starts empty so that it stays "" when the filter list is null or empty. It takes the
        // first non-null filter URL: URLs (null, "x") give "x". If every URL is null, it ends as
        // null.
        subTitleUrl = "";
        if(mediaFilters!=null) {
            // take the first non-null URL from the given filters
            for(MediaFilter mediaFilter : mediaFilters) {
                subTitleUrl = mediaFilter.getUrl();
                if(subTitleUrl != null){
                    break;
                }
            }
        }
        onlyReturnsNullsForNowdecoderFactory = decoderFactory;
    }

    /**
     * Receives playbackResumed from each connection this class creates, but takes no action.
     */
    @Override
    public void playbackResumed() {
    }

    @Override
    public void getConnection(final ConnectionCallback connectionCallback)
    {
        bbcMediaItem.resolve(new MediaEntry.ConnectionListener()
        {
            @Override
            public void connectionResolved(MediaFilter mediaFilter) {
                // The result is null when the filter's transfer format matches no registered
                // PlayableContent, and that null goes into the connection unchanged.
                resolvedContentUrl = PlayableContentManager.createResolvedContentUrl(mediaFilter, subTitleUrl);
                contentSupplier = new ResolvedContentSupplier(mediaFilter.getSupplier());
                transferFormat = new ResolvedTransferFormat(mediaFilter.getTransferFormat());
                onlyReturnsNullsForNowdecoderFactory.createDecoder(new DecoderFactory.DecoderResult() {
                    @Override
                    public void success(Decoder decoder) {
                        // The connection is built from the shared fields at the moment the decoder
                        // arrives, not from values captured when this filter was resolved.
                        ResolvedContentConnection contentConnection = new ResolvedContentConnection(resolvedContentUrl, contentSupplier, mediaContentIdentifier, decoder, transferFormat);
                        contentConnection.addListener(MediatedContentConnections.this);
                        connectionCallback.connectionResolved(contentConnection);
                    }
                });

            }

            // Unlike failover, no callback is invoked when the entry runs out of connections.
            @Override
            public void connectionsExhausted() {

            }
        });
    }

    @Override
    public final void failover(final FailoverCallback failoverCallback) {
        // Follows the same steps as getConnection, but asks the entry for a failover filter and
        // reports through FailoverCallback.
        bbcMediaItem.resolveFailover(new MediaEntry.ConnectionListener()
        {
            @Override
            public void connectionResolved(MediaFilter mediaFilter) {
                resolvedContentUrl = PlayableContentManager.createResolvedContentUrl(mediaFilter, subTitleUrl);
                contentSupplier = new ResolvedContentSupplier(mediaFilter.getSupplier());
                transferFormat = new ResolvedTransferFormat(mediaFilter.getTransferFormat());
                onlyReturnsNullsForNowdecoderFactory.createDecoder(new DecoderFactory.DecoderResult() {
                    @Override
                    public void success(Decoder decoder) {
                        ResolvedContentConnection contentConnection = new ResolvedContentConnection(resolvedContentUrl, contentSupplier, mediaContentIdentifier, decoder, transferFormat);
                        contentConnection.addListener(MediatedContentConnections.this);
                        failoverCallback.success(contentConnection);
                    }
                });
            }

            @Override
            public void connectionsExhausted() {
                // Tells the caller that no further connection can be resolved.
                failoverCallback.failure();
            }
        });
    }

    /**
     * Only the entry, identifier and subtitle URL are compared. The resolved URL, supplier and
     * format are left out, so equality does not change as resolutions overwrite them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MediatedContentConnections that = (MediatedContentConnections) o;

        if (bbcMediaItem != null ? !bbcMediaItem.equals(that.bbcMediaItem) : that.bbcMediaItem != null)
            return false;
        if (mediaContentIdentifier != null ? !mediaContentIdentifier.equals(that.mediaContentIdentifier) : that.mediaContentIdentifier != null)
            return false;
        return subTitleUrl != null ? subTitleUrl.equals(that.subTitleUrl) : that.subTitleUrl == null;


    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals, treating null as 0.
        int result = bbcMediaItem != null ? bbcMediaItem.hashCode() : 0;
        result = 31 * result + (mediaContentIdentifier != null ? mediaContentIdentifier.hashCode() : 0);
        result = 31 * result + (subTitleUrl != null ? subTitleUrl.hashCode() : 0);
        return result;
    }
}
