// Replacement for room-rxjava2's EmptyResultSetException (not served by Maven Central).
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
