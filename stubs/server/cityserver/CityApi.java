/*
 * Stand-in for the app's servers (see CityServer): the endpoints of de.elveria.api, answered from the
 * JSON files of a data folder (server.json, geoxl.json, news.json, events.json, waste.json,
 * games.json, armarketing.json, defects.json, galleries.json, users.json, weather.json,
 * elevation.json) and the files in its files/ folder. What the app sends (users, defects, comments,
 * pictures, contributions, galleries, game moves, push registrations and settings, sales invites) is
 * kept in memory while the server runs, so that later reads return it.
 */
package cityserver;

import cityserver.CityServer.Request;
import cityserver.CityServer.Response;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CityApi {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern RELATIVE_DATE = Pattern.compile("\\{\\{today([+-]\\d+)?\\}\\}");
    /** Waste dates are given up to this many days ahead when all are asked for. */
    private static final int WASTE_DAYS_AHEAD_AT_MOST = 366;

    private final File dataDir;
    private final Map<String, JsonObject> data = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();

    /** What the push backend was sent: registrations and settings, newest last. */
    public final List<Map<String, List<String>>> pushRequests = new ArrayList<>();
    /** Sales invitations as sent. */
    public final List<Map<String, List<String>>> salesInvites = new ArrayList<>();

    CityApi(File dataDir) {
        this.dataDir = dataDir;
    }

    Response handle(Request request) {
        String path = request.path.replaceAll("/+$", "");
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (route.method.equals(request.method) && matcher.matches()) {
                synchronized (this) {
                    return route.handler.handle(request, matcher);
                }
            }
        }
        if ("GET".equals(request.method)) {
            return file(request, path);
        }
        return Response.status(404, "no such endpoint: " + request.method + " " + request.path);
    }

    private interface Handler {
        Response handle(Request request, Matcher matcher);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    private final List<Route> routes = List.of(
            // the app's online check asks for the bare host
            new Route("GET", "", (r, m) -> Response.status(200, "OK")),
            // the start page of the town's WLAN, which answers only there
            new Route("GET", "/start", (r, m) -> Response.status(200, "Stadt-WLAN")),

            // CM API3: map data
            new Route("GET", "/\\d+/geoxl/(\\d+)/pois/getAll", (r, m) -> items(inRealm("geoxl", "pois", m.group(1)))),
            new Route("GET", "/\\d+/geoxl/(\\d+)/categories/allSub", (r, m) -> items(subCategories(m.group(1)))),
            new Route("GET", "/\\d+/geoxl/(\\d+)/categories/main", (r, m) -> items(inRealm("geoxl", "mainCategories", m.group(1)))),
            new Route("GET", "/\\d+/geoxl/(\\d+)/overlays/getAll", (r, m) -> items(inRealm("geoxl", "overlays", m.group(1)))),
            new Route("GET", "/\\d+/geoxl/(\\d+)/media", (r, m) -> structure1(inRealm("geoxl", "media", m.group(1)))),
            new Route("GET", "/\\d+/geoxl/(\\d+)/openingHours/(\\d+)/isOpen", (r, m) -> openingStatusOfPoi(m.group(1), Integer.parseInt(m.group(2)))),
            new Route("GET", "/\\d+/geoxl/(\\d+)/openingHoursAll", (r, m) -> openingStatusOfAll(m.group(1), r)),
            new Route("GET", "/\\d+/geoxl/(\\d+)/anyUpdateSince/(\\d+)", (r, m) -> updatesSince(m.group(1), Long.parseLong(m.group(2)))),

            // CM API3: news and news near places
            new Route("GET", "/\\d+/news", (r, m) -> items(array("news", "categories"))),
            new Route("GET", "/\\d+/news/(\\d+)/articles", (r, m) -> items(articlesOfCategory(Integer.parseInt(m.group(1))))),
            new Route("GET", "/\\d+/news/(\\d+)/articles/(\\d+)", (r, m) -> items(byId(articlesOfCategory(Integer.parseInt(m.group(1))), "id", Integer.parseInt(m.group(2))))),
            new Route("GET", "/\\d+/news/(\\d+)/articlesbyobject/radius", (r, m) -> items(newsAreaArticles(m.group(1), r))),
            new Route("GET", "/\\d+/news/(\\d+)/articlesbyobject/object/(\\d+)", (r, m) -> items(newsOfPoi(m.group(1), Integer.parseInt(m.group(2))))),

            // CM API3: events
            new Route("GET", "/\\d+/events/(\\d+)", (r, m) -> structure1(events(m.group(1), null))),
            new Route("GET", "/\\d+/events/(\\d+)/categories", (r, m) -> structure1(array("events", "categories"))),
            new Route("GET", "/\\d+/events/(\\d+)/categories/(\\d+)", (r, m) -> structure1(events(m.group(1), Integer.parseInt(m.group(2))))),
            new Route("GET", "/\\d+/events/(\\d+)/events/(\\d+)", (r, m) -> structure1(byId(inRealm("events", "events", m.group(1)), "id", Integer.parseInt(m.group(2))))),

            // CM API3: the AR game
            new Route("GET", "/\\d+/argames", (r, m) -> structure1(array("games", "games"))),
            new Route("GET", "/\\d+/argames/(\\d+)/artargets", (r, m) -> structure1(filter(array("games", "targets"), t -> intOf(t, "gameId") == Integer.parseInt(m.group(1))))),
            new Route("GET", "/\\d+/argames/(\\d+)/(-?\\d+)/argameusertargets", (r, m) -> structure1(collectedTargets(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))))),
            new Route("GET", "/\\d+/argames/(\\d+)/shoppingitems", (r, m) -> structure1(filter(array("games", "shoppingItems"), t -> intOf(t, "gameId") == Integer.parseInt(m.group(1))))),
            new Route("GET", "/\\d+/aruserscores/(-?\\d+)/userscore", (r, m) -> structure1(one(userScore(Integer.parseInt(m.group(1)))))),
            new Route("POST", "/\\d+/argames/registerusertogame", (r, m) -> registerToGame(r)),
            new Route("POST", "/\\d+/argames/collecttarget", (r, m) -> collectTarget(r)),
            new Route("POST", "/\\d+/argames/redeemshoppingitem", (r, m) -> redeem(r)),

            // CM API3: AR marketing
            new Route("GET", "/\\d+/armarketing", (r, m) -> structure1(array("armarketing", "objects"))),
            new Route("GET", "/\\d+/armarketinggeo", (r, m) -> structure1(array("armarketing", "geo"))),
            new Route("GET", "/\\d+/armarketinggeo/(\\d+)/marketing", (r, m) -> structure1(filter(array("armarketing", "geo"), g -> intOf(g, "marketingId") == Integer.parseInt(m.group(1))))),

            // CM API3: citizen contributions
            new Route("POST", "/\\d+/contribution/user/login", (r, m) -> contributionLogin(r)),
            new Route("POST", "/\\d+/contribution/user/logout", (r, m) -> contributionAnswer(tokens.remove(r.param("token")) != null, "Nicht angemeldet.")),
            new Route("POST", "/\\d+/contribution/user/register", (r, m) -> contributionRegister(r)),
            new Route("POST", "/\\d+/contribution/user/resetpw", (r, m) -> contributionAnswer(userByMail(r.param("mail")) != null, "E-Mail-Adresse unbekannt.")),
            new Route("POST", "/\\d+/contribution/selfie/create", (r, m) -> createContribution(r)),

            // CM API1: defect reports and their users
            new Route("GET", "/apps/buerger/ajax.php", (r, m) -> defects(r)),
            new Route("POST", "/apps/buerger/ajax.php", (r, m) -> defects(r)),

            // CM slim: waste calendar
            new Route("GET", "/v1/\\d+/waste/\\d+/types", (r, m) -> structure1(array("waste", "types"))),
            new Route("GET", "/v1/\\d+/waste/\\d+/districts", (r, m) -> structure1(array("waste", "districts"))),
            new Route("GET", "/v1/\\d+/waste/\\d+/dates", (r, m) -> structure1(wastePickups(r))),

            // photo gallery
            new Route("GET", "/service/api/gallerymodule/(\\d+)/gallery", (r, m) -> galleries(Integer.parseInt(m.group(1)))),
            new Route("GET", "/service/api/gallerymodule/(\\d+)/gallery/(\\d+)", (r, m) -> gallery(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)))),
            new Route("POST", "/service/api/gallerymodule/(\\d+)/gallery/new", (r, m) -> createGallery(Integer.parseInt(m.group(1)), r)),

            // push backend
            new Route("POST", "/api/push/register", (r, m) -> push(r, "success", new JsonPrimitive(true))),
            new Route("POST", "/api/(settings|news_settings)", (r, m) -> push(r, "success", new JsonPrimitive(1))),

            // sales sign-in
            new Route("POST", "/api/login", (r, m) -> salesLogin(r)),
            new Route("POST", "/api/invite", (r, m) -> salesInvite(r)),

            // weather and elevation, worked out for the asked place
            new Route("GET", "/data/2.5/weather", (r, m) -> weather(r)),
            new Route("GET", "/maps/api/elevation/json", (r, m) -> elevation(r.param("locations")))
    );

    // ---- data

    /**
     * A data file, read on first use. Dates may be written relative to the day the server runs:
     * {{today}}, {{today+3}}, {{today-3}}.
     */
    private JsonObject data(String name) {
        return data.computeIfAbsent(name, key -> {
            File file = new File(dataDir, key + ".json");
            try {
                if (!file.exists()) {
                    return new JsonObject();
                }
                Matcher matcher = RELATIVE_DATE.matcher(Files.readString(file.toPath()));
                StringBuilder text = new StringBuilder();
                while (matcher.find()) {
                    long days = matcher.group(1) == null ? 0 : Long.parseLong(matcher.group(1).replace("+", ""));
                    matcher.appendReplacement(text, LocalDate.now().plusDays(days).toString());
                }
                matcher.appendTail(text);
                return JsonParser.parseString(text.toString()).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("can't read " + file, e);
            }
        });
    }

    /**
     * The live list of a data file: what is added to it stays.
     */
    private JsonArray array(String name, String member) {
        JsonObject object = data(name);
        if (!object.has(member)) {
            object.add(member, new JsonArray());
        }
        return object.getAsJsonArray(member);
    }

    private static JsonArray filter(JsonArray array, Predicate<JsonObject> predicate) {
        JsonArray result = new JsonArray();
        for (JsonElement element : array) {
            if (predicate.test(element.getAsJsonObject())) {
                result.add(element);
            }
        }
        return result;
    }

    private static JsonArray byId(JsonArray array, String member, int id) {
        return filter(array, o -> intOf(o, member) == id);
    }

    private JsonArray inRealm(String file, String member, String realm) {
        return filter(array(file, member), o -> !o.has("mapHomepageId") || o.get("mapHomepageId").getAsString().equals(realm));
    }

    private static JsonArray one(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static int intOf(JsonObject object, String member) {
        return object.has(member) && !object.get(member).isJsonNull() ? object.get(member).getAsInt() : Integer.MIN_VALUE;
    }

    private static double doubleOf(JsonObject object, String member) {
        return object.get(member).getAsDouble();
    }

    private static String textOf(JsonObject object, String member) {
        return object.has(member) && !object.get(member).isJsonNull() ? object.get(member).getAsString() : "";
    }

    private static Set<Integer> idsOf(JsonObject object, String member, String idMember) {
        Set<Integer> ids = new HashSet<>();
        if (object.has(member)) {
            for (JsonElement element : object.getAsJsonArray(member)) {
                ids.add(intOf(element.getAsJsonObject(), idMember));
            }
        }
        return ids;
    }

    private static Set<Integer> idList(String text) {
        Set<Integer> ids = new HashSet<>();
        if (text != null) {
            for (String id : text.split("[+, ]+")) {
                if (!id.isEmpty()) {
                    ids.add(Integer.parseInt(id));
                }
            }
        }
        return ids;
    }

    private int nextId(JsonArray array, String member) {
        int max = 0;
        for (JsonElement element : array) {
            max = Math.max(max, intOf(element.getAsJsonObject(), member));
        }
        return max + 1;
    }

    private static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Great-circle distance in metres.
     */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- answers

    private static Response items(JsonArray items) {
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return Response.json(answer);
    }

    /**
     * The form of the CM answers that hold a row count: {"result":[{"meta":{"rows":n}},{"items":[...]}]}
     */
    private static Response structure1(JsonArray items) {
        JsonObject meta = new JsonObject();
        JsonObject rows = new JsonObject();
        rows.addProperty("rows", items.size());
        meta.add("meta", rows);
        JsonObject list = new JsonObject();
        list.add("items", items);
        JsonArray result = new JsonArray();
        result.add(meta);
        result.add(list);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return Response.json(answer);
    }

    private Response file(Request request, String path) {
        String name = request.param("id") != null ? request.param("id") : path.substring(path.lastIndexOf('/') + 1);
        byte[] content = uploads.get(name);
        File file = new File(new File(dataDir, "files"), name);
        try {
            if (content == null && !name.isEmpty() && file.isFile()) {
                content = Files.readAllBytes(file.toPath());
            }
        } catch (IOException e) {
            return Response.status(500, e.toString());
        }
        return content != null ? Response.file(name, content) : Response.status(404, "no such file: " + name);
    }

    // ---- map data

    /**
     * Sub categories with their number of points and overlays in the realm counted.
     */
    private JsonArray subCategories(String realm) {
        JsonArray subCategories = new JsonArray();
        JsonArray pois = inRealm("geoxl", "pois", realm);
        JsonArray overlays = inRealm("geoxl", "overlays", realm);
        for (JsonElement element : inRealm("geoxl", "subCategories", realm)) {
            JsonObject subCategory = element.getAsJsonObject().deepCopy();
            int id = intOf(subCategory, "id");
            subCategory.addProperty("poiCount", filter(pois, p -> idsOf(p, "subCategories", "id").contains(id)).size());
            subCategory.addProperty("poiCountOverlay", filter(overlays, o -> idsOf(o, "subcategories", "id").contains(id)).size());
            subCategories.add(subCategory);
        }
        return subCategories;
    }

    private Response openingStatusOfPoi(String realm, int poiId) {
        JsonArray poi = byId(inRealm("geoxl", "pois", realm), "id", poiId);
        if (poi.size() == 0) {
            return Response.status(404, "no such poi: " + poiId);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", openingStatus(poi.get(0).getAsJsonObject(), LocalDateTime.now()));
        return Response.json(answer);
    }

    private Response openingStatusOfAll(String realm, Request request) {
        Set<Integer> subCategoryIds = idList(request.param("catIds"));
        Set<Integer> mainCategoryIds = idList(request.param("mainCatIds"));
        for (JsonElement element : array("geoxl", "subCategories")) {
            if (mainCategoryIds.contains(intOf(element.getAsJsonObject(), "mainCatId"))) {
                subCategoryIds.add(intOf(element.getAsJsonObject(), "id"));
            }
        }
        boolean all = request.param("catIds") == null && request.param("mainCatIds") == null;
        JsonArray statuses = new JsonArray();
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement poi : inRealm("geoxl", "pois", realm)) {
            Set<Integer> ids = idsOf(poi.getAsJsonObject(), "subCategories", "id");
            ids.retainAll(subCategoryIds);
            if (all || !ids.isEmpty()) {
                statuses.add(openingStatus(poi.getAsJsonObject(), now));
            }
        }
        return items(statuses);
    }

    /**
     * Open, closing within half an hour, or closed at the given time, by the point's opening hours:
     * eight lists of intervals, Monday to Sunday and holidays, an empty start time for a closed day.
     * Without hours the status is unknown.
     */
    static JsonObject openingStatus(JsonObject poi, LocalDateTime time) {
        JsonObject status = new JsonObject();
        status.addProperty("objectId", intOf(poi, "id"));
        int code = -1;
        String text = "Öffnungszeiten unbekannt";
        JsonArray weekdays = poi.has("openingHours") ? poi.getAsJsonArray("openingHours") : new JsonArray();
        int today = time.getDayOfWeek().getValue() - 1;
        if (weekdays.size() > today) {
            code = 0;
            text = "geschlossen";
            for (JsonElement interval : weekdays.get(today).getAsJsonArray()) {
                String from = textOf(interval.getAsJsonObject(), "fromTime");
                String until = textOf(interval.getAsJsonObject(), "untilTime");
                if (from.isEmpty() || until.isEmpty()) {
                    continue;
                }
                LocalTime now = time.toLocalTime();
                LocalTime closing = LocalTime.parse(until);
                if (!now.isBefore(LocalTime.parse(from)) && now.isBefore(closing)) {
                    boolean soon = ChronoUnit.MINUTES.between(now, closing) <= 30;
                    code = soon ? 2 : 1;
                    text = (soon ? "schließt bald, um " : "geöffnet bis ") + until + " Uhr";
                }
            }
        }
        status.addProperty("status", code == 1 || code == 2 ? "open" : code == 0 ? "closed" : "unknown");
        status.addProperty("text", text);
        status.addProperty("class", code == 1 ? "open" : code == 2 ? "nearly" : code == 0 ? "closed" : "unknown");
        status.addProperty("statusCode", code);
        status.addProperty("classCode", code);
        return status;
    }

    /**
     * Points and overlays saved after the given time (seconds since 1970).
     */
    private Response updatesSince(String realm, long since) {
        Predicate<JsonObject> newer = o -> o.has("saveDate")
                && LocalDateTime.parse(textOf(o, "saveDate"), DATE_TIME).atZone(ZoneId.systemDefault()).toEpochSecond() > since;
        int pois = filter(inRealm("geoxl", "pois", realm), newer).size();
        int overlays = filter(inRealm("geoxl", "overlays", realm), newer).size();
        JsonObject update = new JsonObject();
        update.addProperty("newData", pois + overlays > 0);
        update.addProperty("newObjectCount", pois);
        update.addProperty("newOverlayCount", overlays);
        return structure1(one(update));
    }

    // ---- news

    /**
     * Newest first.
     */
    private JsonArray articlesOfCategory(int categoryId) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement element : array("news", "articles")) {
            if (idsOf(element.getAsJsonObject(), "categories", "id").contains(categoryId)) {
                articles.add(element.getAsJsonObject());
            }
        }
        articles.sort(Comparator.comparing((JsonObject a) -> textOf(a, "dateFrom")).reversed());
        JsonArray result = new JsonArray();
        articles.forEach(result::add);
        return result;
    }

    /**
     * Articles about places within the radius [km] of the asked position, nearest first, each with
     * the nearest of its places; newsHpId limits them to news categories.
     */
    private JsonArray newsAreaArticles(String realm, Request request) {
        double latitude = request.doubleParam("coordLat", 0);
        double longitude = request.doubleParam("coordLng", 0);
        double radiusKm = request.doubleParam("radius", Double.MAX_VALUE);
        Set<Integer> categories = idList(request.param("newsHpId"));
        JsonArray pois = inRealm("geoxl", "pois", realm);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : array("news", "articles")) {
            JsonObject article = element.getAsJsonObject();
            Set<Integer> articleCategories = idsOf(article, "categories", "id");
            articleCategories.retainAll(categories);
            if (!categories.isEmpty() && articleCategories.isEmpty()) {
                continue;
            }
            JsonObject nearest = null;
            double nearestKm = Double.MAX_VALUE;
            for (int poiId : idsOf(article, "relatedPois", "objectId")) {
                for (JsonElement poi : byId(pois, "id", poiId)) {
                    double km = distance(latitude, longitude, doubleOf(poi.getAsJsonObject(), "latitude"), doubleOf(poi.getAsJsonObject(), "longitude")) / 1000;
                    if (km < nearestKm) {
                        nearestKm = km;
                        nearest = poi.getAsJsonObject();
                    }
                }
            }
            if (nearest != null && nearestKm <= radiusKm) {
                found.add(newsAreaArticle(article, nearest, nearestKm));
            }
        }
        found.sort(Comparator.comparingDouble(a -> a.get("distance").getAsDouble()));
        JsonArray result = new JsonArray();
        found.forEach(result::add);
        return result;
    }

    private JsonArray newsOfPoi(String realm, int poiId) {
        JsonArray result = new JsonArray();
        JsonArray poi = byId(inRealm("geoxl", "pois", realm), "id", poiId);
        for (JsonElement element : array("news", "articles")) {
            JsonObject article = element.getAsJsonObject();
            if (idsOf(article, "relatedPois", "objectId").contains(poiId)) {
                for (JsonElement place : poi) {
                    result.add(newsAreaArticle(article, place.getAsJsonObject(), 0));
                }
            }
        }
        return result;
    }

    private JsonObject newsAreaArticle(JsonObject article, JsonObject poi, double distanceKm) {
        JsonObject result = article.deepCopy();
        Set<Integer> categories = idsOf(article, "categories", "id");
        result.addProperty("newsHomepageId", categories.isEmpty() ? 0 : categories.iterator().next());
        result.addProperty("objectName", textOf(poi, "objectName"));
        result.addProperty("distance", Math.round(distanceKm * 100) / 100.0);
        for (int subCategoryId : idsOf(poi, "subCategories", "id")) {
            for (JsonElement subCategory : byId(array("geoxl", "subCategories"), "id", subCategoryId)) {
                result.addProperty("icon", textOf(subCategory.getAsJsonObject(), "icon"));
                for (JsonElement mainCategory : byId(array("geoxl", "mainCategories"), "id", intOf(subCategory.getAsJsonObject(), "mainCatId"))) {
                    result.addProperty("mainCatIcon", textOf(mainCategory.getAsJsonObject(), "mainCatIcon"));
                }
            }
        }
        return result;
    }

    // ---- events

    /**
     * Events of the calendar that have not ended, the soonest first, of one category if given.
     */
    private JsonArray events(String realm, Integer categoryId) {
        String today = LocalDate.now().toString();
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement element : inRealm("events", "events", realm)) {
            JsonObject event = element.getAsJsonObject();
            if (textOf(event, "dateTo").compareTo(today) >= 0
                    && (categoryId == null || idsOf(event, "calendarCategories", "id").contains(categoryId))) {
                events.add(event);
            }
        }
        events.sort(Comparator.comparing((JsonObject e) -> textOf(e, "dateFrom")).thenComparing(e -> textOf(e, "timeFrom")));
        JsonArray result = new JsonArray();
        events.forEach(result::add);
        return result;
    }

    // ---- AR game

    private JsonArray collectedTargets(int gameId, int userId) {
        JsonArray result = new JsonArray();
        for (JsonElement collected : array("games", "collected")) {
            JsonObject move = collected.getAsJsonObject();
            if (intOf(move, "userId") == userId) {
                for (JsonElement target : filter(array("games", "targets"), t -> intOf(t, "gameId") == gameId && intOf(t, "targetId") == intOf(move, "targetId"))) {
                    JsonObject userTarget = target.getAsJsonObject().deepCopy();
                    userTarget.addProperty("userId", userId);
                    userTarget.addProperty("date", textOf(move, "date"));
                    result.add(userTarget);
                }
            }
        }
        return result;
    }

    private JsonObject userScore(int userId) {
        int collected = 0;
        for (JsonElement move : filter(array("games", "collected"), c -> intOf(c, "userId") == userId)) {
            for (JsonElement target : filter(array("games", "targets"), t -> intOf(t, "targetId") == intOf(move.getAsJsonObject(), "targetId"))) {
                collected += intOf(target.getAsJsonObject(), "points");
            }
        }
        int redeemed = 0;
        for (JsonElement move : filter(array("games", "redeemed"), c -> intOf(c, "userId") == userId)) {
            for (JsonElement item : byId(array("games", "shoppingItems"), "id", intOf(move.getAsJsonObject(), "shoppingItemId"))) {
                redeemed += intOf(item.getAsJsonObject(), "price");
            }
        }
        JsonObject score = new JsonObject();
        score.addProperty("userId", userId);
        score.addProperty("collectedPoints", collected);
        score.addProperty("redeemedPoints", redeemed);
        score.addProperty("availableScore", collected - redeemed);
        return score;
    }

    private static Response gameAnswer(boolean ok, String errorMessage) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", ok ? "TRUE" : "FALSE");
        answer.addProperty("errorMsg", ok ? "" : errorMessage);
        return structure1(one(answer));
    }

    /**
     * One set of citizen accounts serves the defect reports, the contributions, the game and the
     * gallery.
     */
    private JsonObject citizen(int userId) {
        JsonArray users = filter(array("users", "citizens"), u -> intOf(u, "id") == userId);
        return users.size() > 0 ? users.get(0).getAsJsonObject() : null;
    }

    private Response registerToGame(Request request) {
        int userId = request.intParam("userid", -1);
        if (citizen(userId) == null) {
            return gameAnswer(false, "Unbekannter Benutzer.");
        }
        JsonObject registration = new JsonObject();
        registration.addProperty("userId", userId);
        registration.addProperty("gameId", request.intParam("gameid", -1));
        registration.addProperty("initialGameScore", request.intParam("initialgamescore", 0));
        array("games", "registrations").add(registration);
        return gameAnswer(true, null);
    }

    private Response collectTarget(Request request) {
        int userId = request.intParam("userid", -1);
        int targetId = request.intParam("targetid", -1);
        if (citizen(userId) == null) {
            return gameAnswer(false, "Unbekannter Benutzer.");
        }
        if (filter(array("games", "targets"), t -> intOf(t, "targetId") == targetId).size() == 0) {
            return gameAnswer(false, "Unbekanntes Ziel.");
        }
        if (filter(array("games", "collected"), c -> intOf(c, "userId") == userId && intOf(c, "targetId") == targetId).size() > 0) {
            return gameAnswer(false, "Dieses Ziel haben Sie schon gefunden.");
        }
        JsonObject move = new JsonObject();
        move.addProperty("userId", userId);
        move.addProperty("targetId", targetId);
        move.addProperty("date", now());
        array("games", "collected").add(move);
        return gameAnswer(true, null);
    }

    private Response redeem(Request request) {
        int userId = request.intParam("userid", -1);
        int itemId = request.intParam("shoppingitemid", -1);
        JsonArray item = byId(array("games", "shoppingItems"), "id", itemId);
        if (item.size() == 0) {
            return gameAnswer(false, "Unbekannter Gewinn.");
        }
        if (intOf(userScore(userId), "availableScore") < intOf(item.get(0).getAsJsonObject(), "price")) {
            return gameAnswer(false, "Zu wenig Punkte.");
        }
        JsonObject move = new JsonObject();
        move.addProperty("userId", userId);
        move.addProperty("shoppingItemId", itemId);
        move.addProperty("date", now());
        array("games", "redeemed").add(move);
        return gameAnswer(true, null);
    }

    // ---- contributions

    private JsonObject userByMail(String mail) {
        JsonArray users = filter(array("users", "citizens"), u -> textOf(u, "mail").equalsIgnoreCase(mail == null ? "" : mail));
        return users.size() > 0 ? users.get(0).getAsJsonObject() : null;
    }

    private static Response contributionAnswer(boolean ok, String errorMessage) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", ok);
        answer.addProperty("errorMessage", ok ? "" : errorMessage);
        return structure1(one(answer));
    }

    private Response contributionLogin(Request request) {
        JsonObject user = userByMail(request.param("mail"));
        JsonObject answer = new JsonObject();
        boolean ok = user != null && textOf(user, "pwdHash").equals(request.param("pwdhash"));
        answer.addProperty("success", ok);
        answer.addProperty("errorMessage", ok ? "" : "E-Mail-Adresse oder Passwort falsch.");
        if (ok) {
            String token = UUID.randomUUID().toString();
            tokens.put(token, intOf(user, "id"));
            answer.addProperty("contributionUserId", intOf(user, "id"));
            answer.addProperty("token", token);
        }
        return structure1(one(answer));
    }

    private Response contributionRegister(Request request) {
        String mail = request.param("mail");
        if (mail == null || !mail.contains("@")) {
            return contributionAnswer(false, "Ungültige E-Mail-Adresse.");
        }
        if (userByMail(mail) != null) {
            return contributionAnswer(false, "Diese E-Mail-Adresse ist schon registriert.");
        }
        JsonArray users = array("users", "citizens");
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId(users, "id"));
        user.addProperty("mail", mail);
        user.addProperty("pwdHash", request.param("pwdhash"));
        user.addProperty("firstName", request.param("firstname"));
        user.addProperty("lastName", request.param("lastname"));
        users.add(user);
        return contributionAnswer(true, null);
    }

    /**
     * A contribution becomes a point of the map in the contribution sub category, with its picture.
     */
    private Response createContribution(Request request) {
        Integer userId = tokens.get(request.param("token"));
        if (userId == null) {
            return contributionAnswer(false, "Bitte melden Sie sich an.");
        }
        JsonArray pois = array("geoxl", "pois");
        JsonObject user = citizen(userId);
        JsonObject poi = new JsonObject();
        int id = nextId(pois, "id");
        poi.addProperty("id", id);
        poi.addProperty("mapHomepageId", request.intParam("maphpid", 0));
        poi.addProperty("selfieUserId", userId);
        poi.addProperty("selfieUserFirstName", textOf(user, "firstName"));
        poi.addProperty("selfieUserLastName", textOf(user, "lastName"));
        poi.addProperty("objectName", request.param("title"));
        poi.addProperty("objectDescription", request.param("description"));
        poi.addProperty("latitude", request.doubleParam("latitude", 0));
        poi.addProperty("longitude", request.doubleParam("longitude", 0));
        poi.addProperty("saveDate", now());
        poi.addProperty("objectPicture01", "");
        if (request.files.containsKey("picture01")) {
            String picture = "contribution-" + id + ".jpg";
            uploads.put(picture, request.files.get("picture01"));
            poi.addProperty("objectPicture01", picture);
        }
        JsonObject subCategory = new JsonObject();
        subCategory.addProperty("id", data("server").get("contributionSubCategoryId").getAsInt());
        poi.add("subCategories", one(subCategory));
        pois.add(poi);
        return contributionAnswer(true, null);
    }

    // ---- defect reports (CM API1: one script, the action in the query)

    private Response defects(Request request) {
        String action = String.valueOf(request.param("action"));
        int cityId = request.intParam("cityId", -1);
        JsonArray defects = array("defects", "defects");
        JsonArray comments = array("defects", "comments");
        JsonObject answer = new JsonObject();
        switch (action) {
            case "getdefects":
                JsonArray list = new JsonArray();
                for (JsonElement defect : filter(defects, d -> intOf(d, "cityId") == cityId)) {
                    JsonObject item = defect.getAsJsonObject().deepCopy();
                    item.addProperty("id", intOf(item, "defectId"));
                    item.addProperty("locationName", textOf(item, "location"));
                    list.add(item);
                }
                answer.add("items", list);
                return Response.json(answer);
            case "getdefectdetails":
                JsonArray defect = filter(defects, d -> intOf(d, "cityId") == cityId && intOf(d, "defectId") == request.intParam("defectId", -1));
                if (defect.size() == 0) {
                    return Response.status(404, "no such defect");
                }
                answer.add("item", defect.get(0));
                return Response.json(answer);
            case "getcommentsfordefect":
                answer.add("items", filter(comments, c -> intOf(c, "defectId") == request.intParam("defectId", -1)));
                return Response.json(answer);
            case "getcomment":
                JsonArray comment = byId(comments, "id", request.intParam("commentId", -1));
                if (comment.size() == 0) {
                    return Response.status(404, "no such comment");
                }
                answer.add("item", comment.get(0));
                return Response.json(answer);
            case "upload":
                if (!request.files.containsKey("file")) {
                    return Response.status(400, "no file");
                }
                String name = "defect-" + (uploads.size() + 1) + ".jpg";
                uploads.put(name, request.files.get("file"));
                return Response.json(new JsonPrimitive(name));
            case "createdefect":
                return createDefect(request, defects);
            case "createcomment":
                return createDefectComment(request, defects, comments);
            case "register":
                return defectRegister(request);
            case "login":
                return defectLogin(request);
            case "logout":
                return Response.json(new JsonObject());
            default:
                return Response.status(404, "no such action: " + action);
        }
    }

    /**
     * A new report starts with status 1 (new). The answer "1" means stored.
     */
    private Response createDefect(Request request, JsonArray defects) {
        JsonObject user = citizen(request.intParam("userId", -1));
        if (user == null || TextUtil.isBlank(request.param("title"))) {
            return Response.json(new JsonPrimitive("0"));
        }
        JsonObject defect = new JsonObject();
        defect.addProperty("defectId", nextId(defects, "defectId"));
        defect.addProperty("cityId", request.intParam("cityId", -1));
        defect.addProperty("title", request.param("title"));
        defect.addProperty("description", request.param("description"));
        defect.addProperty("location", request.param("location"));
        defect.addProperty("created", now());
        defect.addProperty("firstName", textOf(user, "firstName"));
        defect.addProperty("lastName", textOf(user, "lastName"));
        defect.addProperty("status", 1);
        defect.addProperty("imageName", request.param("imageName"));
        defect.addProperty("latitude", request.doubleParam("latitude", 0));
        defect.addProperty("longitude", request.doubleParam("longitude", 0));
        defect.addProperty("assignation", request.param("assignation"));
        defects.add(defect);
        return Response.json(new JsonPrimitive("1"));
    }

    private Response createDefectComment(Request request, JsonArray defects, JsonArray comments) {
        JsonObject user = citizen(request.intParam("userId", -1));
        int defectId = request.intParam("defectId", -1);
        if (user == null || filter(defects, d -> intOf(d, "defectId") == defectId).size() == 0) {
            return Response.status(403, "unknown user or defect");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextId(comments, "id"));
        comment.addProperty("defectId", defectId);
        comment.addProperty("userId", intOf(user, "id"));
        comment.addProperty("firstName", textOf(user, "firstName"));
        comment.addProperty("lastName", textOf(user, "lastName"));
        comment.addProperty("description", request.param("description"));
        comment.addProperty("timestamp", now());
        comments.add(comment);
        // a bare 1, not a JSON text: the app reads the body's first line
        return Response.status(200, "1");
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("text", text);
        return message;
    }

    private Response defectRegister(Request request) {
        JsonObject answer = new JsonObject();
        String mail = request.param("usrEmail");
        JsonArray users = array("users", "citizens");
        if (mail == null || !mail.contains("@")) {
            answer.add("error", message("Ungültige E-Mail-Adresse."));
        } else if (userByMail(mail) != null) {
            answer.add("error", message("Diese E-Mail-Adresse ist schon registriert."));
        } else {
            JsonObject user = new JsonObject();
            user.addProperty("id", nextId(users, "id"));
            user.addProperty("mail", mail);
            user.addProperty("pwdHash", request.param("pwdHash"));
            user.addProperty("firstName", request.param("firstName"));
            user.addProperty("lastName", request.param("lastName"));
            user.addProperty("privacyTermAccepted", request.intParam("privacyTermAccepted", 0));
            users.add(user);
            answer.add("ok", message("Sie sind registriert und können sich jetzt anmelden."));
        }
        return Response.json(answer);
    }

    private Response defectLogin(Request request) {
        JsonObject answer = new JsonObject();
        JsonObject user = userByMail(request.param("usrEmail"));
        if (user == null || !textOf(user, "pwdHash").equals(request.param("pwdHash"))) {
            answer.add("error", message("E-Mail-Adresse oder Passwort falsch."));
        } else {
            JsonObject ok = new JsonObject();
            ok.addProperty("userId", intOf(user, "id"));
            ok.addProperty("privacyTermAccepted", intOf(user, "privacyTermAccepted"));
            answer.add("ok", ok);
        }
        return Response.json(answer);
    }

    // ---- waste calendar

    /**
     * Pickup dates from today on, for the days asked, of the asked types and districts (all when
     * not given), worked out from each round's first date and interval in days.
     */
    private JsonArray wastePickups(Request request) {
        Set<Integer> types = idList(request.param("type"));
        Set<Integer> districts = idList(request.param("district"));
        LocalDate today = LocalDate.now();
        LocalDate last = today.plusDays(Math.min(request.intParam("days", WASTE_DAYS_AHEAD_AT_MOST), WASTE_DAYS_AHEAD_AT_MOST));
        List<JsonObject> pickups = new ArrayList<>();
        for (JsonElement element : array("waste", "rounds")) {
            JsonObject round = element.getAsJsonObject();
            int type = intOf(round, "wasteTypeId");
            int district = intOf(round, "districtId");
            if ((!types.isEmpty() && !types.contains(type)) || (!districts.isEmpty() && !districts.contains(district))) {
                continue;
            }
            LocalDate date = LocalDate.parse(textOf(round, "firstDate"));
            int every = intOf(round, "everyDays");
            if (date.isBefore(today)) {
                date = date.plusDays((ChronoUnit.DAYS.between(date, today) + every - 1) / every * every);
            }
            for (; !date.isAfter(last); date = date.plusDays(every)) {
                JsonObject pickup = new JsonObject();
                pickup.addProperty("date", date.toString());
                pickup.addProperty("wasteTypeId", type);
                pickup.addProperty("wasteTypeName", textOf(byId(array("waste", "types"), "id", type).get(0).getAsJsonObject(), "name"));
                pickup.addProperty("districtName", textOf(byId(array("waste", "districts"), "id", district).get(0).getAsJsonObject(), "name"));
                pickups.add(pickup);
            }
        }
        pickups.sort(Comparator.comparing((JsonObject p) -> textOf(p, "date")).thenComparing(p -> textOf(p, "wasteTypeName")));
        JsonArray result = new JsonArray();
        pickups.forEach(result::add);
        return result;
    }

    // ---- gallery

    private Response galleries(int moduleId) {
        JsonArray list = new JsonArray();
        for (JsonElement element : filter(array("galleries", "galleries"), g -> intOf(g, "moduleId") == moduleId)) {
            JsonObject gallery = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", intOf(gallery, "id"));
            item.addProperty("title", textOf(gallery, "title"));
            JsonArray pictures = gallery.getAsJsonArray("pictureList");
            item.addProperty("imageName", pictures.size() > 0 ? textOf(pictures.get(0).getAsJsonObject(), "fileName") : "");
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("galleryItemList", list);
        return Response.json(answer);
    }

    private Response gallery(int moduleId, int id) {
        JsonArray gallery = filter(array("galleries", "galleries"), g -> intOf(g, "moduleId") == moduleId && intOf(g, "id") == id);
        return gallery.size() > 0 ? Response.json(gallery.get(0)) : Response.status(404, "no such gallery");
    }

    /**
     * Needs a picture, and a known user's id in the authID header if one is sent; without it the
     * sender is anonymous.
     */
    private Response createGallery(int moduleId, Request request) {
        JsonObject answer = new JsonObject();
        String authId = request.headers.get("authid");
        JsonObject user = authId == null ? new JsonObject() : citizen(Integer.parseInt(authId.trim()));
        if (user == null || !request.files.containsKey("picture1File")) {
            answer.addProperty("code", user == null ? 401 : 400);
            answer.addProperty("message", user == null ? "Nicht angemeldet." : "Kein Bild.");
            return Response.json(answer);
        }
        JsonArray galleries = array("galleries", "galleries");
        int id = nextId(galleries, "id");
        String picture = "gallery-" + id + "-1.jpg";
        uploads.put(picture, request.files.get("picture1File"));
        JsonObject gallery = new JsonObject();
        gallery.addProperty("moduleId", moduleId);
        gallery.addProperty("id", id);
        gallery.addProperty("title", request.param("galleryTitle"));
        gallery.addProperty("description", request.param("galleryDescription"));
        gallery.addProperty("locationName", request.param("galleryLocation"));
        gallery.addProperty("firstName", textOf(user, "firstName"));
        gallery.addProperty("lastName", textOf(user, "lastName"));
        gallery.addProperty("created", now());
        JsonObject pictureEntry = new JsonObject();
        pictureEntry.addProperty("fileName", picture);
        gallery.add("pictureList", one(pictureEntry));
        galleries.add(gallery);
        answer.addProperty("code", 201);
        answer.addProperty("message", "Galerie angelegt.");
        return Response.json(answer);
    }

    // ---- push, sales

    private Response push(Request request, String member, JsonPrimitive value) {
        if (TextUtil.isBlank(request.param("token"))) {
            return Response.status(400, "no token");
        }
        pushRequests.add(new HashMap<>(request.params));
        JsonObject answer = new JsonObject();
        answer.add(member, value);
        return Response.json(answer);
    }

    /**
     * Only an account of users.json with that e-mail address and the SHA-1 of that password.
     */
    private Response salesLogin(Request request) {
        for (JsonElement element : array("users", "salesAccounts")) {
            JsonObject account = element.getAsJsonObject();
            if (textOf(account, "email").equalsIgnoreCase(String.valueOf(request.param("email")))
                    && textOf(account, "passwordSha1").equals(sha1(String.valueOf(request.param("password"))))) {
                JsonObject answer = new JsonObject();
                answer.add("result", account.get("commune"));
                return Response.json(answer);
            }
        }
        return Response.status(401, "wrong e-mail address or password");
    }

    /**
     * 442 for an e-mail address that is no address or was invited already.
     */
    private Response salesInvite(Request request) {
        String email = request.param("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Response.status(442, "invalid e-mail address");
        }
        for (Map<String, List<String>> invite : salesInvites) {
            if (email.equalsIgnoreCase(invite.get("email").get(0))) {
                return Response.status(442, "already invited");
            }
        }
        salesInvites.add(new HashMap<>(request.params));
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        return Response.json(answer);
    }

    // ---- weather, elevation

    /**
     * The weather of the nearest station of weather.json, temperature in the asked units
     * (metric: °C, imperial: °F, else Kelvin).
     */
    private Response weather(Request request) {
        // No appid is checked, whereas OpenWeatherMap answers 401 without a valid key.
        double latitude = request.doubleParam("lat", 0);
        double longitude = request.doubleParam("lon", 0);
        JsonObject nearest = null;
        for (JsonElement element : array("weather", "stations")) {
            JsonObject station = element.getAsJsonObject();
            if (nearest == null || distance(latitude, longitude, doubleOf(station, "lat"), doubleOf(station, "lon"))
                    < distance(latitude, longitude, doubleOf(nearest, "lat"), doubleOf(nearest, "lon"))) {
                nearest = station;
            }
        }
        if (nearest == null) {
            return Response.status(404, "no weather data");
        }
        double celsius = doubleOf(nearest, "tempCelsius");
        String units = String.valueOf(request.param("units"));
        JsonObject main = new JsonObject();
        main.addProperty("temp", "metric".equals(units) ? celsius : "imperial".equals(units) ? celsius * 9 / 5 + 32 : celsius + 273.15);
        JsonObject weather = new JsonObject();
        weather.addProperty("main", textOf(nearest, "main"));
        weather.addProperty("description", textOf(nearest, "description"));
        weather.addProperty("icon", textOf(nearest, "icon"));
        JsonObject answer = new JsonObject();
        answer.add("main", main);
        answer.add("weather", one(weather));
        answer.addProperty("name", textOf(nearest, "name"));
        return Response.json(answer);
    }

    /**
     * Heights of the asked places ("lat,lng|lat,lng"), weighted by inverse squared distance from the
     * measured points of elevation.json.
     */
    private Response elevation(String locations) {
        JsonArray results = new JsonArray();
        // The status is always OK and no key is checked, whereas the Google Elevation API answers
        // REQUEST_DENIED without a key and INVALID_REQUEST for a location it can't read, where
        // parseDouble or the array index throws here.
        for (String location : String.valueOf(locations).split("\\|")) {
            String[] latLng = location.split(",");
            double latitude = Double.parseDouble(latLng[0]);
            double longitude = Double.parseDouble(latLng[1]);
            double weights = 0;
            double weighted = 0;
            Double exact = null;
            for (JsonElement element : array("elevation", "points")) {
                JsonObject point = element.getAsJsonObject();
                double d = distance(latitude, longitude, doubleOf(point, "lat"), doubleOf(point, "lng"));
                if (d < 1) {
                    exact = doubleOf(point, "elevation");
                }
                weights += 1 / (d * d);
                weighted += doubleOf(point, "elevation") / (d * d);
            }
            JsonObject result = new JsonObject();
            result.addProperty("elevation", exact != null ? exact : weights > 0 ? weighted / weights : 0);
            JsonObject place = new JsonObject();
            place.addProperty("lat", latitude);
            place.addProperty("lng", longitude);
            result.add("location", place);
            results.add(result);
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.addProperty("status", "OK");
        return Response.json(answer);
    }

    private static class TextUtil {
        static boolean isBlank(String text) {
            return text == null || text.trim().isEmpty();
        }
    }
}
