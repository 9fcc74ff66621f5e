/*
 * Receives either the HTTP response or a transport-level error for one sent request.
 */
package mediaselector;

import errors.ErrorDetails;
import http.HttpResponse;

public interface ResponseHandler {
    void onResponse(HttpResponse httpResponse);

    void onError(ErrorDetails error);
}
