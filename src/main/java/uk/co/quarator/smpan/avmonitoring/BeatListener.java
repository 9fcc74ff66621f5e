package uk.co.quarator.smpan.avmonitoring;

/**
 * Told each time a heartbeat is due.
 */
public interface BeatListener {

    void beat();
}
