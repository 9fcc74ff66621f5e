/*
 * Contract for delivering a text payload to a URL; implementations decide how and when it is sent.
 */
package uk.co.quarator.smpan.monitoring.sumologic;

public interface NetworkClient {
    void post(final String content, final String url);
}
