/*
 * Turns a progress snapshot into a spoken seek message.
 */
package uk.co.quarator.smpan.accessibility;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.ui.FormattedTime;

/**
 * Announces the position reached by a seek and the length of the media.
 */
public final class SeekAnnouncementMessage implements AnnouncementMessage {
    private final MediaProgress mediaProgress;

    public SeekAnnouncementMessage(MediaProgress mediaProgress) {
        this.mediaProgress = mediaProgress;
    }

    @Override
    public String getMessage() {
        // Both millisecond values go through FormattedTime.toWords and are joined with " of ". For
        // position 90000 and end 300000, the message is the words for 90000 ms, then " of ", then
        // the words for 300000 ms.
        return FormattedTime.fromMilliseconds(mediaProgress.getPositionInMilliseconds()).toWords()
                + " of "
                + FormattedTime.fromMilliseconds(mediaProgress.getEndTimeInMilliseconds()).toWords();
    }
}
