/*
 * Stand-in for the channel's backend: a small local HTTP server that answers the app's requests
 * (config, feeds, TV schedule, images, videos) from the data files under stubs/backend/data/.
 * The data directory is read relative to the working directory. A schedule slot names its series;
 * the programme's title is the series' title and its description follows DESCRIPTION.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Collator;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubBackend implements HttpHandler {

    private static final String JSON = "application/json; charset=utf-8";
    private static final int SEARCH_DAYS = 14;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** A programme's description from its subtitle and title. */
    private static final String DESCRIPTION = "Die Folge \"%s\" aus der Reihe %s.";

    private static final Pattern EPISODES = Pattern.compile("shows/([^/]+)/episodes/");
    private static final Pattern VIDEO = Pattern.compile("videos/[^/]+\\.mp4");
    private static final Pattern SCHEDULE_SERIES = Pattern.compile("schedule/([^/]+)/series/");
    private static final Pattern SCHEDULE_SEARCH = Pattern.compile("schedule/([^/]+)/search/([^/]+)/");
    private static final Pattern SCHEDULE_DAY = Pattern.compile("schedule/([^/]+)/(\\d{4}-\\d{2}-\\d{2})/");

    private static HttpServer server;

    private final File dataDir = new File("stubs/backend/data");
    private final String channel;

    private StubBackend() throws IOException {
        channel = read("config.json").get("channel").getAsString();
    }

    /** Starts the server on 127.0.0.1 (port 0: any free port) and returns its base URL. */
    public static synchronized String start(int port) {
        stop();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", new StubBackend());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Matcher m;
        if (path.equals("conf/init/")) {
            sendFile(exchange, "config.json", JSON);
        } else if (path.equals("home/")) {
            sendFile(exchange, "home.json", JSON);
        } else if (path.equals("shows/")) {
            sendFile(exchange, "shows.json", JSON);
        } else if ((m = EPISODES.matcher(path)).matches()) {
            sendFile(exchange, "episodes/" + m.group(1) + ".json", JSON);
        } else if (path.startsWith("images/") && path.endsWith(".png")) {
            sendFile(exchange, path, "image/png");
        } else if (VIDEO.matcher(path).matches()) {
            sendFile(exchange, "videos/sample.mp4", "video/mp4");
        } else if ((m = SCHEDULE_SERIES.matcher(path)).matches() && channel.equals(m.group(1))) {
            sendJson(exchange, series());
        } else if ((m = SCHEDULE_SEARCH.matcher(path)).matches() && channel.equals(m.group(1))) {
            sendJson(exchange, search(m.group(2), LocalDateTime.now()));
        } else if ((m = SCHEDULE_DAY.matcher(path)).matches() && channel.equals(m.group(1))) {
            LocalDate date;
            try {
                date = LocalDate.parse(m.group(2));
            } catch (DateTimeParseException e) {
                sendNotFound(exchange);
                return;
            }
            sendJson(exchange, day(date));
        } else {
            sendNotFound(exchange);
        }
    }

    /** The filter's series list, sorted by title. */
    private JsonArray series() throws IOException {
        Map<String, String> byTitle = new TreeMap<String, String>(Collator.getInstance(Locale.GERMAN));
        for (Map.Entry<String, String> entry : titles(read("schedule.json")).entrySet()) {
            byTitle.put(entry.getValue(), entry.getKey());
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, String> entry : byTitle.entrySet()) {
            JsonObject s = new JsonObject();
            s.addProperty("seriesId", entry.getValue());
            s.addProperty("title", entry.getKey());
            result.add(s);
        }
        return result;
    }

    /** The series' programmes that are not over yet, from today through the next SEARCH_DAYS days. */
    private JsonArray search(String seriesId, LocalDateTime now) throws IOException {
        JsonObject schedule = read("schedule.json");
        Map<String, String> titles = titles(schedule);
        JsonObject days = schedule.getAsJsonObject("days");
        JsonArray result = new JsonArray();
        for (int i = 0; i < SEARCH_DAYS; i++) {
            LocalDate date = now.toLocalDate().plusDays(i);
            JsonArray slots = days.getAsJsonArray(date.getDayOfWeek().name());
            for (int slot = 0; slot < slots.size(); slot++) {
                JsonObject s = slots.get(slot).getAsJsonObject();
                if (seriesId.equals(s.get("seriesId").getAsString()) && end(date, s).isAfter(now)) {
                    result.add(programme(date, slot, s, titles));
                }
            }
        }
        return result;
    }

    /** The programmes of one date, taken from the weekly pattern for its weekday. */
    private JsonArray day(LocalDate date) throws IOException {
        JsonObject schedule = read("schedule.json");
        Map<String, String> titles = titles(schedule);
        JsonArray slots = schedule.getAsJsonObject("days").getAsJsonArray(date.getDayOfWeek().name());
        JsonArray result = new JsonArray();
        for (int slot = 0; slot < slots.size(); slot++) {
            result.add(programme(date, slot, slots.get(slot).getAsJsonObject(), titles));
        }
        return result;
    }

    /** The schedule's series titles by series id. */
    private static Map<String, String> titles(JsonObject schedule) {
        Map<String, String> titles = new HashMap<String, String>();
        for (JsonElement e : schedule.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            titles.put(s.get("seriesId").getAsString(), s.get("title").getAsString());
        }
        return titles;
    }

    /** The id is unique per date and slot and fits in an int. */
    private static JsonObject programme(LocalDate date, int slot, JsonObject s, Map<String, String> titles) {
        String title = titles.get(s.get("seriesId").getAsString());
        String subtitle = s.get("subtitle").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("id", (int) (date.toEpochDay() % 10000) * 100 + slot);
        item.addProperty("title", title);
        item.addProperty("subtitle", subtitle);
        item.addProperty("description", String.format(DESCRIPTION, subtitle, title));
        item.addProperty("start", start(date, s).format(STAMP));
        item.addProperty("end", end(date, s).format(STAMP));
        return item;
    }

    private static LocalDateTime start(LocalDate date, JsonObject s) {
        return date.atTime(LocalTime.parse(s.get("time").getAsString()));
    }

    private static LocalDateTime end(LocalDate date, JsonObject s) {
        return start(date, s).plusMinutes(s.get("duration").getAsInt());
    }

    private JsonObject read(String name) throws IOException {
        Reader reader = new InputStreamReader(Files.newInputStream(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        try {
            return new Gson().fromJson(reader, JsonObject.class);
        } finally {
            reader.close();
        }
    }

    private void sendFile(HttpExchange exchange, String name, String contentType) throws IOException {
        File file = new File(dataDir, name);
        if (file.isFile()) {
            send(exchange, 200, contentType, Files.readAllBytes(file.toPath()));
        } else {
            sendNotFound(exchange);
        }
    }

    private static void sendJson(HttpExchange exchange, JsonArray body) throws IOException {
        send(exchange, 200, JSON, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendNotFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
