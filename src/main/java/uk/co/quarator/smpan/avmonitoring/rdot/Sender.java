package uk.co.quarator.smpan.avmonitoring.rdot;

import java.net.URL;

/**
 * Sends one report URL.
 */
public interface Sender {

    void send(URL url);
}
