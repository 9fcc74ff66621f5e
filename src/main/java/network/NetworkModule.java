package network;

import ad.f_2;
import ad.g_2;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import ng.d0_2;
import ng.e_2;

public class NetworkModule {

    f_2 createClient() {
        return new g_2()
                .b();
    }

    d0_2.b_2 createHttpBuilder(Context context) {
        final File base = new File(context.getCacheDir(), "httpCache");
        // 10 × 1024 × 1024 = 10,485,760 bytes, kept under the app cache directory.
        final e_2 cache = new e_2(base, 10 * 1024 * 1024L); //10MB

        d0_2.b_2 b = new d0_2()
                .w();
        // Both durations are 10 seconds.
        b.e(10L, TimeUnit.SECONDS);
        b.d(10L, TimeUnit.SECONDS);
        b.c(cache);
        return b;
    }


}
