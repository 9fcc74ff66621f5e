// Replacement of the media selector server and its media files (JDK HttpServer), for tests and the start command.
package mediaselectorserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers GET [/saml]/mediaselector/{version}/select/mediaset/{set}/vpid/{vpid}[/...] for the vpids
 * of the content data (the lessons of stubs/server/data/lessons.json) with a media set of one
 * audio entry whose two connections point at /media/{vpid}.wav on this server (hosts media-a/media-b.media.example), and serves that file:
 * tone.wav's samples repeated for the lesson's duration (its "duration" in ms), in tone.wav's format.
 * An unknown vpid or media set gets 404 with {"result": ...}. It listens on 127.0.0.2, where the
 * hosts file (stubs/server/hosts) puts the code's selector hosts.
 */
public class MediaSelectorServer {
    public static final String ADDRESS = "127.0.0.2";
    public static final int DEFAULT_PORT = 80;
    private static final List<String> MEDIA_SETS = Arrays.asList("mobile-phone-main", "audio-nondrm-download");
    private static final String[] SUPPLIERS = {"media-a", "media-b"};

    private final HttpServer server;
    /** Each lesson vpid with its duration in ms. */
    private final Map<String, Long> vpids;
    private final byte[] audio;

    private MediaSelectorServer(File lessons, File audioFile, int port) throws IOException {
        vpids = new HashMap<>();
        try (Reader reader = Files.newBufferedReader(lessons.toPath(), StandardCharsets.UTF_8)) {
            for (JsonElement lesson : JsonParser.parseReader(reader).getAsJsonArray()) {
                JsonObject object = lesson.getAsJsonObject();
                if (object.has("vpid")) {
                    vpids.put(object.get("vpid").getAsString(),
                            object.has("duration") ? object.get("duration").getAsLong() : 0L);
                }
            }
        }
        audio = Files.readAllBytes(audioFile.toPath());
        server = HttpServer.create(new InetSocketAddress(ADDRESS, port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts the server on 127.0.0.2:port with stubs/server/data/lessons.json and
     * stubs/server/mediaselectorserver/tone.wav (paths relative to the project's root, the working
     * directory of tests and start command).
     */
    public static MediaSelectorServer start(int port) throws IOException {
        MediaSelectorServer selector = new MediaSelectorServer(new File("stubs/server/data/lessons.json"),
                new File("stubs/server/mediaselectorserver/tone.wav"), port);
        selector.server.start();
        return selector;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("media selector replacement on http://" + ADDRESS + ":" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "GET only".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/media/") && path.endsWith(".wav")) {
                String vpid = path.substring("/media/".length(), path.length() - ".wav".length());
                if (vpids.containsKey(vpid)) {
                    send(exchange, 200, "audio/wav", media(vpid));
                } else {
                    send(exchange, 404, "text/plain", "no such media".getBytes(StandardCharsets.UTF_8));
                }
            } else {
                select(exchange, path.startsWith("/saml/") ? path.substring("/saml".length()) : path);
            }
        } finally {
            exchange.close();
        }
    }

    private void select(HttpExchange exchange, String path) throws IOException {
        // /mediaselector/{version}/select/mediaset/{set}/vpid/{vpid}[/name/value...]
        String[] parts = path.split("/");
        if (parts.length < 8 || !"mediaselector".equals(parts[1]) || !"select".equals(parts[3])
                || !"mediaset".equals(parts[4]) || !"vpid".equals(parts[6])) {
            sendJson(exchange, 404, "{\"result\":\"unknown request\"}");
        } else if (!MEDIA_SETS.contains(parts[5])) {
            sendJson(exchange, 404, "{\"result\":\"unknown media set\"}");
        } else if (!vpids.containsKey(parts[7])) {
            sendJson(exchange, 404, "{\"result\":\"unknown vpid\"}");
        } else {
            sendJson(exchange, 200, mediaSet(parts[5], parts[7], exchange.getLocalAddress().getPort()));
        }
    }

    private String mediaSet(String mediaSet, String vpid, int port) {
        StringBuilder connections = new StringBuilder();
        for (int i = 0; i < SUPPLIERS.length; i++) {
            String href = "http://" + SUPPLIERS[i] + ".media.example" + (port == 80 ? "" : ":" + port) + "/media/" + vpid + ".wav";
            if (i > 0) {
                connections.append(',');
            }
            connections.append("{\"priority\":\"").append(i + 1).append("\",\"protocol\":\"http\",\"supplier\":\"")
                    .append(SUPPLIERS[i]).append("\",\"transferFormat\":\"plain\",\"href\":\"").append(href)
                    .append("\",\"authExpires\":\"\",\"authExpiresOffset\":0}");
        }
        return "{\"media\":[{\"kind\":\"audio\",\"type\":\"audio/wav\",\"service\":\"" + mediaSet
                + "\",\"bitrate\":\"64\",\"encoding\":\"pcm\",\"media_file_size\":\"" + (44 + dataSize(vpid))
                + "\",\"connection\":[" + connections + "]}]}";
    }

    /**
     * The vpid's media: tone.wav's header (a canonical 44-byte PCM header) with its samples repeated
     * for the lesson's duration (tone.wav's length when the lesson has none).
     */
    private byte[] media(String vpid) {
        int size = dataSize(vpid);
        byte[] media = Arrays.copyOf(audio, 44 + size);
        for (int i = 0; i < size; i++) {
            media[44 + i] = audio[44 + i % (audio.length - 44)];
        }
        ByteBuffer.wrap(media).order(ByteOrder.LITTLE_ENDIAN).putInt(4, 36 + size).putInt(40, size);
        return media;
    }

    /** Bytes of samples in the vpid's media: its duration at tone.wav's byte rate, whole frames. */
    private int dataSize(String vpid) {
        ByteBuffer header = ByteBuffer.wrap(audio).order(ByteOrder.LITTLE_ENDIAN);
        long duration = vpids.get(vpid);
        if (duration <= 0) {
            return audio.length - 44;
        }
        int blockAlign = header.getShort(32);
        return (int) (duration * header.getInt(28) / 1000 / blockAlign * blockAlign);
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
