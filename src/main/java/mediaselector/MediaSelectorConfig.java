/*
 * Supplies the base URLs, secure client id, media set, default request parameters and user agent
 * for requests.
 */
package mediaselector;

import request.RequestParameters;

public interface MediaSelectorConfig {

    String getMediaSelectorBaseUrl();

    String getSecureMediaSelectorBaseUrl();

    String getSecureClientId();

    MediaSet getMediaSet();

    RequestParameters getDefaultParameters();

    String getUserAgent();
}
