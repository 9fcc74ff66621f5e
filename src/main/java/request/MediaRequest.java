package request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mediaselector.MediaSelectorConfig;
import mediaselector.MediaSet;

/**
 * A selection request merged with a selector config: the URL to ask and the headers to send.
 * The request's own media set wins over the config's. With a SAML token (and a secure base URL)
 * the secure selector is asked, naming the config's client id; the token goes in a header.
 */
public class MediaRequest {
    private final String url;
    private final String userAgent;
    private final String samlToken;

    public MediaRequest(MediaSelectorConfig config, SelectionRequest request) {
        MediaSet mediaSet = request.getMediaSet() != null ? request.getMediaSet() : config.getMediaSet();
        boolean secure = request.getSamlToken() != null && config.getSecureMediaSelectorBaseUrl() != null;
        StringBuilder builder = new StringBuilder(secure ? config.getSecureMediaSelectorBaseUrl() : config.getMediaSelectorBaseUrl());
        appendSegment(builder, "mediaset", String.valueOf(mediaSet));
        appendSegment(builder, "vpid", String.valueOf(request.getMediaIdentifier()));
        if (request.getCeiling() != null) {
            appendSegment(builder, "ceiling", request.getCeiling());
        }
        if (secure && config.getSecureClientId() != null) {
            appendSegment(builder, "clientid", config.getSecureClientId());
        }
        this.url = builder.toString();
        this.userAgent = config.getUserAgent();
        this.samlToken = secure ? request.getSamlToken() : null;
    }

    private static void appendSegment(StringBuilder builder, String name, String value) {
        try {
            builder.append('/').append(name).append('/').append(URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Null unless the request goes to the secure selector.
     */
    public String getSamlToken() {
        return samlToken;
    }
}
