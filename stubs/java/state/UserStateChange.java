// Stand-in for the analytics SDK's user-state change type used by echo (the SDK is not served).
package state;

/**
 * How the signed-in state moved between two user identities.
 */
public enum UserStateChange {
    NONE,
    SIGN_IN,
    SIGN_OUT;

    /**
     * Reads back a value written with toString; throws IllegalArgumentException for anything else.
     */
    public static UserStateChange fromString(String value) {
        return valueOf(value);
    }
}
