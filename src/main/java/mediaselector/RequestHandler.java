/*
 * Sends a media request through the transport and turns the outcome into a callback. Transport
 * failures are forwarded as they are. An HTTP response becomes an error unless its status is 2xx
 * and its body parses. In that case the parsed catalog is turned into a MediaSelection that shares
 * this handler's token provider, date provider, timeout and resolver.
 */
package mediaselector;

import org.json.JSONException;

import errors.ErrorDetails;
import errors.ErrorFactory;
import errors.GenericError;
import app.content.ContentCatalog;
import app.distribution.WeightSource;
import request.MediaRequest;
import connection.retry.ConnectionListener;
import logging.LogMessage;
import logging.Logger2;
import media.Timeout;
import http.HttpResponse;

class RequestHandler {

    private final DateProvider dateProvider;
    private Transport transport;
    private Logger2 logger;
    private WeightSource tokenProvider;
    private final Timeout timeout;
    private final ConnectionListener resolver;

    public RequestHandler(Transport transport, Logger2 logger, WeightSource tokenProvider, DateProvider dateProvider, Timeout timeout, ConnectionListener resolver) {
        this.transport = transport;
        this.logger = logger;
        this.tokenProvider = tokenProvider;
        this.dateProvider = dateProvider;
        this.timeout = timeout;
        this.resolver = resolver;
    }

    private static boolean isSuccessStatus(int statusCode) {
        // Only 2xx codes count as success: 204 passes, while 304 or 404 go to ErrorFactory.
        return statusCode >= 200 && statusCode < 300;
    }

    private static boolean isSuccessResponse(HttpResponse response) {
        return isSuccessStatus(response.getStatusCode());
    }

    public void handle(MediaRequest request, final SelectionCallback callback) {
        // The URL is logged before sending, whatever the outcome.
        logger.log(new LogMessage(String.format("Requested: %s", request.getUrl())));
        transport.send(request, new ResponseHandler() {
            @Override
            public void onError(ErrorDetails error) {
                callback.onError(error);
            }

            @Override
            public void onResponse(HttpResponse response) {
                String body;
                try {
                    body = response.getBody();
                    // Status is checked before the body, so the body of an error response is never
                    // parsed.
                    if (!isSuccessResponse(response)) {
                        callback.onError(ErrorFactory.fromResponse(response));
                    } else if (body != null) {
                        ContentCatalog parsed = MediaSelectionParser.parse(body);
                        if (parsed.getSections() == null) {
                            // Raised as a JSONException so that the catch below reports it like
                            // any parse failure, as a GenericError carrying the message.
                            throw new JSONException("Response was not valid JSON");
                        }
                        callback.onSuccess(MediaSelection.fromResponse(parsed, tokenProvider, dateProvider, timeout, resolver));
                    } else {
                        callback.onError(new GenericError("Response body is null"));
                    }
                } catch (JSONException ex) {
                    callback.onError(new GenericError(ex.getMessage()));
                }
            }
        });
    }
}
