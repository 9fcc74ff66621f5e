package app.resources;

import android.content.res.Resources;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON raw resource into an object.
 */
public final class ResourceReader {

    private ResourceReader() {
    }

    /**
     * The resource as an instance of type, or null when it is empty or cannot be read or parsed.
     */
    public static <T> T readRaw(Resources resources, int rawId, Class<T> type) {
        try (InputStream stream = resources.openRawResource(rawId);
             Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
