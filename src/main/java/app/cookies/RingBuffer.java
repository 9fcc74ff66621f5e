package app.cookies;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Requests waiting to be sent, oldest first, kept in a file in the given directory so they
 * survive the process. At capacity, adding drops the oldest entry.
 */
public class RingBuffer {

    /**
     * Writes a request to the buffer file and reads it back.
     */
    public interface Serializer {
        void write(Object request, DataOutputStream out) throws IOException;

        Object read(DataInputStream in) throws IOException;
    }

    private static final String FILE_NAME = "ringbuffer";

    public final List<BufferEntry> entries = new ArrayList<>();

    private final int capacity;
    private final File file;
    private final Serializer serializer;

    public RingBuffer(int capacity, File dir, Serializer serializer) {
        this.capacity = capacity;
        this.file = new File(dir, FILE_NAME);
        this.serializer = serializer;
        load();
    }

    public synchronized int size() {
        return entries.size();
    }

    public synchronized void add(BufferEntry entry) {
        if (entries.size() >= capacity) {
            entries.remove(0);
        }
        entries.add(entry);
        save();
    }

    /**
     * The oldest entry, left in the buffer until remove is called for it.
     */
    public synchronized BufferEntry take() {
        if (entries.isEmpty()) {
            throw new NoSuchElementException();
        }
        return entries.get(0);
    }

    /**
     * Returns the removed entry, or null when it was not in the buffer.
     */
    public synchronized BufferEntry remove(BufferEntry entry) {
        if (!entries.remove(entry)) {
            return null;
        }
        save();
        return entry;
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                long time = in.readLong();
                entries.add(new BufferEntry(serializer.read(in), time));
            }
        } catch (IOException e) {
            Log.e("RingBuffer", "cannot read " + file, e);
        }
    }

    private void save() {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(entries.size());
            for (BufferEntry entry : entries) {
                out.writeLong(entry.getTime());
                serializer.write(entry.getRequest(), out);
            }
        } catch (IOException e) {
            Log.e("RingBuffer", "cannot write " + file, e);
        }
    }
}
