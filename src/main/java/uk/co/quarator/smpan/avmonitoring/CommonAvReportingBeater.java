package uk.co.quarator.smpan.avmonitoring;

/**
 * Times the heartbeats of a session: startBeating starts telling the listener, reset stops it.
 */
public interface CommonAvReportingBeater {

    void setBeatListener(BeatListener beatListener);

    void startBeating();

    void reset();
}
