/*
 * Wraps a non-null byte array as a Glide Resource whose size is the array length, returning that
 * same array on every get.
 */
package app.data.buffer;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] bytes) {
        this.data = Preconditions.checkNotNull(bytes);
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public void recycle() { }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }
}
