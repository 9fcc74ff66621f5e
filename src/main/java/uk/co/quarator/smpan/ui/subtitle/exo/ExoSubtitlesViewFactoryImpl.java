/*
 * Returns a new ExoSubtitlesViewImpl, built with the given context, on every call.
 */
package uk.co.quarator.smpan.ui.subtitle.exo;

import android.content.Context;

/**
 * Creates ExoSubtitlesViewImpl views.
 */
public final class ExoSubtitlesViewFactoryImpl implements ExoSubtitlesViewFactory {
    @Override
    public ExoSubtitlesView createView(Context context) {
        return new ExoSubtitlesViewImpl(context);
    }
}
