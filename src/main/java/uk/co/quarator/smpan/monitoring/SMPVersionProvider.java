package uk.co.quarator.smpan.monitoring;

/**
 * The player library's version, for the user agent.
 */
public interface SMPVersionProvider {

    String getVersion();
}
