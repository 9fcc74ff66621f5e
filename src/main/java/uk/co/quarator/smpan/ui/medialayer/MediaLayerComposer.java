/*
 * Builds media layers by pairing a view factory with a presenter factory. Creating a layer only
 * captures the observable and both factories. Nothing is built until the returned attachable is
 * attached to a parent. At that point the view is created in that parent first, and presenters are
 * then created for that view and observable.
 */
package uk.co.quarator.smpan.ui.medialayer;

import android.view.ViewGroup;

import uk.co.quarator.smpan.SMPObservable;

public final class MediaLayerComposer implements MediaLayerFactory {
    private final PresenterFactory presenterFactory;
    private final ViewFactory viewFactory;

    public MediaLayerComposer(PresenterFactory presenterFactory, ViewFactory viewFactory) {
        this.presenterFactory = presenterFactory;
        this.viewFactory = viewFactory;
    }

    @Override public final Attachable createMediaLayer(SMPObservable smpObservable) {
        return new ComposedAttachable(smpObservable, presenterFactory, viewFactory);
    }

    public interface PresenterFactory {
        void createMediaLayerPresenters(MediaLayerView mediaLayerView, SMPObservable smpObservable);
    }

    public interface ViewFactory {
        MediaLayerView createMediaLayerView(ViewGroup parent);
    }

    private static final class ComposedAttachable implements Attachable {

        private final SMPObservable smpObservable;
        private final PresenterFactory presenterFactory;
        private final ViewFactory viewFactory;

        ComposedAttachable(SMPObservable smpObservable, PresenterFactory presenterFactory, ViewFactory viewFactory) {

            this.smpObservable = smpObservable;
            this.presenterFactory = presenterFactory;
            this.viewFactory = viewFactory;
        }

        /**
         * Each attach creates a new view and new presenters, so attaching twice yields two
         * independent layers.
         */
        @Override public void attachToViewGroup(ViewGroup parent) {
            MediaLayerView view = viewFactory.createMediaLayerView(parent);
            presenterFactory.createMediaLayerPresenters(view, smpObservable);
        }
    }
}
