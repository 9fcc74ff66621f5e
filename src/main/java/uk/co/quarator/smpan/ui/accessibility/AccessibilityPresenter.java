/*
 * Connects accessibility state to the player chrome and to spoken announcements. While
 * accessibility is on, chrome autohide is disabled, and it is re-enabled when accessibility turns
 * off. When the player starts loading, a "Loading" message is announced if accessibility is on.
 * After the user releases the scrub bar, the last scrubbed position and duration are announced as
 * a seek message. attached and detached add and remove the loading and autohide listeners, while
 * the scrub listener is registered once in the constructor.
 */
package uk.co.quarator.smpan.ui.accessibility;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.accessibility.AnnouncementMessage;
import uk.co.quarator.smpan.accessibility.SeekAnnouncementMessage;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.systemui.SMPChrome;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public class AccessibilityPresenter  implements AttachmentDetachmentListener {

    /**
     * Kept in a field so attached and detached add and remove the same instance.
     */
    private Accessibility.AccessibilityListener autohideAccessibilityListener;
    private final SMPObservable.PlayerState.Loading loading;
    private Accessibility accessibility;
    private final SMPObservable smpObservable;
    private final SMPCommandable smp;


    public AccessibilityPresenter(SMPCommandable smp, SMPObservable smpObservable, final Accessibility accessibility, SMPChrome smpChrome, final AccessibilityHelper accessibilityHelper, final TransportControlsScene transportControlsScene) {
        this.smpObservable = smpObservable;
        autohideAccessibilityListener = new AutohideAccessibilityListener(smpChrome);
        this.accessibility = accessibility;
        // Queried once up front so autohide matches the current accessibility state before any
        // change is reported.
        accessibility.isAccessibilityOn(autohideAccessibilityListener);
        accessibility.addListener(autohideAccessibilityListener);
        // Only loading() reacts; leaving the loading state needs no announcement.
        loading = new SMPObservable.PlayerState.Loading() {
            @Override
            public void leavingLoading() {
            }

            @Override
            public void loading() {
                // A fresh announcer is made for each loading event. It only acts in
                // accessibilityTurnedOn, so nothing is announced while accessibility is reported
                // off.
                accessibility.isAccessibilityOn(new LoadingAnnouncer(accessibilityHelper));
            }
        };
        this.smp = smp;
        smpObservable.addLoadingListener(loading);
        transportControlsScene.addScrubEventListener(new AccessibilityScrubEventListener(accessibility, accessibilityHelper));
    }

    @Override
    public void attached() {
        smpObservable.addLoadingListener(loading);
        accessibility.addListener(autohideAccessibilityListener);

    }

    @Override
    public void detached() {
        smpObservable.removeLoadingListener(loading);
        accessibility.removeListener(autohideAccessibilityListener);
    }

    /**
     * Turns accessibility on into disabling chrome autohide, and off into enabling it.
     */
    private static class AutohideAccessibilityListener implements Accessibility.AccessibilityListener {
        private final SMPChrome smpChrome;

        public AutohideAccessibilityListener(SMPChrome smpChrome) {
            this.smpChrome = smpChrome;
        }

        @Override
        public void accessibilityTurnedOff() {
            smpChrome.enableAutohide();
        }

        @Override
        public void accessibilityTurnedOn() {
            smpChrome.disableAutohide();
        }
    }

    private static class LoadingAnnouncer implements Accessibility.AccessibilityListener {
        private final AccessibilityHelper accessibilityHelper;

        public LoadingAnnouncer(AccessibilityHelper accessibilityHelper) {
            this.accessibilityHelper = accessibilityHelper;
        }

        @Override
        public void accessibilityTurnedOff() {
        }

        @Override
        public void accessibilityTurnedOn() {
            accessibilityHelper.announceMessage(new LoadingMessage());
        }
    }


    public static class LoadingMessage implements AnnouncementMessage {
        @Override
        public String getMessage() {
            // Fixed text handed to the accessibility helper for every loading announcement.
            return "Loading";
        }
    }

    private static class AccessibilityScrubEventListener implements TransportControlsScene.ScrubEventListener {

        private Accessibility accessibility;
        /**
         * These hold the last values from scrubTo and are both 0 until the first scrub; onRelease
         * announces whatever is stored here.
         */
        private long mediaPositionInMilliseconds;
        private final AccessibilityHelper accessibilityHelper;
        private long mediaDurationInMilliseconds;


        public AccessibilityScrubEventListener(Accessibility accessibility, AccessibilityHelper accessibilityHelper) {
            this.accessibility = accessibility;
            this.accessibilityHelper = accessibilityHelper;
        }

        @Override
        public void jumpBackward() {

        }

        @Override
        public void jumpForward() {

        }

        @Override
        public void onRelease() {
            // Announces the position stored by the preceding scrubTo, and only when accessibility
            // is reported on.
            accessibility.isAccessibilityOn(new AccessibilitySeekAnnouncer());
        }

        @Override
        public void onTouch(long newPositionInMilliseconds) {

        }

        @Override
        public void onDragTo(long newPositionInMilliseconds) {

        }

        @Override
        public void scrubTo(long mediaPositionInMilliseconds, long mediaDurationInMilliseconds) {
            // Only records the values; nothing is announced until onRelease.
            this.mediaPositionInMilliseconds = mediaPositionInMilliseconds;
            this.mediaDurationInMilliseconds = mediaDurationInMilliseconds;
        }

        /**
         * An inner, non-static class, so it reads the enclosing listener's current position and
         * duration fields.
         */
        private class AccessibilitySeekAnnouncer implements Accessibility.AccessibilityListener {
            @Override
            public void accessibilityTurnedOff() {
            }

            @Override
            public void accessibilityTurnedOn() {
                // Built with a start of 0 ms and the stored values: after scrubTo(90000, 600000),
                // the progress runs from 0 to 600000 ms with the position at 90000 ms.
                MediaProgress mediaProgress = new MediaProgress(MediaStartTime.fromMilliseconds(0), MediaPosition.fromMilliseconds(mediaPositionInMilliseconds), MediaEndTime.fromMilliseconds(mediaDurationInMilliseconds), false);
                accessibilityHelper.announceMessage(new SeekAnnouncementMessage(mediaProgress));
            }
        }

    }
}
