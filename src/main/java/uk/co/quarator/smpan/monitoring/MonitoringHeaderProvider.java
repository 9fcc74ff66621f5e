package uk.co.quarator.smpan.monitoring;

import java.util.Map;

/**
 * The HTTP headers of the response being parsed, for error reports.
 */
public interface MonitoringHeaderProvider {

    Map<String, String> getHeaders();
}
