package uk.co.quarator.smpan.logging;

/**
 * Where the player writes its developer log.
 */
public interface Logger {
    interface LogMessage {
        String createLogMessage();
    }

    void log(LogMessage logMessage);
}
