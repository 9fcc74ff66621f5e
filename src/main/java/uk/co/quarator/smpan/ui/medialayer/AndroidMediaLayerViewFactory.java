/*
 * Builds the Android media layer view with the parent's context and adds it to that parent before
 * returning it.
 */
package uk.co.quarator.smpan.ui.medialayer;

import android.view.ViewGroup;

public final class AndroidMediaLayerViewFactory implements MediaLayerComposer.ViewFactory {
    @Override
    public MediaLayerView createMediaLayerView(ViewGroup parent) {
        AndroidMediaLayerView view = new AndroidMediaLayerView(parent.getContext());
        parent.addView(view);
        return view;
    }
}
