/*
 * Turns metric events into single-line text records and posts them to a collector URL through a
 * NetworkClient. Counters, errors and timers post immediately. Gauges are kept in a list keyed by
 * name, and every stored gauge is re-posted on each heartbeat, which the constructor schedules on
 * the given PeriodicExecutor. Every record has the shared parameters appended as space-separated
 * key=value pairs, starting with the user agent set at construction.
 */
package uk.co.quarator.smpan.monitoring.sumologic;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.useragent.UserAgent;

import uk.co.quarator.smpan.monitoring.MonitoringClient;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;
import uk.co.quarator.smpan.timing.Interval;
import uk.co.quarator.smpan.timing.PeriodicExecutor;

public final class SumoLogicMonitoringClient implements MonitoringClient {

    private final NetworkClient networkClient;
    private final Runnable gaugeHeartBeat;
    /**
     * Appended to every record; HashMap keeps no insertion order, so the order of pairs in the
     * output can vary.
     */
    private HashMap<String, String> parameters = new HashMap<String, String>();
    /**
     * Copy-on-write lets the heartbeat iterate a snapshot while gauge and gaugeReset change the
     * list.
     */
    private CopyOnWriteArrayList<Gauge> gauges = new CopyOnWriteArrayList<Gauge>();
    private String endpoint = "https://endpoint1.collection.eu.sumologic.com/receiver/v1/http/YOUR_COLLECTOR_TOKEN";

    public SumoLogicMonitoringClient(NetworkClient networkClient, PeriodicExecutor periodicExecutor, Interval heartBeatInterval, UserAgent userAgent) {
        this.networkClient = networkClient;
        setParameter("userAgent", userAgent.toString());
        gaugeHeartBeat = new Runnable() {
            @Override
            public void run() {
                gaugeHeartBeat();
            }
        };
        periodicExecutor.startRunning(gaugeHeartBeat, heartBeatInterval);
    }

    /**
     * For parameters {userAgent=X} this yields " userAgent=X"; the leading space separates each
     * pair from the record body.
     */
    private String buildParameterString() {
        StringBuilder sb = new StringBuilder();
        for (String key: parameters.keySet()) {
            sb.append(" " + key + "=" + parameters.get(key));
        }
        return sb.toString();
    }

    private void post(String content) {
        networkClient.post(content + buildParameterString(), endpoint);
    }

    /**
     * Points the posts at another collector URL (a setting: runs and tests use this machine).
     */
    public void overrideEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public final void counter(String statisticName, int increment, String relatedTo) {
        // For example, counter("play", 1, "menu") posts "play.count=1 source=menu" followed by the
        // parameters.
        post(statisticName + ".count=" + increment + " source=" + relatedTo);
    }

    @Override
    public final void error(String statisticName, int errorCode, String errorDescription) {
        post(statisticName + ".error=" + errorCode + " reason=" + errorDescription);
    }

    /**
     * Removing first keeps at most one gauge per name: setting "bitrate" to "2000" after "1000"
     * replaces the old entry, which moves to the end of the list.
     */
    @Override
    public void gauge(String statisticName, String value) {
        Gauge gauge =  new Gauge(statisticName, value);
        gauges.remove(gauge);
        gauges.add(gauge);
    }

    /**
     * Each gauge posts as "name.gauge=value" plus parameters, for example "bitrate.gauge=2000
     * userAgent=X".
     */
    void gaugeHeartBeat() {
        for (Gauge gauge : gauges) {
            post(gauge.metricName + ".gauge=" + gauge.value);
        }
    }

    private class Gauge {

        private final String metricName;
        private final String value;

        public Gauge(String statisticName, String value) {

            this.metricName = statisticName;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            // Equality compares metric names only, which lets gauge and gaugeReset find an entry
            // whatever its value.
            return ((Gauge) o).metricName.equals(metricName);
        }
    }

    @Override
    public void gaugeReset(String statisticName) {
        // The empty value doesn't matter because equality ignores it; this Gauge only serves as a
        // match key.
        Gauge gauge =  new Gauge(statisticName, "");

        gauges.remove(gauge);
    }

    @Override
    public void setParameter(String name, String value) {
        parameters.put(name, value);
    }


    @Override
    public final void timer(String statisticName, TimeStamp timeStamp){
        // The timestamp is sent in milliseconds, for example "startup.timing=1500".
        post(statisticName + ".timing=" + timeStamp.toMilliseconds());
    }
}
