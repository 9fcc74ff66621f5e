/*
 * Builds the fallback configuration that MediaSelector.Builder uses when no config was set; every
 * getter returns a fixed value.
 */
package mediaselector;

import request.RequestParameters;

class MediaSelectorConfigFactory {

    public static MediaSelectorConfig create() {
        return new MediaSelectorConfig() {

            @Override
            public RequestParameters getDefaultParameters() {
                // A new RequestParameters is created on every call, so no two callers share one
                // instance.
                return new RequestParameters();
            }

            @Override
            public String getMediaSelectorBaseUrl() {
                return "http://media.example/mediaselector/6/select";
            }

            @Override
            public MediaSet getMediaSet() {
                return MediaSet.of("android-download-medium");
            }

            @Override
            public String getSecureClientId() {
                // No secure client id or secure base URL is configured; both getters return null.
                return null;
            }

            @Override
            public String getSecureMediaSelectorBaseUrl() {
                return null;
            }

            @Override
            public String getUserAgent() {
                return "android_user_agent";
            }
        };
    }
}
