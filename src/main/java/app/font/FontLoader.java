/*
 * Loads typefaces for a font request plus an int style argument and keeps built typefaces in a
 * shared cache keyed by request and style. fetchTypeface does the actual work: check the cache,
 * get a result from c_2.d, turn that result into a status code, and build and cache the typeface
 * on success. requestFont runs fetches on an executor and merges concurrent requests for the same
 * key into one fetch whose result fans out to every waiting callback. requestFontSync either
 * fetches on the calling thread or waits for the shared executor up to a timeout. Every outcome
 * reaches the caller's receiver as a FontResult.
 */
package app.font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.font.a_2;
import app.font.c_2;
import app.font.d_2;
import app.font.f_2;

class FontLoader {

    /**
     * Holds either a typeface with code 0, or a null typeface with the given code. isSuccess
     * checks only the code, so FontResult(0) from the int constructor also counts as a success
     * despite having no typeface.
     */
    static final class FontResult {

        final Typeface typeface;

        final int resultCode;

        FontResult(int i) {
            typeface = null;
            resultCode = i;
        }

        @SuppressLint({ "WrongConstant"})
        FontResult(Typeface typeface) {
            this.typeface = typeface;
            resultCode = 0;
        }

        @SuppressLint({ "WrongConstant"})
        boolean isSuccess() {
            return resultCode == 0;
        }
    }

    /**
     * Read by all three fetch paths using the key from buildKey. fetchTypeface writes to it under
     * its key argument after a successful build.
     */
    static final q.e_2<String, Typeface> typefaceCache = new q.e_2<>(16);

    private static final ExecutorService executor = FontTaskRunner.newExecutor("fonts-androidx", 10, 10000);

    /**
     * Guards pendingCallbacks only. typefaceCache is read and written without this lock.
     */
    static final Object lock = new Object();

    // Callbacks waiting for a request that is already running, by request key
    static final q.g_2<String, ArrayList<j0.a_2<FontResult>>> pendingCallbacks = new q.g_2<>();

    /**
     * Example: if request.d() returns "X" and the style is 2, the key is "X-2". The same request
     * with a different style gets its own cache entry.
     */
    private static String buildKey(d_2 request, int i) {
        return request.d() + "-" + i;
    }

    @SuppressLint({"WrongConstant"})
    private static int resultToStatus(f_2.a_2 result) {
        // Traces: entry codes [0, 0, 3] give 3, [0, -5] give -3, a null or empty entry array gives
        // 1, and all zeros give 0. Outer code 1 gives -2, and any other outer code gives -3.
        if (result.c() == 0) {
            int i = 1;
            f_2.b_2[] b = result.b();
            if (b != null && b.length != 0) {
                i = 0;
                for (f_2.b_2 fontFileEntry : b) {
                    int b2 = fontFileEntry.b();
                    if (b2 != 0) {
                        if (b2 < 0) {
                            return -3;
                        }
                        return b2;
                    }
                }
            }
            return i;
        }
        if (result.c() == 1) {
            return -2;
        }
        return -3;
    }

    static FontResult fetchTypeface(final String str, final Context context, final d_2 fontRequest, final int i) {
        f_2.a_2 result;
        Typeface typeface = typefaceCache.c(str);
        if (typeface != null) {
            return new FontResult(typeface);
        }
        try {
            result = c_2.d(context, fontRequest, null);
        } catch (PackageManager.NameNotFoundException unused) {
            // A NameNotFoundException from c_2.d becomes code -1 without touching the cache.
            return new FontResult(-1);
        }
        int resultToStatus = resultToStatus(result);
        if (resultToStatus != 0) {
            return new FontResult(resultToStatus);
        }
        // The typeface is built only after the status is 0. A null build result gives -3 and
        // caches nothing.
        Typeface build = b0.d_2.b(context, null, result.b(), i);
        if (build != null) {
            typefaceCache.d(str, build);
            return new FontResult(build);
        }
        return new FontResult(-3);
    }

