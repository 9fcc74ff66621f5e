package dradetix;

/**
 * A measurement request kept for sending later: the session uid and the request URL.
 */
public class RequestEntry {

    private final String uid;
    private final String url;

    public RequestEntry(String uid, String url) {
        this.uid = uid;
        this.url = url;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }
}
