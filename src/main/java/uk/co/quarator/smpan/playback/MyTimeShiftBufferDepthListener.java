/*
 * Computes the start and end of the playable window from buffer-range reports and a clock.
 * timeShiftBufferDepth stores the window's length and how far its end lags the clock.
 * getMediaProgress then places the end at now minus that lag, and the start a further depth
 * earlier. Whether content is scrubbable is decided by the first progress call that has a depth,
 * and reset clears this so the next stream decides again.
 */
package uk.co.quarator.smpan.playback;

import uk.co.quarator.smpan.Configuration;
import uk.co.quarator.smpan.monitoring.Clock;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;
import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

public class MyTimeShiftBufferDepthListener implements TimeShiftBufferDepthListener {
    public static final TimeStamp FIVE_MINUTES = TimeStamp.fromMilliseconds(5 * 60 * 1000);
    private TimeStamp timeshiftBufferDepth;
    private boolean isFirstProgressUpdate = true;
    private boolean isScrubbableSimulcast;
    private Clock clock;
    /**
     * Starts at zero, so before any report the end is simply the clock time.
     */
    private TimeStamp simulcastPlayheadOffset = TimeStamp.fromMilliseconds(0);
    private final Configuration configuration;

    public MyTimeShiftBufferDepthListener(Clock clock, final Configuration configuration) {
        this.clock = clock;
        this.configuration = configuration;

    }

    private void determineWhetherContentIsScrubbableForFirstUpdate() {
        if(isFirstProgressUpdate && timeshiftBufferDepth != null) {
            // Decided once, on the first progress call with a known buffer depth after construction or reset. Content is
            // scrubbable only with live rewind on and a buffer deeper than five minutes.
            if ((configuration.isLiveRewindEnabled()) && (FIVE_MINUTES.isLessThan(timeshiftBufferDepth))) {
                isScrubbableSimulcast = true;
            }
            isFirstProgressUpdate = false;
        }
    }

    public MediaProgress getMediaProgress(MediaPosition currentPosition){
        TimeStamp now = clock.time();
        // The end is the clock minus the lag recorded at the last report, so the window slides
        // forward with time between reports.
        MediaEndTime endTime = MediaEndTime.from(now.subtracting(simulcastPlayheadOffset));

        // Without a known depth, the start stays at zero.
        MediaStartTime startTime = MediaStartTime.fromMilliseconds(0);
        if(timeshiftBufferDepth != null) {
            // Example: with the clock at 1 000 000 ms, a depth of 600 000 and an offset of 45 000,
            // the end is 955 000 and the start is 355 000.
            startTime = MediaStartTime.from(now.subtracting(timeshiftBufferDepth).subtracting(simulcastPlayheadOffset));
        }
        determineWhetherContentIsScrubbableForFirstUpdate();
        MediaProgress mediaProgress = new MediaProgress(startTime, currentPosition, endTime, isScrubbableSimulcast);
        return mediaProgress;
    }

    /**
     * simulcastPlayheadOffset is left as is, so the last lag still applies until the next depth
     * report.
     */
    public void reset() {
        isFirstProgressUpdate = true;
        timeshiftBufferDepth = null;
        isScrubbableSimulcast = false;
    }

    @Override
    public void timeShiftBufferDepth(TimeStamp startTime, TimeStamp endTime) {
        // A start of zero is ignored, which leaves the previous depth and offset in place.
        if(startTime.toMilliseconds() == 0){
            return;
        }
        // For a range of 400 000 to 1 000 000 ms with the clock at 1 045 000, the depth is 600 000
        // and the offset is 45 000.
        TimeStamp depth = endTime.subtracting(startTime);
        simulcastPlayheadOffset = clock.time().subtracting(endTime);
        timeshiftBufferDepth = depth;
    }
}
