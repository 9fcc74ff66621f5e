/*
 * Supplies fixed settings for a media selector. The two base URLs are read from wrapper objects
 * given at construction, the user agent is returned as passed, and the media set and secure client
 * id are constants.
 */
package uk.co.quarator.smpan;

import request.RequestParameters;

import mediaselector.MediaSelectorConfig;
import mediaselector.MediaSet;

public class SMPMediaSelectorConfiguration implements MediaSelectorConfig {

    private MediaSelectorBaseUrl mediaBaseUrl;
    private SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrl;
    private String userAgent;

    public SMPMediaSelectorConfiguration(
            final MediaSelectorBaseUrl mediaBaseUrl,
            final SecureMediaSelectorBaseUrl secureMediaSelectorBaseUrl,
            final String userAgent) {
        this.mediaBaseUrl = mediaBaseUrl;
        this.secureMediaSelectorBaseUrl = secureMediaSelectorBaseUrl;
        this.userAgent = userAgent;
    }

    @Override
    public RequestParameters getDefaultParameters() {
        // A new RequestParameters is built on each call, so a caller that changes it doesn't
        // affect what the next call returns.
        return new RequestParameters();
    }

    @Override
    public String getMediaSelectorBaseUrl() {
        // The field is read on each call, not copied at construction.
        return mediaBaseUrl.baseUrl;
    }

    @Override
    public MediaSet getMediaSet() {
        return MediaSet.of("mobile-phone-main");
    }

    @Override
    public String getSecureClientId() {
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
