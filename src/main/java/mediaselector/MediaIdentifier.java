/*
 * Wraps a string that toString returns unchanged; instances are made only through the static of
 * factory.
 */
package mediaselector;

public class MediaIdentifier {
    private String value;

    private MediaIdentifier(String value) {
        this.value = value;
    }

    public static MediaIdentifier of(String value) {
        return new MediaIdentifier(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