    static Typeface requestFont(final Context context, final d_2 fontRequest, final int i, Executor executor2, final a_2 fontResultReceiver) {
        final String buildKey = buildKey(fontRequest, i);
        Typeface typeface = typefaceCache.c(buildKey);
        if (typeface != null) {
            // On a cache hit the receiver is called synchronously on the caller's thread, and the
            // typeface is also returned.
            fontResultReceiver.b(new FontResult(typeface));
            return typeface;
        }
        j0.a_2<FontResult> result = new j0.a_2<FontResult>() {
            @Override
            public void d(FontResult result2) {
                // A null result arrives when CallbackTask's callable threw, so each waiting
                // receiver gets code -3 instead of null.
                if (result2 == null) {
                    result2 = new FontResult(-3);
                }
                fontResultReceiver.b(result2);
            }
        };
        synchronized (lock) {
            ArrayList<j0.a_2<FontResult>> arrayList = pendingCallbacks.get(buildKey);
            // A fetch for this key is already running, so this caller only queues its callback and
            // returns null. Only the first caller for a key schedules work.
            if (arrayList != null) {
                arrayList.add(result);
                return null;
            }
            ArrayList<j0.a_2<FontResult>> arrayList2 = new ArrayList<>();
            arrayList2.add(result);
            pendingCallbacks.put(buildKey, arrayList2);
        }
        FontTaskRunner.executeCallback(executor2 == null ? executor : executor2, new Callable<FontResult>() {
            @Override
            public FontResult call() {
                try {
                    return fetchTypeface(buildKey, context, fontRequest, i);
                } catch (Throwable unused) {
                    return new FontResult(-3);
                }
            }
        }, new j0.a_2<FontResult>() {
            @Override
            public void d(FontResult result2) {
                ArrayList<j0.a_2<FontResult>> arrayList;
                int i;
                synchronized (lock) {
                    // The list is removed under the lock, but callbacks run outside it. A callback
                    // that calls requestFont again can then take the lock and start a fresh fetch
                    // for the same key.
                    arrayList = pendingCallbacks.get(buildKey);
                    if (arrayList == null) {
                        return;
                    }
                    pendingCallbacks.remove(buildKey);
                    i = 0;
                }
                while (i < arrayList.size()) {
                    arrayList.get(i).d(result2);
                    i++;
                }
            }
        });
        // Null tells the caller the result will arrive later through the receiver.
        return null;
    }

    static Typeface requestFontSync(Context context, d_2 fontRequest, a_2 fontResultReceiver, int i, int i2) {
        final Context context2 = context;
        final d_2 fontRequest2 = fontRequest;
        final int i3 = i;
        final String buildKey = buildKey(fontRequest2, i3);
        Typeface typeface = typefaceCache.c(buildKey);
        if (typeface != null) {
            fontResultReceiver.b(new FontResult(typeface));
            return typeface;
        } else if (i2 == -1) {
            // No timeout: fetch on the calling thread
            FontResult fetchTypeface = fetchTypeface(buildKey, context2, fontRequest2, i3);
            fontResultReceiver.b(fetchTypeface);
            return fetchTypeface.typeface;
        } else {
            // The wait uses the shared single-thread executor, so i2 milliseconds also covers time
            // spent queued behind earlier font tasks.
            try {
                Callable<FontResult> fetchTask = new Callable<FontResult>() {
                    @Override
                    public FontResult call() {
                        return fetchTypeface(buildKey, context2, fontRequest2, i3);
                    }
                };
                FontResult fontResult = FontTaskRunner.executeBlocking(executor, fetchTask, i2);
                fontResultReceiver.b(fontResult);
                return fontResult.typeface;
            } catch (InterruptedException unused) {
                fontResultReceiver.b(new FontResult(-3));
                return null;
            }
        }
    }
}
