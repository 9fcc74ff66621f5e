package errors;

/**
 * A selector error of a given type with its message.
 */
public class ErrorDetails extends SelectorError {
    private final Type type;
    private final String message;

    public ErrorDetails(Type type, String message) {
        this.type = type;
        this.message = message;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return type + ": " + message;
    }
}
