/*
 * Wraps a media set name as a value whose toString returns the string given to of.
 */
package mediaselector;

public class MediaSet {
    private String value;

    private MediaSet(String value) {
        this.value = value;
    }

    public static MediaSet of(String value) {
        return new MediaSet(value);
    }

    @Override
    public String toString() {
        return value;
    }

}
