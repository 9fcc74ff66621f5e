package uk.co.quarator.smpan.avmonitoring;

/**
 * Names the current playback session in the reports; newSessionStarted moves on to a new name.
 */
public interface SessionIdentifierProvider {

    String getIdentifier();

    void newSessionStarted();
}
