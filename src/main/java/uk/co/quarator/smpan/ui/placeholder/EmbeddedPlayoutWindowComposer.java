/*
 * Builds the embedded placeholder when a host ViewGroup is supplied: a themed
 * AndroidEmbeddedPlayoutWindow filling the group, a presenter wired to the player interfaces, and
 * a listener that forwards the group's window attach and detach events to the presenter. The
 * constructors only store collaborators and read the theme from the play request; all view work
 * happens in attachToViewGroup. Because the attach-state listener reports only later transitions,
 * a group that is already in a window is attached to the presenter at once.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import uk.co.quarator.smpan.AndroidActivityCallbacks;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.launchview.EmbeddedPlayoutWindow;

public class EmbeddedPlayoutWindowComposer implements EmbeddedPlayoutWindow
    {
        private final ArtworkFetcher artworkFetcher;
        private final SMPTheme theme;
        private final EmbeddedWindowPresentation embeddedWindowPresentation;

        private SMPCommandable smpCommandable;
        private SMPObservable smpObservable;
        private SMPUserInterface smpUserInterface;
        private PlayRequest playRequest;
        private AndroidUINavigationController UINavigationController;

        public EmbeddedPlayoutWindowComposer(SMPCommandable smpCommandable, SMPObservable smpObservable, SMPUserInterface smpUserInterface, PlayRequest playRequest, ArtworkFetcher artworkFetcher, AndroidUINavigationController UINavigationController) {
            // Uses the EMBEDDED presentation when none is given.
            this(smpCommandable, smpObservable, smpUserInterface, playRequest, artworkFetcher, UINavigationController, EmbeddedWindowPresentation.EMBEDDED);
        }

        public EmbeddedPlayoutWindowComposer(SMPCommandable smpCommandable, SMPObservable smpObservable, SMPUserInterface smpUserInterface, PlayRequest playRequest, ArtworkFetcher artworkFetcher, AndroidUINavigationController UINavigationController, EmbeddedWindowPresentation embeddedWindowPresentation) {
            this.smpCommandable = smpCommandable;
            this.smpObservable = smpObservable;
            this.smpUserInterface =  smpUserInterface;
            this.playRequest = playRequest;
            this.artworkFetcher = artworkFetcher;
            this.UINavigationController = UINavigationController;
            // The theme is read once here, so playRequest must be non-null at construction.
            theme = playRequest.getSmpTheme();
            this.embeddedWindowPresentation = embeddedWindowPresentation;
        }

        @Override
        public void attachToViewGroup(ViewGroup viewGroup) {
            // Wrapping the host's context in the theme style makes the inflated placeholder layout
            // pick up the theme's attributes.
            ContextThemeWrapper themedContext = new ContextThemeWrapper(viewGroup.getContext(), theme.styleId());
            AndroidEmbeddedPlayoutWindow playoutWindow = new AndroidEmbeddedPlayoutWindow(themedContext);
            playoutWindow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewGroup.addView(playoutWindow);

            // Each call creates a new window and presenter, so attaching to two groups gives each
            // its own independent placeholder.
            EmbeddedPlayoutWindowPresenter embeddedPlayoutWindowPresenter = new EmbeddedPlayoutWindowPresenter(smpCommandable, smpObservable, smpUserInterface, playoutWindow, playRequest, artworkFetcher,
                    new AndroidActivityCallbacks(themedContext), UINavigationController, embeddedWindowPresentation);

            OnAttachDetachListener onAttachDetachListener = new OnAttachDetachListener(embeddedPlayoutWindowPresenter);
            // The listener watches the host group rather than the placeholder view, so the
            // presenter follows the host's window attachment.
            viewGroup.addOnAttachStateChangeListener(onAttachDetachListener);

            // Runs after the listener is registered; a group already in a window never fires
            // onViewAttachedToWindow, so without this call the presenter would never register its
            // listeners.
            attachIfViewGroupIsInWindow(viewGroup, embeddedPlayoutWindowPresenter);
        }

        private void attachIfViewGroupIsInWindow(ViewGroup viewGroup, EmbeddedPlayoutWindowPresenter embeddedPlayoutWindowPresenter) {
            // a view only has a key dispatcher state while it is attached to a window
            if(viewGroup.getKeyDispatcherState() != null)
                embeddedPlayoutWindowPresenter.attached();
        }


        /**
         * Static so it keeps no reference to the composer, only to the presenter it forwards to.
         */
        private static class OnAttachDetachListener implements View.OnAttachStateChangeListener {
            private final EmbeddedPlayoutWindowPresenter embeddedPlayoutWindowPresenter;

            public OnAttachDetachListener(EmbeddedPlayoutWindowPresenter embeddedPlayoutWindowPresenter) {
                this.embeddedPlayoutWindowPresenter = embeddedPlayoutWindowPresenter;
            }

            @Override
            public void onViewAttachedToWindow(View v) {
                embeddedPlayoutWindowPresenter.attached();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Lets the presenter stop playback if required and unregister every listener added
                // on attach.
                embeddedPlayoutWindowPresenter.detached();
            }
        }
    }
