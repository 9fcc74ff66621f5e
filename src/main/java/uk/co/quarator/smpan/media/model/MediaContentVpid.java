/*
 * Identifies content by a vpid and resolves it by sending a selection request through a
 * MediaSelector. The response goes to an SMPMediaSelectorResponseCallback, which reports to the
 * caller's MediaResolutionCallback. The selector is either injected by the two-argument
 * constructor or, when null, built on the first resolve from the user agent and media set and then
 * reused. Equality adds vpid, media set and user-agent text to the base string check.
 */
package uk.co.quarator.smpan.media.model;

import android.os.Handler;
import android.os.Looper;

import request.RequestParameters;
import request.SelectionRequestBuilder;

import app.useragent.UserAgent;

import mediaselector.HandlerMediaSelector;
import mediaselector.MediaIdentifier;
import mediaselector.MediaSelector;
import mediaselector.MediaSelectorConfig;
import mediaselector.MediaSet;

import uk.co.quarator.smpan.MediaSelectorBaseUrl;
import uk.co.quarator.smpan.SecureMediaSelectorBaseUrl;
import uk.co.quarator.smpan.media.resolution.MediaResolutionCallback;
import uk.co.quarator.smpan.media.resolution.SMPMediaSelectorResponseCallback;
import uk.co.quarator.smpan.playback.abstraction.DecoderFactory;

public final class MediaContentVpid extends MediaContentIdentifier {
    /**
     * Holds the same text as the base string, set by both constructors.
     */
    private String vPid;
    private String mediaSet;
    private UserAgent userAgent;

    /**
     * Null until injected or until resolve builds it; after that it is kept for every later
     * resolve.
     */
    private MediaSelector mediaSelectorClient;

    /**
     * Reports success with a null decoder at once; shared by every response callback this object
     * creates.
     */
    private final DecoderFactory decoderFactory = new DecoderFactory() {
        @Override
        public void createDecoder(DecoderResult decoderResult) {
            decoderResult.success(null);
        }
    };

    /**
     * Delegates with a null client, which first installs fixed user agent and media set values,
     * then overwrites them with the given ones; the client is built lazily in resolve.
     */
    public MediaContentVpid(String vPid, UserAgent userAgent, String mediaSet){
        this(vPid, null);
        this.vPid = vPid;
        this.userAgent = userAgent;
        this.mediaSet = mediaSet;
    }

    public MediaContentVpid(String vPid, MediaSelector mediaSelectorClient) {
        super(vPid);
        this.mediaSelectorClient = mediaSelectorClient;
        this.vPid = vPid;
        // These fixed values matter only if the injected client is null and resolve has to build
        // one.
        this.userAgent = new UserAgent("agentName", "versionNumber");
        this.mediaSet = "mediaSet";
    }

    /**
     * Selector config with the base URLs, user agent and media set given.
     */
    public static class MediaSelectorConfiguration implements MediaSelectorConfig {
        /**
         * Read only through its baseUrl field in getMediaSelectorBaseUrl.
         */
        private MediaSelectorBaseUrl mediaBaseUrl;
        private SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrl;
        private String userAgent;
        /**
         * Raw text, wrapped by MediaSet.of on every getMediaSet call.
         */
        private final String mediaSet;

        public MediaSelectorConfiguration(MediaSelectorBaseUrl mediaBaseUrl, SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrl, String userAgent, String mediaSet) {
            this.mediaBaseUrl = mediaBaseUrl;
            this.secureMediaSelectorBaseUrl = secureMediaSelectorBaseUrl;
            this.userAgent = userAgent;
            this.mediaSet = mediaSet;
        }

        @Override
        public RequestParameters getDefaultParameters() {
            return new RequestParameters();
        }

        @Override
        public String getMediaSelectorBaseUrl() {
            return mediaBaseUrl.baseUrl;
        }

        @Override
        public MediaSet getMediaSet() {
            return MediaSet.of(mediaSet);
        }

        @Override
        public String getSecureClientId() {
            // Fixed client id, independent of all constructor arguments.
            return "smp";
        }

        @Override
        public String getSecureMediaSelectorBaseUrl() {
            return secureMediaSelectorBaseUrl.secureBaseUrl;
        }

        @Override
        public String getUserAgent() {
            return userAgent;
        }
    }

    /**
     * Creates fresh base URL objects on each call and passes the user agent as its toString()
     * text. The built selector is wrapped with a Handler bound to the main looper.
     */
    private static MediaSelector getMediaSelectorClient(UserAgent userAgent, String mediaSet){
        MediaSelectorBaseUrl mediaSelectorBaseUrl = new MediaSelectorBaseUrl();
        SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrl = new SecureMediaSelectorBaseUrl();

        MediaSelectorConfig mediaSelectorConfig = new MediaSelectorConfiguration(mediaSelectorBaseUrl, secureMediaSelectorBaseUrl, userAgent.toString(), mediaSet);

        MediaSelector mediaSelector = new MediaSelector.Builder().setConfig(mediaSelectorConfig).build();

        return new HandlerMediaSelector(mediaSelector, new Handler(Looper.getMainLooper()));
    }


    @Override
    public boolean equals(Object o) {
        // Checks the same class and the same base string (the vpid), so the cast below cannot fail
        // when it passes. The inherited hashCode uses that same string, so equal objects still
        // hash alike.
        boolean equals = super.equals(o);

        boolean result = false;
        if(equals){
            MediaContentVpid mediaContentVpid = (MediaContentVpid) o;
            // User agents are compared by their text, not by object identity.
            result = this.vPid.equals(mediaContentVpid.vPid) && this.mediaSet.equals(mediaContentVpid.mediaSet) && this.userAgent.toString().equals(mediaContentVpid.userAgent.toString());
        }
        return result;
    }

    @Override
    public void resolve(MediaResolutionCallback mediaResolutionCallback) {
        // toString() here is the vpid passed to the constructor.
        MediaIdentifier mediaIdentifier = MediaIdentifier.of(toString());

        // A new response callback is made for each resolve, tying this identifier to the caller's
        // callback.
        SMPMediaSelectorResponseCallback responseCallback = new SMPMediaSelectorResponseCallback(this, mediaResolutionCallback, decoderFactory);

        // Lazy build: only the three-argument constructor leaves the client null, unless null was
        // injected.
        if(mediaSelectorClient == null) {
            mediaSelectorClient = getMediaSelectorClient(userAgent, mediaSet);
        }

        SelectionRequestBuilder fetcher = new SelectionRequestBuilder(mediaIdentifier);

        // The outcome reaches mediaResolutionCallback only through responseCallback.
        mediaSelectorClient.select(fetcher.build(), responseCallback);

    }

}
