package uk.co.quarator.smpan.playback;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

/**
 * Told the seekable window of live content.
 */
public interface TimeShiftBufferDepthListener {
    void timeShiftBufferDepth(TimeStamp startTime, TimeStamp endTime);
}
