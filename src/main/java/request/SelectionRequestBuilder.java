/*
 * Collects the optional parts of a selection request around a media id fixed at construction and
 * turns them into a SelectionRequest; the setters can be chained in any order, and build() may be
 * called after any of them.
 */
package request;

import mediaselector.MediaIdentifier;
import mediaselector.MediaSet;

/**
 * Builds a SelectionRequest for one media id. Values left unset stay null.
 */
public class SelectionRequestBuilder {
    private final MediaIdentifier mediaIdentifier;
    private MediaSet mediaSet;
    private String ceiling;
    private String samlToken;

    public SelectionRequestBuilder(MediaIdentifier mediaIdentifier) {
        this.mediaIdentifier = mediaIdentifier;
    }

    public SelectionRequestBuilder setMediaSet(MediaSet mediaSet) {
        this.mediaSet = mediaSet;
        return this;
    }

    public SelectionRequestBuilder setCeiling(String ceiling) {
        this.ceiling = ceiling;
        return this;
    }

    public SelectionRequestBuilder setSamlToken(String samlToken) {
        this.samlToken = samlToken;
        return this;
    }

    /**
     * Each call returns a new request made from the current values, so later setter calls do not
     * change requests already built.
     */
    public SelectionRequest build() {
        return new SelectionRequest(mediaIdentifier, mediaSet, ceiling, samlToken);
    }
}
