/*
 * Sends each reporting URL as a fire-and-forget HTTP GET. send queues a task on a one-thread
 * executor and returns at once, so requests run one after another in the order they were queued.
 * Each task logs the URL through the logger when one is set, opens the connection, sets the
 * user-agent header from the UserAgent and reads the response code. Any exception in the task is
 * swallowed, and an opened connection is disconnected in the finally block.
 */
package uk.co.quarator.smpan.avmonitoring.rdot;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.useragent.UserAgent;

import uk.co.quarator.smpan.logging.Logger;

final public class JavaClientSender implements Sender {

    private Executor background = Executors.newFixedThreadPool(1);

    private Logger logger;

    private final UserAgent userAgent;

    public JavaClientSender(Logger logger, UserAgent userAgent) {
        this.logger = logger;
        this.userAgent = userAgent;
    }

    @Override
    public void send(final URL url) {

        final UrlLogMessage urlLogMessage = new UrlLogMessage(url);

        background.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                try {
                    if(logger != null) {
                        logger.log(urlLogMessage);
                    }

                    urlConnection = (HttpURLConnection) url.openConnection();

                    urlConnection.setDoOutput(false);
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setRequestProperty("user-agent", userAgent.toString());

                    // Reading the response code makes the request go out and waits for the reply;
                    // the code itself is discarded.
                    urlConnection.getResponseCode();
                } catch(Exception e) {
                    // reporting failures are ignored
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        });
    }

    private static class UrlLogMessage implements Logger.LogMessage {

        private URL url;

        UrlLogMessage(final URL url) {
            this.url = url;
        }

        @Override
        public String createLogMessage() {
            return "RDot: "+url.toString();
        }
    }
}
