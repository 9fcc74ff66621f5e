/*
 * Creates a media layer presenter for each view and observable it is given, with one surface
 * manager shared by all of them.
 */
package uk.co.quarator.smpan.ui.medialayer;

import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.playercontroller.CanManageSurfaces;

public final class MediaLayerPresenterFactory implements MediaLayerComposer.PresenterFactory {
    private final CanManageSurfaces canManageSurfaces;

    public MediaLayerPresenterFactory(CanManageSurfaces canManageSurfaces) {
        this.canManageSurfaces = canManageSurfaces;
    }

    @Override public void createMediaLayerPresenters(MediaLayerView mediaLayerView, SMPObservable smpObservable) {
        // The presenter is not kept here; the listeners it registers on the view and observable
        // refer back to it.
        new MediaLayerPresenter(mediaLayerView, canManageSurfaces, smpObservable);
    }
}
