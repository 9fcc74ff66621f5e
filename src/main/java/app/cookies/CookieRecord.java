package app.cookies;

import java.io.Serializable;
import java.net.HttpCookie;
import java.net.URI;

/**
 * One record of the cookie file: the host URI a cookie is stored under and the cookie.
 */
public class CookieRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    private final URI uri;
    private final SerializableCookie cookie;

    public CookieRecord(URI uri, HttpCookie cookie) {
        this.uri = uri;
        this.cookie = new SerializableCookie(cookie);
    }

    public URI getUri() {
        return uri;
    }

    public HttpCookie getCookie() {
        return cookie.getCookie();
    }
}
