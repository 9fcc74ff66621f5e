/*
 * Turns a media selector response into a resolution result for a MediaResolutionCallback. A
 * response with no media reports MediaResolverError, and one with no entry in a playable transport
 * format reports PlayableContentNotAvailableError. Otherwise the matching entry, prioritised by
 * PlayableContentManager's transfer formats, is wrapped with the first caption's media list in
 * MediatedContentConnections and reported as success. Selector errors report MediaResolverError.
 */
package uk.co.quarator.smpan.media.resolution;

import errors.SelectorError;

import java.util.List;

import mediaselector.MediaSelection;
import mediaselector.SelectionCallback;
import mediaselector.NoPlayableMediaException;
import mediaselector.NoMediaAvailableException;

import uk.co.quarator.smpan.media.errors.MediaResolverError;
import uk.co.quarator.smpan.media.errors.PlayableContentNotAvailableError;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.playback.abstraction.DecoderFactory;

import media.MediaEntry;
import media.MediaFilter;

public class SMPMediaSelectorResponseCallback implements SelectionCallback {

    private final MediaResolutionCallback mMediaResolutionCallback;
    private final MediaContentIdentifier mediaContentIdentifier;
    private final DecoderFactory decoderFactory;

    /**
     * Accepts any entry whose transfer format PlayableContentManager reports as playable; the same
     * filter tests for a match and then selects it.
     */
    private final MediaFilter.Criteria dashFilter;

    public SMPMediaSelectorResponseCallback(MediaContentIdentifier mediaContentIdentifier,
                                            MediaResolutionCallback mediaResolutionCallback,
                                            DecoderFactory decoderFactory) {
        this.mediaContentIdentifier = mediaContentIdentifier;
        this.mMediaResolutionCallback = mediaResolutionCallback;
        dashFilter = new PlayableContentConnectionFilter();
        this.decoderFactory = decoderFactory;
    }

    /**
     * Returns null, not an empty list, when the first caption has no playable media, and that null
     * is passed on to MediatedContentConnections.
     */
    private List<MediaFilter> getSubtitleBBCMediaItemConnections(MediaSelection response) {
        List<MediaFilter> subtitleMediaList = null;
        try {
            subtitleMediaList = response.getFirstCaption().getMediaList();
        } catch (NoPlayableMediaException e) {
            // no need signal an error, we just acknowledge that we havent got any subtitle media
        }
        return subtitleMediaList;
    }

    private void processResponseWithValidContent(MediaSelection response) {
        try {
            List<MediaFilter> subtitleConnections = getSubtitleBBCMediaItemConnections(response);
            MediaEntry dashMedia = response.select(dashFilter);
            // The selected entry is prioritised by PlayableContentManager's transfer format order
            // before it is wrapped.
            dashMedia.prioritize(PlayableContentManager.getPrioritizedTransferFormats());
            MediatedContentConnections mediatedContentConnections = new MediatedContentConnections(mediaContentIdentifier, subtitleConnections, dashMedia, decoderFactory);
            mMediaResolutionCallback.mediaResolutionSuccessful(mediatedContentConnections);
        } catch (NoMediaAvailableException e) {
            // mediaResponse already checked for a match
            throw new RuntimeException();
        }
    }

    @Override
    public void onError(SelectorError selectorError) {
        mMediaResolutionCallback.mediaResolutionFailure(new MediaResolverError());
    }

    /**
     * The checks run in order, so a response with no media is reported as a resolver error before
     * the filter is tried; processResponseWithValidContent depends on the match found here.
     */
    @Override
    public void onSuccess(MediaSelection response) {
        if(!response.hasMedia()) {
            mMediaResolutionCallback.mediaResolutionFailure(new MediaResolverError());
        }
        else if(response.hasMatch(dashFilter)) {
            processResponseWithValidContent(response);
        }
        else {
            mMediaResolutionCallback.mediaResolutionFailure(new PlayableContentNotAvailableError());
        }
    }

    private static class PlayableContentConnectionFilter implements MediaFilter.Criteria {

        @Override
        public boolean matches(MediaFilter filter) {
            return PlayableContentManager.isPlayableTransportFormat(filter.getTransferFormat());
        }
    }

}
