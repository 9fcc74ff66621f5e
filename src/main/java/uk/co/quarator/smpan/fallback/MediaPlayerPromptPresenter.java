/*
 * Reacts to player errors for the playout window. When content is reported as not playable and the
 * media player app is installed, it stops playback and runs the fallback action with the last
 * recorded media metadata. Otherwise it shows an install prompt. The prompt's neutral button
 * records a statistic, hides the prompt and stops playback; the positive button opens the store
 * page for the media player package and stops playback. A listener captures metadata continuously,
 * so it is at hand when the error arrives.
 */
package uk.co.quarator.smpan.fallback;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.errors.PlayableContentNotAvailableError;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

final class MediaPlayerPromptPresenter implements PlayoutWindow.Plugin {

    private final PromptView promptView;
    private final MarketPlace marketPlace;
    private final PromptViewModel promptViewModel;
    private final SMPCommandable smpCommandable;
    private final SMPObservable smpObservable;
    private NoPlayableContentFallbackAction noPlayableContentFallbackAction;
    private MediaPlayerPromptStats stats;
    private RecordingMetadataListener metadataListener;
    /**
     * Built once in the constructor so the same instance can be added on attach and removed on
     * detach.
     */
    private final SMPObservable.PlayerState.Error errorStateListener;

    public MediaPlayerPromptPresenter(
            final PromptView promptView,
            final PromptViewModel promptViewModel,
            final MarketPlace marketPlace,
            final MediaPlayerDetectionHelper mediaPlayerDetectionHelper,
            final SMPCommandable smpCommandable,
            final SMPObservable smpObservable,
            final NoPlayableContentFallbackAction noPlayableContentFallbackAction,
            final MediaPlayerPromptStats stats) {
        this.promptView = promptView;
        this.promptViewModel = promptViewModel;
        this.marketPlace = marketPlace;
        this.smpCommandable = smpCommandable;
        this.smpObservable = smpObservable;
        this.noPlayableContentFallbackAction = noPlayableContentFallbackAction;
        this.stats = stats;
        this.metadataListener = new RecordingMetadataListener();

        errorStateListener = new SMPObservable.PlayerState.Error() {
            @Override
            public void error(SMPError error) {
                // Other error types are ignored, and leavingError does nothing.
                if (error instanceof PlayableContentNotAvailableError) {
                    if (mediaPlayerDetectionHelper.isMediaPlayerInstalled()) {
                        smpCommandable.stop();
                        // Passes the most recent metadata seen by the listener, which is null if
                        // no media update arrived before the error.
                        MediaPlayerPromptPresenter.this.noPlayableContentFallbackAction.invoke(metadataListener.getMetadata());
                    } else {
                        show();
                    }
                }
            }

            @Override
            public void leavingError() {
            }
        };

        // Listeners are registered here at construction as well as in attachPlugin.
        smpObservable.addErrorStateListener(errorStateListener);
        smpObservable.addMetadataListener(metadataListener);
    }

    private void show() {
        // The shown statistic is recorded before the view is asked to show, even though the view
        // update itself is posted to the main thread.
        stats.shown();

        promptView.show(promptViewModel, new PromptView.Listener() {
            @Override
            public void neutralActionPerformed() {
                stats.cancelled();
                promptView.hide();
                smpCommandable.stop();
            }

            @Override
            public void positiveActionPerformed() {
                // Unlike the neutral action, this path neither records a statistic nor hides the
                // prompt before stopping.
                marketPlace.openItemWithPackageName("air.uk.co.bbc.android.mediaplayer");
                smpCommandable.stop();
            }
        });
    }

    @Override
    public void attachPlugin() {
        smpObservable.addErrorStateListener(errorStateListener);
        smpObservable.addMetadataListener(metadataListener);
    }

    @Override
    public void detachPlugin() {
        smpObservable.removeErrorStateListener(errorStateListener);
        smpObservable.removeMetadataListener(metadataListener);
    }

    /**
     * Keeps only the latest metadata delivered by mediaUpdated, replacing any earlier value.
     */
    private static class RecordingMetadataListener implements SMPObservable.MetadataListener {
        private MediaMetadata metadata;

        public MediaMetadata getMetadata() {
            return metadata;
        }

        @Override
        public void mediaUpdated(MediaMetadata mediaMetadata) {
            metadata = mediaMetadata;
        }
    }
}
