package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

/**
 * Takes the player's monitoring statistics: counters, errors, gauges and timings, each sent with
 * the parameters set so far.
 */
public interface MonitoringClient {

    void counter(String statisticName, int increment, String relatedTo);

    void error(String statisticName, int errorCode, String errorDescription);

    void gauge(String statisticName, String value);

    void gaugeReset(String statisticName);

    void setParameter(String name, String value);

    void timer(String statisticName, TimeStamp timeStamp);
}
