package app.cookies;

/**
 * One buffered request and the time (seconds) it was queued.
 */
public class BufferEntry {

    private final Object request;
    private final long time;

    public BufferEntry(Object request, long time) {
        this.request = request;
        this.time = time;
    }

    public Object getRequest() {
        return request;
    }

    public long getTime() {
        return time;
    }
}
