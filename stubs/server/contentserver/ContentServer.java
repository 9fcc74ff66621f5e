// Replacement for the content server (content items, quizzes, config): a JDK HTTP server over stubs/server/data.
package contentserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Serves what the app's retrofit services ask for, computed from the data files:
 * <ul>
 * <li>GET /content/cps/learning_english/{id}: a lesson by id (body = lesson markup, a quiz link
 * when it has a quiz, the TRANSCRIPT crosshead, the transcript; audio and image relations), or
 * the feed of a programme or category by id, or the home feed (id "home": every lesson), its
 * lessons as textual relations, newest first, each with secondaryType "category/programme" and its image relation;</li>
 * <li>GET /indepthtoolkit/quizzes/{id}/json: {"data": quiz}, options and feedback per question
 * built from the answers;</li>
 * <li>GET /config: the config file;</li>
 * <li>GET /images/{lesson id}.png: the lesson's image (one plain placeholder picture).</li>
 * </ul>
 * Start: {@code java -Djdk.net.hosts.file=stubs/server/hosts -cp <test classpath>
 * contentserver.ContentServer [port] [dataDir]} (port 80, data dir stubs/server/data by default),
 * or {@link #start(int, File)} from a test.
 */
public final class ContentServer {

    public static final int DEFAULT_PORT = 80;

    public static final File DEFAULT_DATA = new File("stubs/server/data");

    private static final String CONTENT = "/content/cps/learning_english/";
    private static final String QUIZZES = "/indepthtoolkit/quizzes/";
    private static final String IMAGES = "/images/";
    private static final String TEXTUAL = "bbc.mobile.news.format.textual";
    private static final String HOME = "home";
    private static final String HOST = "content.media.example";

    private final HttpServer server;
    private final JsonArray categories;
    private final JsonArray programmes;
    private final JsonArray lessons;
    private final JsonArray quizzes;
    private final JsonObject config;
    private final File picture;

    /**
     * Each data file is read once here. Unlike a live content server, this one serves later edits
     * to the files only after it is restarted.
     */
    private ContentServer(HttpServer server, File data) throws IOException {
        this.server = server;
        picture = new File(data, "images/lesson.png");
        categories = read(data, "categories.json").getAsJsonArray();
        programmes = read(data, "programmes.json").getAsJsonArray();
        lessons = read(data, "lessons.json").getAsJsonArray();
        quizzes = read(data, "quizzes.json").getAsJsonArray();
        config = read(data, "config.json").getAsJsonObject();
        server.createContext("/", this::handle);
    }

    /**
     * Binds the address the content host resolves to (the hosts file's entry; every interface when
     * it does not resolve) and starts serving; stop() ends it.
     */
    public static ContentServer start(int port, File data) throws IOException {
        InetAddress address;
        try {
            address = InetAddress.getByName(HOST);
        } catch (UnknownHostException e) {
            address = null;
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(address, port), 0);
        ContentServer contentServer = new ContentServer(http, data);
        http.start();
        return contentServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File data = args.length > 1 ? new File(args[1]) : DEFAULT_DATA;
        ContentServer contentServer = start(port, data);
        System.out.println("content server on port " + contentServer.port() + ", data " + data);
    }

    private static JsonElement read(File dir, String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(dir, name).toPath(),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (path.startsWith(IMAGES) && path.endsWith(".png") && picture.isFile()
                && find(lessons, path.substring(IMAGES.length(), path.length() - ".png".length())) != null) {
            // a lesson's index image (the href of its image relation): one plain placeholder picture
            byte[] png = Files.readAllBytes(picture.toPath());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
            return;
        }
        JsonElement answer = null;
        if (!"GET".equals(exchange.getRequestMethod())) {
            answer = null;
        } else if (path.startsWith(CONTENT)) {
            answer = content(path.substring(CONTENT.length()));
        } else if (path.startsWith(QUIZZES) && path.endsWith("/json")) {
            answer = quiz(path.substring(QUIZZES.length(), path.length() - "/json".length()));
        } else if (path.equals("/config") || path.startsWith("/config/")) {
            answer = config;
        }
        byte[] body = (answer == null ? "{\"error\":\"not found\"}" : new Gson().toJson(answer))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject find(JsonArray array, String id) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private JsonElement content(String id) {
        JsonObject lesson = find(lessons, id);
        if (lesson != null) {
            return lessonItem(lesson);
        }
        JsonObject programme = find(programmes, id);
        if (programme != null) {
            return feed(id, text(programme, "title"), text(programme, "description"),
                    "programmeId");
        }
        JsonObject category = find(categories, id);
        if (category != null) {
            return feed(id, text(category, "title"), null, "categoryId");
        }
        if (HOME.equals(id)) {
            return feed(id, "Learning English", null, null);
        }
        return null;
    }

    private static JsonArray analytics(String id, String type) {
        JsonObject metadata = new JsonObject();
        metadata.addProperty("countername", "learningenglish." + id + ".page");
        metadata.addProperty("content_id", id);
        metadata.addProperty("content_type", type);
        metadata.addProperty("section", "learningenglish");
        JsonObject entry = new JsonObject();
        entry.add("metadata", metadata);
        JsonArray list = new JsonArray();
        list.add(entry);
        return list;
    }

    /** The fields a lesson shares between its own item and its entry in a feed. */
    private JsonObject lessonSummary(JsonObject lesson) {
        String id = text(lesson, "id");
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", text(lesson, "name"));
        item.addProperty("shortName", text(lesson, "shortName"));
        item.addProperty("summary", text(lesson, "summary"));
        item.addProperty("level", text(lesson, "level"));
        item.addProperty("lastUpdated", lesson.get("lastUpdated").getAsLong());
        item.addProperty("format", TEXTUAL);
        item.addProperty("language", "en-gb");
        item.addProperty("isAvailable", true);
        JsonObject programme = find(programmes, text(lesson, "programmeId"));
        if (programme != null) {
            item.addProperty("programmeTitle", text(programme, "title"));
        }
        item.addProperty("shareUrl", "http://www.media.example/learningenglish/" + id);
        JsonArray relations = new JsonArray();
        relations.add(relation("bbc.mobile.news.image", picture(lesson)));
        item.add("relations", relations);
        return item;
    }

    private JsonObject lessonItem(JsonObject lesson) {
        String id = text(lesson, "id");
        JsonObject item = lessonSummary(lesson);
        StringBuilder body = new StringBuilder("<body>").append(text(lesson, "lesson"));
        String quizId = text(lesson, "quiz");
        if (quizId != null && find(quizzes, quizId) != null) {
            body.append("<link><altText>Quiz</altText><url href=\"http://www.media.example/")
                    .append("indepthtoolkit/quizzes/").append(quizId)
                    .append("/syndicated\"/></link>");
        }
        body.append("<crosshead>TRANSCRIPT</crosshead>").append(text(lesson, "transcript"))
                .append("</body>");
        item.addProperty("body", body.toString());
        item.add("analytics", analytics(id, "lesson"));

        JsonObject audio = new JsonObject();
        audio.addProperty("id", text(lesson, "vpid"));
        audio.addProperty("externalId", text(lesson, "vpid"));
        audio.addProperty("duration", lesson.get("duration").getAsLong());
        audio.addProperty("iChefUrl", config.get("base_image_url").getAsString() + "$recipe/"
                + id + ".png");
        JsonArray relations = new JsonArray();
        relations.add(relation("bbc.mobile.news.audio", audio));
        relations.add(relation("bbc.mobile.news.image", picture(lesson)));
        item.add("relations", relations);
        return item;
    }

    /** The lesson's index image; a feed entry carries it as its one relation. */
    private JsonObject picture(JsonObject lesson) {
        JsonObject picture = new JsonObject();
        picture.addProperty("href", config.get("base_image_url").getAsString() + text(lesson, "id") + ".png");
        picture.addProperty("altText", text(lesson, "name"));
        picture.addProperty("width", 976);
        picture.addProperty("height", 549);
        return picture;
    }

    private static JsonObject relation(String primaryType, JsonObject content) {
        JsonObject relation = new JsonObject();
        relation.addProperty("primaryType", primaryType);
        relation.add("content", content);
        return relation;
    }

    /** The lessons whose {@code key} field equals id (all for a null key), newest first. */
    private JsonObject feed(String id, String name, String summary, String key) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement element : lessons) {
            if (key == null || id.equals(text(element.getAsJsonObject(), key))) {
                matching.add(element.getAsJsonObject());
            }
        }
        matching.sort(Comparator.comparingLong(
                (JsonObject l) -> l.get("lastUpdated").getAsLong()).reversed());
        JsonArray relations = new JsonArray();
        for (JsonObject lesson : matching) {
            JsonObject relation = relation("bbc.mobile.news.story", lessonSummary(lesson));
            relation.addProperty("secondaryType",
                    text(lesson, "categoryId") + "/" + text(lesson, "programmeId"));
            relations.add(relation);
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        if (summary != null) {
            item.addProperty("summary", summary);
        }
        item.add("analytics", analytics(id, "index"));
        item.add("relations", relations);
        return item;
    }

    private JsonElement quiz(String id) {
        JsonObject source = find(quizzes, id);
        if (source == null) {
            return null;
        }
        JsonArray questions = new JsonArray();
        int position = 0;
        for (JsonElement element : source.getAsJsonArray("questions")) {
            JsonObject given = element.getAsJsonObject();
            JsonObject options = new JsonObject();
            JsonArray keys = new JsonArray();
            JsonArray feedback = new JsonArray();
            for (JsonElement a : given.getAsJsonArray("answers")) {
                JsonObject answer = a.getAsJsonObject();
                boolean correct = answer.has("correct") && answer.get("correct").getAsBoolean();
                options.addProperty(text(answer, "title"), correct ? 1 : 0);
                keys.add(text(answer, "title"));
                feedback.add(text(answer, "feedback"));
            }
            position++;
            JsonObject question = new JsonObject();
            question.addProperty("id", id + "-q" + position);
            question.addProperty("position", position);
            question.addProperty("title", text(given, "title"));
            question.addProperty("question", text(given, "question"));
            question.addProperty("hint", text(given, "hint"));
            question.add("options", options);
            question.add("optionsKeys", keys);
            question.add("feedback", feedback);
            questions.add(question);
        }
        JsonObject quiz = new JsonObject();
        quiz.addProperty("id", id);
        quiz.add("questions", questions);
        quiz.add("feedback", source.get("feedback"));
        JsonObject response = new JsonObject();
        response.add("data", quiz);
        return response;
    }
}
