package app.bitmappool;

/** An interface for adapting arrays of different types. */
interface ArrayAdapterInterface<T> {
    /**
     * Returns a tag that can be used to identify arrays of this type in logs.
     */
    String getName();

    /**
     * Returns the length of the given array.
     */
    int getLength(T array);

    /**
     * Allocates an array of the given size.
     */
    T newArray(int length);

    /**
     * Returns the size in bytes of a single array element.
     */
    int getAllocationUnit();
}
