package logging;

/**
 * One line for a Logger2.
 */
public class LogMessage {
    private final String message;

    public LogMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
