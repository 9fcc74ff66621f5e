/*
 * Creates a new surface from the view group's context and adds it to that group before returning
 * it, so the caller gets a surface that is already in the layout.
 */
package uk.co.quarator.smpan.ui.medialayer;

import android.view.ViewGroup;

/**
 * Creates an AndroidMediaRenderingSurface filling the given view group.
 */
public final class AndroidMediaRenderingSurfaceFactory implements MediaRenderingSurfaceFactory {
    @Override
    public MediaRenderingSurface createMediaRenderingSurface(ViewGroup viewGroup) {
        AndroidMediaRenderingSurface surface = new AndroidMediaRenderingSurface(viewGroup.getContext());
        // Match-parent in both dimensions makes the surface fill the whole group.
        viewGroup.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return surface;
    }
}
