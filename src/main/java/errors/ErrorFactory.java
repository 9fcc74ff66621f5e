package errors;

import org.json.JSONObject;

import http.HttpResponse;

/**
 * Turns a non-2xx selector answer into a SelectorError.
 */
public class ErrorFactory {

    /**
     * The message is the "result" field of a JSON error body when there is one, else the status.
     */
    public static SelectorError fromResponse(HttpResponse response) {
        String message = "HTTP " + response.getStatusCode();
        String body = response.getBody();
        if (body != null) {
            JSONObject json = null;
            try {
                json = new JSONObject(body);
            } catch (org.json.JSONException ignored) {
                // not a JSON body: the status alone tells the error
            }
            if (json != null && json.has("result")) {
                message = json.optString("result");
            }
        }
        return new ErrorDetails(SelectorError.Type.HTTP, message);
    }
}
