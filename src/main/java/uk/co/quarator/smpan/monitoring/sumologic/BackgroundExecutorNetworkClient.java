/*
 * Sends text payloads as HTTP POST bodies to a given URL on a background thread, so post returns
 * as soon as the work is queued. post wraps the request in a Runnable and hands it to a
 * single-thread executor, which runs queued posts one at a time in the order they were submitted.
 * Each run opens a connection, writes the body, and logs the payload with the response code and
 * message. It then closes the writer and disconnects, whichever way the run ends.
 */
package uk.co.quarator.smpan.monitoring.sumologic;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BackgroundExecutorNetworkClient implements NetworkClient {
    @Override
    public void post(final String content, final String urlString) {
        Runnable postMonitoringMessage = new Runnable() {

            @Override
            public void run() {
                // Both handles start null so the finally block can tell how far the try got; an
                // exception before one exists skips that cleanup.
                HttpURLConnection urlConnection = null;
                OutputStreamWriter out = null;
                try {
                    URL url = new URL(urlString);
                    urlConnection = (HttpURLConnection)url.openConnection();
                    urlConnection.setDoOutput(true);
                    urlConnection.setRequestMethod("POST");
                    out = new OutputStreamWriter(urlConnection.getOutputStream());
                    out.write(content);
                    out.flush();
                    // getResponseCode waits for the server's reply, so this log line is written
                    // only after the request has completed.
                    Log.i("SMP-AN", "Mon: " + content + " " + urlConnection.getResponseCode() + urlConnection.getResponseMessage());


                } catch (Exception e) {

                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        };

        background.execute(postMonitoringMessage);
    }

    /**
     * One thread for the life of this client; posts never run concurrently and queue behind each
     * other.
     */
    private Executor background = Executors.newSingleThreadExecutor();
}
