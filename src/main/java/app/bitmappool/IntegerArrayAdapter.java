/*
 * Array adapter for int arrays: each element is counted as four bytes, so an array of 256 ints
 * accounts for 1024 bytes.
 */
package app.bitmappool;

final class IntegerArrayAdapter implements ArrayAdapterInterface<int[]> {
    @Override
    public String getName() {
        return "IntegerArrayPool";
    }

    @Override
    public int getAllocationUnit() {
        return 4;
    }

    @Override
    public int getLength(int[] array) {
        return array.length;
    }

    @Override
    public int[] newArray(int length) {
        return new int[length];
    }
}
