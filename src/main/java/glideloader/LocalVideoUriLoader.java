package glideloader;

import app.image.pipeline.h_2;

import android.content.Context;
import android.net.Uri;

import i8.n_2;
import i8.o_2;
import i8.r_2;

import java.io.InputStream;

import l8.w_2;

public class LocalVideoUriLoader implements n_2<Uri, InputStream> {

    private final Context appContext;

    public LocalVideoUriLoader(Context context) {
        // Keeps the application context so the loader does not hold the caller's context.
        this.appContext = context.getApplicationContext();
    }

    // Only requests whose w_2.d option is set to -1 are handled here.
    private boolean isOriginalSizeRequested(h_2 options) {
        Long videoSize = options.c(w_2.d);
        // Checked for null first, since unboxing a missing Long would throw.
        return videoSize != null && videoSize == -1;
    }

    @Override
    public n_2.a_2<InputStream> b(Uri uri, int width, int height, h_2 options) {
        // Both the size check and the -1 option must hold; otherwise null is returned.
        if (c8.b_2.d(width, height) && isOriginalSizeRequested(options)) {
            return new n_2.a_2<>(
                    new x8.b_2(uri),
                    c8.c_2.g(appContext, uri)
            );
        }
        return null;
    }

    @Override
    public boolean a(Uri uri) {
        return c8.b_2.c(uri);
    }

    public static class LocalVideoUriLoaderFactory implements o_2<Uri, InputStream> {

        private final Context appContext;

        public LocalVideoUriLoaderFactory(Context context) {
            // Stored as given; each loader converts it to the application context.
            this.appContext = context;
        }

        @Override
        public n_2<Uri, InputStream> a(r_2 multiFactory) {
            return new LocalVideoUriLoader(appContext);
        }
    }
}
