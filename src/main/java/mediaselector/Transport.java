package mediaselector;

import request.MediaRequest;

/**
 * Interface to a specific transport (e.g. HTTP): sends media requests and hands the response as an HttpResponse.
 */
public interface Transport {

    /**
     * The result comes back only through responseHandler, because send itself returns nothing.
     */
    void send(MediaRequest request, ResponseHandler responseHandler);
}
