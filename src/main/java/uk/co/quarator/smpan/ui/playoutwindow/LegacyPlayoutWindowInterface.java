/*
 * Combines the video-area scene, overlay events, announcements and plugin hooks with getters for
 * each sub-scene, so presenters can drive the whole window through one type.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.accessibility.AccessibilityHelper;
import uk.co.quarator.smpan.ui.subtitle.SubtitleControlsScene;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesSpacerScene;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;
import uk.co.quarator.smpan.ui.systemui.SMPChromeScene;
import uk.co.quarator.smpan.ui.topbar.TopBarScene;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

/**
 * The playout window view with all its scenes, as the video presenters use it.
 */
public interface LegacyPlayoutWindowInterface extends PlayoutWindowScene, SMPChromeObservable, AccessibilityHelper,
        PlayoutWindow.IconTrays, PlayoutWindow.ViewLayers {
    TransportControlsScene transportControlsScene();

    TopBarScene topbarScene();

    SubtitleControlsScene subtitlesControlScene();

    SMPChromeScene smpChromeScene();

    SubtitlesSpacerScene subtitleSpacerScene();

    ErrorMessageScene errorMessageScene();

    HoldingImageScene holdingImageScene();

    /**
     * In AndroidPlayoutWindow, a listener added while the view is already attached is told
     * attached() at once.
     */
    void addWindowAttachmentStateListeners(AttachmentDetachmentListener listener);

    /**
     * AndroidPlayoutWindow meets this with the setKeepScreenOn it inherits from View.
     */
    void setKeepScreenOn(boolean keepScreenOn);
}
