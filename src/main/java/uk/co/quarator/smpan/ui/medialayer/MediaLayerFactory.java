/*
 * Contract for deferred media layer creation: a layer is first built for an observable, then
 * attached to a view group.
 */
package uk.co.quarator.smpan.ui.medialayer;

import android.view.ViewGroup;

import uk.co.quarator.smpan.SMPObservable;

public interface MediaLayerFactory {
    Attachable createMediaLayer(SMPObservable smpObservable);

    interface Attachable {
        void attachToViewGroup(ViewGroup parent);
    }
}
