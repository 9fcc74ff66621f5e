/*
 * Holds an immutable secure base address for media selection, using a built-in default when the
 * no-argument constructor is called.
 */
package uk.co.quarator.smpan;

public final class SecureMediaSelectorBaseUrl {

    private static final String defaultUrl = "https://av-media-sslgate.example/saml/mediaselector/6/select";
    public final String secureBaseUrl;

    public SecureMediaSelectorBaseUrl() {
        this(defaultUrl);
    }

    public SecureMediaSelectorBaseUrl(String secureBaseUrl) {
        this.secureBaseUrl = secureBaseUrl;
    }
}
