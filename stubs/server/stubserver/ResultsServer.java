// Stand-in for the operator's results server (not the real one): answers the app's calls from stubs/server/data.json
// (re-read on every call, so an edit shows at once) and serves the banner images in stubs/server/images/.
// Written from the app's request and model classes; plain JDK HttpServer plus Gson.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ResultsServer {

    /** Draw games by request code, with their highest ball. */
    private static final Map<String, Integer> BALLS = Map.of("49", 49, "il", 47, "ra", 80);
    private static final Set<String> RACE_GAMES = Set.of("vhr", "vgr");
    /** ProductType and LegacyGameType constant names, the keys of the banner answer. */
    private static final List<String> PRODUCTS = List.of("FORTY_9", "ILB", "HORSE", "GREYHOUND", "RAPIDO");
    private static final List<String> LEGACY = List.of("FORTY_9", "ILB");
    private static final int HOT_COLD_SIZE = 5;
    private static final double EARTH_RADIUS_MILES = 3958.8;
    private static final Pattern FULL_POSTCODE = Pattern.compile("([A-Z]{1,2}[0-9][A-Z0-9]?) ?[0-9][A-Z]{2}");
    private static final Pattern DISTRICT = Pattern.compile("[A-Z]{1,2}[0-9][A-Z0-9]?");
    private static final Pattern IMAGE_NAME = Pattern.compile("[A-Za-z0-9_-]+\\.png");

    private final HttpServer http;
    private final File dataDir;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private ResultsServer(HttpServer http, File dataDir) {
        this.http = http;
        this.dataDir = dataDir;
    }

    /** Starts on 127.0.0.1:port (0 = any free port); dataDir holds data.json and images/. */
    public static ResultsServer start(int port, File dataDir) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ResultsServer server = new ResultsServer(http, dataDir);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static ResultsServer start(int port) {
        return start(port, new File("stubs/server"));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String endpoint() {
        return "http://127.0.0.1:" + port() + "/index.php";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        ResultsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8049);
        System.out.println(server.endpoint());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/index.php/")) {
                path = path.substring("/index.php".length());
            }
            String method = ex.getRequestMethod();
            if (method.equals("GET") && path.startsWith("/img/")) {
                serveImage(ex, path.substring("/img/".length()));
            } else if (method.equals("POST")) {
                answer(ex, path);
            } else {
                send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", ("no " + method + " " + path + "\n").getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, HttpURLConnection.HTTP_INTERNAL_ERROR, "text/plain", (e + "\n").getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void answer(HttpExchange ex, String path) throws IOException {
        String text;
        try (InputStream in = ex.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Data data = loadData();
        JsonObject answer;
        try {
            switch (path) {
                case "/games/get_homepage_results": answer = homepage(data, request(text)); break;
                case "/games/get_previous_results": answer = previous(data, request(text)); break;
                case "/games/get_balls_statistics": answer = statistics(data, request(text)); break;
                case "/bookmakers/get_near_bookmakers_by_lat_lng": answer = shopsByLatLng(data, request(text)); break;
                case "/bookmakers/get_near_bookmakers": answer = shopsByAddress(data, request(text)); break;
                case "/img/get_mobile_image_urls": answer = imageUrls(data); break;
                default:
                    send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", ("no call " + path + "\n").getBytes(StandardCharsets.UTF_8));
                    return;
            }
        } catch (BadRequest e) {
            answer = new JsonObject();
            JsonObject serverObj = new JsonObject();
            serverObj.addProperty("success", false);
            serverObj.addProperty("message", e.getMessage());
            answer.add("server_obj", serverObj);
        }
        send(ex, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void serveImage(HttpExchange ex, String name) throws IOException {
        File file = new File(new File(dataDir, "images"), name);
        if (!IMAGE_NAME.matcher(name).matches() || !file.isFile()) {
            send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", ("no image " + name + "\n").getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, HttpURLConnection.HTTP_OK, "image/png", Files.readAllBytes(file.toPath()));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Data loadData() {
        try (Reader in = Files.newBufferedReader(new File(dataDir, "data.json").toPath(), StandardCharsets.UTF_8)) {
            Data data = gson.fromJson(in, Data.class);
            if (data == null) {
                throw new IllegalStateException("data.json is empty");
            }
            return data;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- calls

    private JsonObject homepage(Data data, JsonObject req) {
        String game = gameCode(req);
        JsonObject body = new JsonObject();
        if (RACE_GAMES.contains(game)) {
            TreeMap<LocalDate, List<Track>> days = raceDays(data, game);
            body.add("locations", gson.toJsonTree(days.lastEntry().getValue()));
            body.add("previous_draw_range", range(days));
        } else {
            TreeMap<LocalDate, List<Draw>> days = drawDays(data, game);
            Counts counts = new Counts(days, BALLS.get(game));
            JsonObject hotCold = new JsonObject();
            hotCold.add("hot", counts.hotOrCold(true));
            hotCold.add("cold", counts.hotOrCold(false));
            body.addProperty("date", days.lastKey().toString());
            body.add("draws", gson.toJsonTree(days.lastEntry().getValue()));
            body.add("hot_cold", hotCold);
            body.add("previous_draw_range", range(days));
        }
        return success(body);
    }

    /** Draw games: the whole month of the given date, one entry per stored day. Race games: that one day. */
    private JsonObject previous(Data data, JsonObject req) {
        String game = gameCode(req);
        LocalDate date = date(req);
        JsonObject body = new JsonObject();
        if (RACE_GAMES.contains(game)) {
            TreeMap<LocalDate, List<Track>> days = raceDays(data, game);
            body.add("locations", gson.toJsonTree(days.getOrDefault(date, List.of())));
            body.add("previous_draw_range", range(days));
        } else {
            TreeMap<LocalDate, List<Draw>> days = drawDays(data, game);
            LocalDate from = max(date.withDayOfMonth(1), days.firstKey());
            LocalDate to = min(date.withDayOfMonth(date.lengthOfMonth()), days.lastKey());
            JsonArray month = new JsonArray();
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("date", day.toString());
                entry.add("draws", gson.toJsonTree(days.getOrDefault(day, List.of())));
                month.add(entry);
            }
            body.add("draws", month);
        }
        return success(body);
    }

    private JsonObject statistics(Data data, JsonObject req) {
        String game = gameCode(req);
        if (!BALLS.containsKey(game)) {
            throw new BadRequest("error: no ball statistics for game type \"" + game + "\"");
        }
        Counts counts = new Counts(drawDays(data, game), BALLS.get(game));
        if (counts.drawn == 0) {
            throw new BadRequest("error: no drawn results stored for game type \"" + game + "\"");
        }
        JsonArray statistic = new JsonArray();
        for (int n = 1; n < counts.main.length; n++) {
            JsonObject ball = new JsonObject();
            ball.addProperty("number", n);
            ball.addProperty("main", counts.main[n]);
            ball.addProperty("bonus", counts.bonus[n]);
            ball.addProperty("number_total", counts.main[n] + counts.bonus[n]);
            statistic.add(ball);
        }
        JsonObject body = new JsonObject();
        body.add("first_draw", dateObject(counts.first));
        body.add("last_draw", dateObject(counts.last));
        JsonObject total = new JsonObject();
        total.addProperty("counter", counts.drawn);
        body.add("total", total);
        body.add("statistic", statistic);
        return success(body);
    }

    private JsonObject shopsByLatLng(Data data, JsonObject req) {
        return shopsNear(data, number(req, "lat"), number(req, "lng"));
    }

    private JsonObject shopsByAddress(Data data, JsonObject req) {
        String address = string(req, "address");
        Place place = findPlace(data.places == null ? List.of() : data.places, address);
        if (place == null) {
            throw new BadRequest("error: no town or postcode matches \"" + address.trim() + "\"");
        }
        return shopsNear(data, place.lat, place.lng);
    }

    private JsonObject shopsNear(Data data, double lat, double lng) {
        List<Shop> shops = new ArrayList<>(data.shops == null ? List.of() : data.shops);
        for (Shop shop : shops) {
            shop.Distance = Math.round(miles(lat, lng, shop.B_Lat, shop.B_Long) * 1000) / 1000.0;
        }
        shops.sort(Comparator.comparingDouble((Shop s) -> s.Distance).thenComparingLong(s -> s.B_Id));
        return success(gson.toJsonTree(shops));
    }

    private JsonObject imageUrls(Data data) {
        Images images = data.images == null ? new Images() : data.images;
        JsonObject answer = success(null);
        answer.add("intro", media(images.intro, images.videos));
        answer.add("home", mediaByKey(images.home, images.videos, PRODUCTS));
        answer.add("previous", mediaByKey(images.previous, images.videos, PRODUCTS));
        answer.add("how_to_play", mediaByKey(images.how_to_play, images.videos, PRODUCTS));
        answer.add("lucky_dip", mediaByKey(images.lucky_dip, images.videos, LEGACY));
        answer.add("how_to_play_button", urlByKey(images.how_to_play_button, PRODUCTS));
        answer.add("lucky_dip_button", urlByKey(images.lucky_dip_button, LEGACY));
        return answer;
    }

    // ---------------------------------------------------------------- stored data, grouped

    /** The game's stored days (merged by date), draws sorted by time, status defaulting to 1. */
    private static TreeMap<LocalDate, List<Draw>> drawDays(Data data, String game) {
        TreeMap<LocalDate, List<Draw>> days = new TreeMap<>();
        for (DrawDay day : listOrEmpty(data.draws == null ? null : data.draws.get(game))) {
            List<Draw> draws = days.computeIfAbsent(LocalDate.parse(day.date), d -> new ArrayList<>());
            for (Draw draw : listOrEmpty(day.draws)) {
                draw.status = draw.status == null ? 1 : draw.status;
                if (draw.results != null && draw.results.numbers == null) {
                    draw.results.numbers = new ArrayList<>();
                }
                draws.add(draw);
            }
        }
        for (List<Draw> draws : days.values()) {
            draws.sort(Comparator.comparing((Draw d) -> d.draw_time == null ? "" : d.draw_time));
        }
        if (days.isEmpty()) {
            throw new BadRequest("error: no results stored for game type \"" + game + "\"");
        }
        return days;
    }

    /** The game's stored days (merged by date and track), races sorted by time, with race_date and status set. */
    private static TreeMap<LocalDate, List<Track>> raceDays(Data data, String game) {
        TreeMap<LocalDate, Map<String, Track>> byTrack = new TreeMap<>();
        for (RaceDay day : listOrEmpty(data.races == null ? null : data.races.get(game))) {
            Map<String, Track> tracks = byTrack.computeIfAbsent(LocalDate.parse(day.date), d -> new LinkedHashMap<>());
            for (Track track : listOrEmpty(day.locations)) {
                Track merged = tracks.computeIfAbsent(track.location, name -> {
                    Track t = new Track();
                    t.location = name;
                    t.races = new ArrayList<>();
                    return t;
                });
                for (Race race : listOrEmpty(track.races)) {
                    race.race_date = day.date;
                    race.status = race.status == null ? 1 : race.status;
                    race.positions = race.positions == null ? new ArrayList<>() : race.positions;
                    race.positions.sort(Comparator.comparingInt(p -> p.position));
                    merged.races.add(race);
                }
            }
        }
        TreeMap<LocalDate, List<Track>> days = new TreeMap<>();
        byTrack.forEach((date, tracks) -> {
            for (Track track : tracks.values()) {
                track.races.sort(Comparator.comparing((Race r) -> r.race_time == null ? "" : r.race_time));
            }
            days.put(date, new ArrayList<>(tracks.values()));
        });
        if (days.isEmpty()) {
            throw new BadRequest("error: no results stored for game type \"" + game + "\"");
        }
        return days;
    }

    /** How often each ball came out over the drawn draws (status not 0, results present). */
    private static final class Counts {
        final int[] main;
        final int[] bonus;
        int drawn;
        LocalDate first;
        LocalDate last;

        Counts(TreeMap<LocalDate, List<Draw>> days, int balls) {
            main = new int[balls + 1];
            bonus = new int[balls + 1];
            days.forEach((date, draws) -> {
                for (Draw draw : draws) {
                    if (draw.status == 0 || draw.results == null) {
                        continue;
                    }
                    for (Integer n : draw.results.numbers) {
                        if (n != null && n >= 1 && n <= balls) {
                            main[n]++;
                        }
                    }
                    Integer b = draw.results.booster;
                    if (b != null && b >= 1 && b <= balls) {
                        bonus[b]++;
                    }
                    drawn++;
                    first = first == null ? date : first;
                    last = date;
                }
            });
        }

        /** The HOT_COLD_SIZE most (hot) or least drawn balls, main numbers and booster together; ties by ball number. */
        JsonArray hotOrCold(boolean hot) {
            List<Integer> balls = new ArrayList<>();
            for (int n = 1; n < main.length; n++) {
                balls.add(n);
            }
            Comparator<Integer> byTimes = Comparator.comparingInt(n -> main[n] + bonus[n]);
            balls.sort((hot ? byTimes.reversed() : byTimes).thenComparingInt(n -> n));
            JsonArray stats = new JsonArray();
            for (int n : balls.subList(0, Math.min(HOT_COLD_SIZE, balls.size()))) {
                JsonObject stat = new JsonObject();
                stat.addProperty("number", n);
                stat.addProperty("times", main[n] + bonus[n]);
                stats.add(stat);
            }
            return stats;
        }
    }

    // ---------------------------------------------------------------- places and distances

    /** The place the whole text, or else one of its comma-separated parts, names: town, postcode or postcode district. */
    private static Place findPlace(List<Place> places, String address) {
        List<String> candidates = new ArrayList<>();
        candidates.add(normalise(address));
        for (String part : address.split(",")) {
            candidates.add(normalise(part));
        }
        for (String c : candidates) {
            for (Place p : places) {
                if (c.equals(normalise(p.town)) || c.replace(" ", "").equals(normalise(p.postcode).replace(" ", ""))) {
                    return p;
                }
            }
        }
        for (String c : candidates) {
            Matcher full = FULL_POSTCODE.matcher(c);
            String district = full.matches() ? full.group(1) : DISTRICT.matcher(c).matches() ? c : null;
            for (Place p : places) {
                if (district != null && district.equals(district(p.postcode))) {
                    return p;
                }
            }
        }
        return null;
    }

    private static String normalise(String s) {
        return s == null ? "" : s.trim().replaceAll("\\s+", " ").toUpperCase(Locale.ROOT);
    }

    private static String district(String postcode) {
        Matcher m = FULL_POSTCODE.matcher(normalise(postcode));
        return m.matches() ? m.group(1) : null;
    }

    /** Great-circle (haversine) distance in miles. */
    private static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_MILES * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    // ---------------------------------------------------------------- JSON helpers

    private static JsonObject success(JsonElement body) {
        JsonObject answer = new JsonObject();
        JsonObject serverObj = new JsonObject();
        serverObj.addProperty("success", true);
        answer.add("server_obj", serverObj);
        if (body != null) {
            answer.add("body", body);
        }
        return answer;
    }

    private static JsonObject range(TreeMap<LocalDate, ?> days) {
        JsonObject range = new JsonObject();
        range.addProperty("oldest_inclusive", days.firstKey().toString());
        range.addProperty("newest_inclusive", days.lastKey().toString());
        return range;
    }

    private static JsonObject dateObject(LocalDate date) {
        JsonObject o = new JsonObject();
        o.addProperty("date", date.toString());
        return o;
    }

    /** Each image's entry; an image that the videos map names gets that video's URL, others null. */
    private JsonArray media(List<String> files, Map<String, String> videos) {
        JsonArray array = new JsonArray();
        for (String file : listOrEmpty(files)) {
            JsonObject m = new JsonObject();
            m.addProperty("image_url", imageUrl(file));
            m.addProperty("video_url", imageUrl(videos == null ? null : videos.get(file)));
            array.add(m);
        }
        return array;
    }

    private JsonObject mediaByKey(Map<String, List<String>> files, Map<String, String> videos, List<String> keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.add(key, media(files == null ? null : files.get(key), videos));
        }
        return o;
    }

    private JsonObject urlByKey(Map<String, String> files, List<String> keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.addProperty(key, imageUrl(files == null ? null : files.get(key)));
        }
        return o;
    }

    private String imageUrl(String file) {
        return file == null ? null : "http://127.0.0.1:" + port() + "/img/" + file;
    }

    private JsonObject request(String text) {
        JsonElement json;
        try {
            json = gson.fromJson(text, JsonElement.class);
        } catch (JsonParseException e) {
            throw new BadRequest("error: request is not JSON");
        }
        if (json == null || !json.isJsonObject()) {
            throw new BadRequest("error: request is not a JSON object");
        }
        return json.getAsJsonObject();
    }

    private static String string(JsonObject req, String name) {
        JsonElement e = req.get(name);
        if (e == null || !e.isJsonPrimitive()) {
            throw new BadRequest("error: request has no " + name);
        }
        return e.getAsString();
    }

    private static double number(JsonObject req, String name) {
        try {
            double value = Double.parseDouble(string(req, name));
            if (Double.isFinite(value)) {
                return value;
            }
        } catch (NumberFormatException e) {
            // falls through
        }
        throw new BadRequest("error: " + name + " is not a number");
    }

    private static String gameCode(JsonObject req) {
        String game = string(req, "game_type");
        if (!BALLS.containsKey(game) && !RACE_GAMES.contains(game)) {
            throw new BadRequest("error: unknown game type \"" + game + "\"");
        }
        return game;
    }

    private static LocalDate date(JsonObject req) {
        String text = string(req, "date");
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw new BadRequest("error: date \"" + text + "\" is not yyyy-MM-dd");
        }
    }

    private static <T> List<T> listOrEmpty(List<T> list) {
        return list == null ? List.of() : list;
    }

    private static LocalDate min(LocalDate a, LocalDate b) {
        return a.isBefore(b) ? a : b;
    }

    private static LocalDate max(LocalDate a, LocalDate b) {
        return a.isAfter(b) ? a : b;
    }

    /** A request the server cannot answer: sent back as success false with this message. */
    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    // ---------------------------------------------------------------- data.json (fields named as in the answers)

    static final class Data {
        Map<String, List<DrawDay>> draws;
        Map<String, List<RaceDay>> races;
        List<Shop> shops;
        List<Place> places;
        Images images;
    }

    static final class DrawDay {
        String date;
        List<Draw> draws;
    }

    static final class Draw {
        String event_id;
        String draw_name;
        String draw_time;
        Integer status;
        Results results;
    }

    static final class Results {
        List<Integer> numbers;
        Integer booster;
        String actual_draw_time;
    }

    static final class RaceDay {
        String date;
        List<Track> locations;
    }

    static final class Track {
        String location;
        List<Race> races;
    }

    static final class Race {
        String race_date;
        String race_time;
        Integer status;
        String name;
        String fc;
        String tc;
        long event_id;
        List<Position> positions;
    }

    static final class Position {
        int position;
        int runner_number;
        String name;
        String fract;
        String fav;
        String racer;
        String dec;
    }

    static final class Shop {
        String B_CompanyName;
        String B_Address1;
        String B_Address2;
        String B_Address3;
        String B_Postcode;
        String B_CountryCode;
        double B_Lat;
        double B_Long;
        int B_SheetNumber;
        long B_Id;
        String B_Reference;
        Double Distance;
    }

    static final class Place {
        String town;
        String postcode;
        double lat;
        double lng;
    }

    static final class Images {
        List<String> intro;
        Map<String, List<String>> home;
        Map<String, List<String>> previous;
        Map<String, List<String>> how_to_play;
        Map<String, List<String>> lucky_dip;
        Map<String, String> how_to_play_button;
        Map<String, String> lucky_dip_button;
        Map<String, String> videos;
    }
}
