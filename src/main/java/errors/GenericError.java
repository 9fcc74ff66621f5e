package errors;

/**
 * An answer that arrived but could not be used.
 */
public class GenericError extends ErrorDetails {
    public GenericError(String message) {
        super(Type.GENERIC, message);
    }
}
