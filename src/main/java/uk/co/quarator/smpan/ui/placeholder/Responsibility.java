/*
 * Joins activity lifecycle, player state, metadata and full-screen callbacks into one type, so the
 * presenter can register a single object with every event source and remove it again on detach.
 * The redeclared methods mirror their superinterfaces; stopOnDetachIfRequired is the one addition,
 * called by the presenter on detach before the listeners are removed.
 */
package uk.co.quarator.smpan.ui.placeholder;

import uk.co.quarator.smpan.ActivityCallbacks;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.fullscreen.FullScreen;

public interface Responsibility
        extends ActivityCallbacks.Rotate,
            ActivityCallbacks.Resume,
            ActivityCallbacks.Pause,
            ActivityCallbacks.Finish,
            SMPObservable.PlayerState.Stopped,
            SMPObservable.PlayerState.Unprepared,
            SMPObservable.PlayerState.Ended,
            SMPObservable.MetadataListener,
            FullScreen {

    void stopOnDetachIfRequired();

    @Override
    void rotate();

    @Override
    void resume();

    @Override
    void pause();

    @Override
    void finish();

    @Override
    void stopped();

    @Override
    void idle();

    @Override
    void ended();

    @Override
    void mediaUpdated(MediaMetadata mediaMetadata);

    @Override
    void fullScreenTransitionStart();

    @Override
    void exitFullScreen();
}
