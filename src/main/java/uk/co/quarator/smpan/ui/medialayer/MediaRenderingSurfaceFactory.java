package uk.co.quarator.smpan.ui.medialayer;

import android.view.ViewGroup;

/**
 * Creates a rendering surface inside a view group.
 */
public interface MediaRenderingSurfaceFactory {
    MediaRenderingSurface createMediaRenderingSurface(ViewGroup viewGroup);
}
