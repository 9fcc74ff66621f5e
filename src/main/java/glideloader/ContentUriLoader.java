package glideloader;

import app.image.pipeline.h_2;

import android.content.Context;
import android.net.Uri;

import i8.n_2;
import i8.o_2;
import i8.r_2;

import java.io.InputStream;

public class ContentUriLoader implements n_2<Uri, InputStream> {

    private final Context appContext;

    public ContentUriLoader(Context context) {
        // Keeps the application context so the loader does not hold the caller's context.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public n_2.a_2<InputStream> b(Uri uri, int width, int height, h_2 options) {
        // Serves only sizes accepted by c8.b_2.d; any other size gives null.
        if (c8.b_2.d(width, height)) {
            return new n_2.a_2<>(
                    new x8.b_2(uri),
                    c8.c_2.e(appContext, uri)
            );
        }
        return null;
    }

    @Override
    public boolean a(Uri uri) {
        return c8.b_2.a(uri);
    }

    public static class ContentUriLoaderFactory implements o_2<Uri, InputStream> {
        private final Context appContext;

        public ContentUriLoaderFactory(Context appContext) {
            // Stored as given; each loader converts it to the application context.
            this.appContext = appContext;
        }

        @Override
        public n_2<Uri, InputStream> a(r_2 multiFactory) {
            return new ContentUriLoader(appContext);
        }
    }
}
