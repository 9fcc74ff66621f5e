package uk.co.quarator.smpan.media.errors;

/**
 * An error the player reports to its listeners: an id for stats and a message for the user.
 */
public abstract class SMPError {
    private final String id;
    private final String message;

    protected SMPError(String id, String message) {
        this.id = id;
        this.message = message;
    }

    public String id() {
        return id;
    }

    public String message() {
        return message;
    }

    @Override
    public String toString() {
        return id + ": " + message;
    }
}
