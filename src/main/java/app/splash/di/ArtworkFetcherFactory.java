package app.splash.di;

import android.content.Context;

import uk.co.quarator.smpan.ui.placeholder.ArtworkFetcher;

public final class ArtworkFetcherFactory implements cf.c_2<ArtworkFetcher> {

    public static ArtworkFetcher create(SplashModule module, Context context) {
        // The module picks the concrete fetcher; this factory only passes the context along.
        return cf.f_2.e(module.provideArtworkFetcher(context));
    }
}
