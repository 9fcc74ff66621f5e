/*
 * Immutable holder for three session strings, set once at construction and read back through
 * accessors; samlToken returns the saml value.
 */
package uk.co.quarator.smpan.playback;

public class VodSession {
    private final String saml;
    private final String ceiling;
    private final String vpid;

    public VodSession(String saml, String ceiling, String vpid) {
        this.saml = saml;
        this.ceiling = ceiling;
        this.vpid = vpid;
    }

    public String ceiling() {
        return ceiling;
    }

    public String samlToken() {
        return saml;
    }

    public String vpid() {
        return vpid;
    }
}
