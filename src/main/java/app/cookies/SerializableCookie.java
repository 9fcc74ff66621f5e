package app.cookies;

import java.io.Serializable;
import java.net.HttpCookie;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * An HttpCookie in serializable form. The max age written is what is left of the cookie's
 * lifetime, counted from the time it was stored (cookieTimestamps), so a cookie read back later
 * expires when the original would have.
 */
public class SerializableCookie implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * When each stored cookie was added or loaded, in milliseconds.
     */
    public static final Map<HttpCookie, Long> cookieTimestamps =
            Collections.synchronizedMap(new HashMap<HttpCookie, Long>());

    private final String name;
    private final String value;
    private final String comment;
    private final String commentUrl;
    private final String domain;
    private final String path;
    private final String portList;
    private final long maxAge;
    private final int version;
    private final boolean secure;
    private final boolean httpOnly;
    private final boolean discard;

    private transient HttpCookie cookie;

    public SerializableCookie(HttpCookie cookie) {
        this.name = cookie.getName();
        this.value = cookie.getValue();
        this.comment = cookie.getComment();
        this.commentUrl = cookie.getCommentURL();
        this.domain = cookie.getDomain();
        this.path = cookie.getPath();
        this.portList = cookie.getPortlist();
        this.version = cookie.getVersion();
        this.secure = cookie.getSecure();
        this.httpOnly = cookie.isHttpOnly();
        this.discard = cookie.getDiscard();
        long age = cookie.getMaxAge();
        Long storedAt = cookieTimestamps.get(cookie);
        if (age > 0 && storedAt != null) {
            age = Math.max(0, age - (System.currentTimeMillis() - storedAt) / 1000);
        }
        this.maxAge = age;
    }

    /**
     * The same cookie object on every call.
     */
    public HttpCookie getCookie() {
        if (cookie == null) {
            HttpCookie c = new HttpCookie(name, value);
            c.setComment(comment);
            c.setCommentURL(commentUrl);
            c.setDomain(domain);
            c.setPath(path);
            c.setPortlist(portList);
            c.setMaxAge(maxAge);
            c.setVersion(version);
            c.setSecure(secure);
            c.setHttpOnly(httpOnly);
            c.setDiscard(discard);
            cookie = c;
        }
        return cookie;
    }
}
