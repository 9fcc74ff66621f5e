package dradetix;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.cookies.RingBuffer;

/**
 * Stores a RequestEntry in the ring buffer file as its uid and URL.
 */
public class RequestEntrySerializer implements RingBuffer.Serializer {

    @Override
    public void write(Object request, DataOutputStream out) throws IOException {
        RequestEntry entry = (RequestEntry) request;
        out.writeUTF(entry.getUid() == null ? "" : entry.getUid());
        out.writeUTF(entry.getUrl());
    }

    @Override
    public Object read(DataInputStream in) throws IOException {
        return new RequestEntry(in.readUTF(), in.readUTF());
    }
}
