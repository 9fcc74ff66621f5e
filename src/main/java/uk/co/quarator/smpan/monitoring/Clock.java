package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

/**
 * The current time, for measuring how long things take.
 */
public interface Clock {

    TimeStamp time();
}
