package errors;

/**
 * What went wrong with a media selector request; handed to SelectionCallback.onError.
 */
public abstract class SelectorError {

    public enum Type {
        /** The request never got an answer (no connection, timeout). */
        CONNECTION,
        /** The selector answered with a non-2xx status. */
        HTTP,
        /** The answer could not be used (no body, bad JSON). */
        GENERIC
    }

    public abstract Type getType();

    public abstract String getMessage();
}
