/*
 * Turns selection requests into media requests and hands every request to one shared
 * RequestHandler, which sends it, parses the reply and reports back through the callback.
 * Instances come from MediaSelector.Builder.build, which fills in defaults for any unset
 * dependency.
 */
package mediaselector;

import app.distribution.WeightSource;
import request.MediaRequest;
import request.SelectionRequest;
import connection.retry.ConnectionListener;
import logging.Logger2;
import media.Timeout;

/**
 * Default implementation of the MediaSelector interface.
 */
public class DefaultMediaSelector implements MediaSelector {

    private RequestHandler requestHandler;
    private MediaSelectorConfig config;

    /**
     * Package-private; every dependency except config passes straight to the handler.
     */
    DefaultMediaSelector(MediaSelectorConfig config, Transport transport, Logger2 logger, WeightSource tokenProvider, DateProvider dateProvider, Timeout timeout, ConnectionListener resolver) {
        this.config = config;
        this.requestHandler = new RequestHandler(transport, logger, tokenProvider, dateProvider, timeout, resolver);
    }

    @Override
    public void select(SelectionRequest request, SelectionCallback callback) {
        // The stored config is merged with the caller's request here, then follows the same path
        // as a prebuilt MediaRequest.
        MediaRequest mediaRequest = new MediaRequest(config, request);
        request(mediaRequest, callback);
    }

    @Override
    public void request(MediaRequest request, SelectionCallback callback) {
        requestHandler.handle(request, callback);
    }
}
