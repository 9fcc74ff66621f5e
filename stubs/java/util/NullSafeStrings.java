// Stand-in for the analytics SDK's string helper used by echo (the SDK is not served).
package util;

public final class NullSafeStrings {

    private NullSafeStrings() {
    }

    /**
     * Two nulls are equal; a null never equals a string.
     */
    public static boolean areEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
