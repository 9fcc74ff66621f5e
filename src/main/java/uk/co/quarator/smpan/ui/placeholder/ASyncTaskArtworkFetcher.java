/*
 * Downloads an artwork image over HTTP on a background AsyncTask and hands the decoded Bitmap to a
 * callback, while the default image comes from a DefaultArtworkFetcher. fetchArtworkImage starts a
 * new LoaderTask for each request; its background step opens the connection through
 * OpenHttpConnection, decodes the stream with BitmapBuilderFromInputStream and closes the stream,
 * and onPostExecute passes the result to the callback. Each task holds only its own callback, so
 * concurrent fetches share no state.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ASyncTaskArtworkFetcher implements ArtworkFetcher {
    private DefaultArtworkFetcher defaultArtworkFetcher;

    public ASyncTaskArtworkFetcher() {
        // DefaultArtworkFetcher.NULL serves as the default image source when none is given.
        this(DefaultArtworkFetcher.NULL);
    }

    public ASyncTaskArtworkFetcher(File file) {
        this(DefaultArtworkFetcher.NULL, file);
    }

    public ASyncTaskArtworkFetcher(DefaultArtworkFetcher defaultArtworkFetcher) {
        this.defaultArtworkFetcher = defaultArtworkFetcher;
    }

    public ASyncTaskArtworkFetcher(DefaultArtworkFetcher defaultArtworkFetcher, File file) {
        this(defaultArtworkFetcher);
    }


    @Override
    public void fetchArtworkImage(String imageUrl, Callback callback) {
        // An AsyncTask can be executed only once, so each request gets its own task.
        LoaderTask loadImageTask = new LoaderTask(callback);
        loadImageTask.execute(imageUrl);
    }

    @Override
    public Bitmap getDefaultImage() {
        return defaultArtworkFetcher.getDefaultImage();
    }

    private static class LoaderTask extends AsyncTask<String, Void, Bitmap> {

        private Callback callback;

        public LoaderTask(Callback callback) {
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(String... url) {

            Log.w("SMP-AN", "*** WARNING ***");
            Log.w("SMP-AN", "*** WARNING ***");
            Log.w("SMP-AN", "*** WARNING ASyncTaskArtworkFetcher is a deprecated class, please implement your own method of fetching artwork");
            Log.w("SMP-AN", "*** WARNING ***");
            Log.w("SMP-AN", "*** WARNING ***");

            // Only the first URL is used; any further arguments are ignored.
            String urlString = url[0];
            // Stays null when opening or decoding throws an IOException, so the callback then
            // receives null.
            Bitmap bitmap = null;

            InputStream in = null;
            try {
                in = openHttpConnection(urlString);
                bitmap = buildBitmapFromInputStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is null when the response was not HTTP 200 or the connection failed
                // inside OpenHttpConnection.
                if (in != null) {
                    try {
                        // Errors while closing are swallowed because the bitmap has already been
                        // decoded by this point.
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so the callback may update views directly.
            callback.onImageFetched(result);
        }

        private InputStream openHttpConnection(String urlString) throws IOException {
            return new OpenHttpConnection(urlString).invoke();
        }

        private Bitmap buildBitmapFromInputStream(InputStream in) {
            return new BitmapBuilderFromInputStream(in).invoke();
        }

        private class OpenHttpConnection {
            private InputStream in;
            private String urlString;

            public OpenHttpConnection(String urlString) {
                this.urlString = urlString;
            }

            public InputStream invoke() throws IOException {
                int response;
                URL url = new URL(urlString);
                URLConnection conn = url.openConnection();

                try {
                    // The cast expects an http or https URL; any other connection type throws
                    // ClassCastException, which the catch below absorbs, leaving the returned
                    // stream null.
                    HttpURLConnection httpConn = (HttpURLConnection) conn;
                    httpConn.setRequestMethod("GET");
                    // Allows the response to be served from the HTTP cache when one is installed.
                    httpConn.setUseCaches(true);
                    httpConn.connect();
                    response = httpConn.getResponseCode();
                    // Any status other than 200, such as 404 or a redirect, leaves the stream
                    // null.
                    if (response == HttpURLConnection.HTTP_OK) {
                        in = httpConn.getInputStream();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return in;
            }
        }

        public class BitmapBuilderFromInputStream {
            private InputStream in;

            public BitmapBuilderFromInputStream(InputStream in) {
                this.in = in;
            }

            public Bitmap invoke() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 1 decodes the image at full resolution with no downscaling.
                options.inSampleSize = 1;
                return BitmapFactory.decodeStream(in, null, options);
            }
        }
    }
}
