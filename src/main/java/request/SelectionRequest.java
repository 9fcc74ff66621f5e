package request;

import mediaselector.MediaIdentifier;
import mediaselector.MediaSet;

/**
 * What to select: the media id, and optionally the media set, bitrate ceiling and SAML token.
 * Built by SelectionRequestBuilder.
 */
public class SelectionRequest {
    private final MediaIdentifier mediaIdentifier;
    private final MediaSet mediaSet;
    private final String ceiling;
    private final String samlToken;

    SelectionRequest(MediaIdentifier mediaIdentifier, MediaSet mediaSet, String ceiling, String samlToken) {
        this.mediaIdentifier = mediaIdentifier;
        this.mediaSet = mediaSet;
        this.ceiling = ceiling;
        this.samlToken = samlToken;
    }

    public MediaIdentifier getMediaIdentifier() {
        return mediaIdentifier;
    }

    public MediaSet getMediaSet() {
        return mediaSet;
    }

    public String getCeiling() {
        return ceiling;
    }

    public String getSamlToken() {
        return samlToken;
    }
}
