// Stand-in for the analytics SDK's cookie-store interface used by echo (the SDK is not served).
package cookie;

/**
 * Cookies by domain, as echo mirrors its device id into them.
 */
public interface CookieStore2 {

    String getCookie(String domain);

    void removeCookie(String domain, String name);

    void setCookie(String domain, String name, String value);
}
