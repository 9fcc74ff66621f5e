/*
 * Turns a MediaRequest into an OkHttp GET with optional User-Agent and SAML Authorization headers
 * and sends it asynchronously. Every HTTP status, error codes included, reaches the handler as an
 * HttpResponse. Network failures and body-read failures arrive as CONNECTION errors.
 */
package http;

import java.io.IOException;

import errors.ErrorDetails;
import errors.SelectorError;
import mediaselector.ResponseHandler;
import mediaselector.Transport;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import request.MediaRequest;

/**
 * Sends a media request as an HTTP GET on OkHttp's own threads and hands the status and body
 * (any status) or the connection failure to the response handler.
 */
public class DefaultTransport implements Transport {
    /**
     * One client is shared by all instances, so requests reuse its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public void send(MediaRequest request, final ResponseHandler responseHandler) {
        Request.Builder builder = new Request.Builder().url(request.getUrl());
        if (request.getUserAgent() != null) {
            builder.header("User-Agent", request.getUserAgent());
        }
        if (request.getSamlToken() != null) {
            builder.header("Authorization", "SAML " + request.getSamlToken());
        }
        // The enqueue call returns at once, and both callbacks run on OkHttp's dispatcher threads
        // rather than the caller's.
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a missing exception message into the text null instead of
                // passing null on.
                responseHandler.onError(new ErrorDetails(SelectorError.Type.CONNECTION, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    responseHandler.onResponse(new HttpResponse(response.code(), body != null ? body.string() : null));
                } catch (IOException e) {
                    responseHandler.onError(new ErrorDetails(SelectorError.Type.CONNECTION, String.valueOf(e.getMessage())));
                }
            }
        });
    }
}
