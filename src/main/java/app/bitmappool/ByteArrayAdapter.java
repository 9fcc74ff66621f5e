/*
 * Array adapter for byte arrays: each element costs one byte, so an array's length equals its size
 * in bytes.
 */
package app.bitmappool;

final class ByteArrayAdapter implements ArrayAdapterInterface<byte[]> {
    @Override
    public String getName() {
        return "ByteArrayPool";
    }

    @Override
    public int getAllocationUnit() {
        return 1;
    }

    @Override
    public int getLength(byte[] array) {
        return array.length;
    }

    @Override
    public byte[] newArray(int length) {
        return new byte[length];
    }
}
