/*
 * Resolves content in two steps. It first asks the VodSessionProvider for a session, then sends a
 * selection request built from that session's vpid, ceiling and SAML token through the injected
 * selector. A provider error becomes a MediaResolverError on the caller's callback. A session
 * result is handled by SMPMediaSelectorResponseCallback, and the identifier string plays no part
 * in selecting content.
 */
package uk.co.quarator.smpan.media.model;

import request.SelectionRequestBuilder;

import mediaselector.MediaIdentifier;
import mediaselector.MediaSelector;

import uk.co.quarator.smpan.media.errors.MediaResolverError;
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback;
import uk.co.quarator.smpan.media.resolution.SMPMediaSelectorResponseCallback;
import uk.co.quarator.smpan.playback.VodSession;
import uk.co.quarator.smpan.playback.VodSessionProvider;
import uk.co.quarator.smpan.playback.abstraction.DecoderFactory;

public class MediaContentWithSamlToken extends MediaContentIdentifier{

    private final VodSessionProvider mVodSessionProvider;
    private MediaSelector mediaSelectorClient;

    public MediaContentWithSamlToken(VodSessionProvider vodSessionProvider, MediaSelector mediaSelectorClient){
        // Every instance built this way holds the same base text, so any two of them are equal by
        // the inherited equals.
        super("MediaContentWithSamlToken");
        this.mVodSessionProvider = vodSessionProvider;
        this.mediaSelectorClient = mediaSelectorClient;
    }

    public MediaContentWithSamlToken(String mediaContentIdentifier, VodSessionProvider vodSessionProvider, MediaSelector mediaSelectorClient) {
        super(mediaContentIdentifier);
        mVodSessionProvider = vodSessionProvider;
        this.mediaSelectorClient = mediaSelectorClient;
    }

    @Override
    public void resolve(final MediaResolutionCallback mediaResolutionCallback) {

        // The callback parameter is final so these anonymous callbacks can capture it.
        mVodSessionProvider.requestVodSession(new VodSessionProvider.Callback() {
            @Override
            public void error() {
                mediaResolutionCallback.mediaResolutionFailure(new MediaResolverError());
            }

            @Override
            public void result(VodSession vodSession) {
                // The vpid comes from the session, not from this object's string.
                MediaIdentifier mediaIdentifier = MediaIdentifier.of(vodSession.vpid());
                // Decoder factory that immediately reports success with a null decoder.
                SMPMediaSelectorResponseCallback responseCallback = new SMPMediaSelectorResponseCallback(MediaContentWithSamlToken.this, mediaResolutionCallback, new DecoderFactory() {
                    @Override
                    public void createDecoder(DecoderResult decoderResult) {
                        decoderResult.success(null);
                    }
                });

                SelectionRequestBuilder fetcher = new SelectionRequestBuilder(mediaIdentifier);
                // Ceiling and token must be set on the builder before build() for the request to
                // include them.
                fetcher.setCeiling(vodSession.ceiling());
                fetcher.setSamlToken(vodSession.samlToken());

                mediaSelectorClient.select(fetcher.build(), responseCallback);
            }
        });

    }
}
