/*
 * Supplies the DefaultTransport that MediaSelector.Builder uses when its transport is null.
 */
package mediaselector;

import http.DefaultTransport;

class TransportFactory {

    public static Transport create() {
        return new DefaultTransport();
    }
}
