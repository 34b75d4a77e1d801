/*
 * Answers the app's form posts with JSON, serves two HTML pages, and serves JPEG images from a JDK
 * HttpServer. All state lives in maps filled from a seed file. handle routes each request by path:
 * images go through imageBytes, pages through page, and api endpoints through params, api and the
 * list, array and json builders. An ApiError becomes its HTTP code with an error body, and any
 * other exception becomes a 500. register gives a user an id and a random hex token, and later
 * calls that need a user must send both or they get status logout.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (the real one is not here): the dp2020/api/*.php endpoints the app
 * posts forms to, two legal pages, and the images it hands out. Everything lives in memory, seeded
 * from stubs/server/seed.txt (or the file named by the system property stubserver.seed). Images are
 * solid-colour placeholder JPEGs made on demand; uploaded photos are kept as sent.
 *
 * Start: java stubs/server/stubserver/StubServer.java [port]   (default 8089, on 127.0.0.1)
 * In tests: StubServer s = StubServer.start(0); ... s.baseUrl() ... s.stop();
 *
 * Lists that the app reads with getString and re-parses (images, categories, details) are sent as
 * strings holding JSON, which both Android's org.json and json.org's accept. Replies carry no cache
 * headers, so Volley's cache never answers for another page.
 */
public class StubServer {

    static final int TRENDING_ROW_SIZE = 10;
    /**
     * Newest first: the order is ascending by time then id, reversed as a whole, so when two times
     * are equal the higher id comes first.
     */
    static final Comparator<Image> BY_DATE = Comparator.comparingLong((Image i) -> i.time).thenComparingInt(i -> i.id).reversed();
    /**
     * Most downloads first, with ties falling back to BY_DATE, so two images with 5 downloads each
     * come newest first.
     */
    static final Comparator<Image> BY_DOWNLOADS = Comparator.comparingInt((Image i) -> i.downloads).reversed().thenComparing(BY_DATE);

    static final class Category {
        int id, colour;
        String name;
    }

    static final class Image {
        int id, cid, downloads, colour;
        long time;
        String ownerId, tags = "";
        byte[] jpeg;   // null for seeded images: generated from colour when first served
    }

    static final class User {
        String id, email, name, userName, photo, token, fcm = "";
    }

    /** A request the server refuses: answered with this HTTP code and {"status":"error","message":..}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final String base;
    private final Map<Integer, Category> categories = new LinkedHashMap<>();
    private final Map<Integer, Image> images = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<Integer, byte[]> iconCache = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextImageId = 1, nextUserId = 1;

    private StubServer(int port, Path seed) throws IOException {
        loadSeed(seed);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);   // default executor: one thread, requests one at a time
        server.start();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server listening on " + s.baseUrl() + " (" + s.images.size() + " images)");
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port; see baseUrl()). */
    public static StubServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        Path seed = Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.txt"));
        try {
            return new StubServer(port, seed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** "http://127.0.0.1:<port>/", the value the app's url() must return. */
    public String baseUrl() {
        return base;
    }

    /** The push token stored for a user ("" if none, null for an unknown id); for tests. */
    public String fcm(String userId) {
        User u = users.get(userId);
        return u == null ? null : u.fcm;
    }

    // ---- seed ------------------------------------------------------------------------------

    private void loadSeed(Path seed) throws IOException {
        if (!Files.exists(seed))
            throw new IOException("seed file not found: " + seed.toAbsolutePath() + " (run from the project folder or set -Dstubserver.seed)");
        for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
            // A limit of four fields lets a category name hold spaces. Image lines are split again
            // without the limit because they use six fields.
            String[] f = line.trim().split("\\s+", 4);
            if (f[0].equals("category") && f.length == 4) {
                Category c = new Category();
                c.id = Integer.parseInt(f[1]);
                c.colour = Integer.parseInt(f[2], 16);
                c.name = f[3];
                categories.put(c.id, c);
            } else if (f[0].equals("image")) {
                String[] g = line.trim().split("\\s+");
                Image i = new Image();
                i.id = Integer.parseInt(g[1]);
                i.cid = Integer.parseInt(g[2]);
                i.downloads = Integer.parseInt(g[3]);
                // A date such as 2020-03-01 becomes noon UTC on that day, in epoch milliseconds.
                i.time = LocalDate.parse(g[4]).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
                i.colour = Integer.parseInt(g[5], 16);
                images.put(i.id, i);
                nextImageId = Math.max(nextImageId, i.id + 1);
            }
        }
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/") && path.endsWith(".jpg")) {
                byte[] jpeg = imageBytes(path.substring(8, path.length() - 4));
                if (jpeg == null)
                    send(ex, 404, "application/json; charset=utf-8", error("no such image"));
                else
                    send(ex, 200, "image/jpeg", jpeg);
            } else if (path.equals("/dp2020/dmca.html") || path.equals("/dp2020/privacy.html")) {
                send(ex, 200, "text/html; charset=utf-8", page(path.contains("dmca")));
            } else if (path.startsWith("/dp2020/api/") && path.endsWith(".php")) {
                String reply;
                int code = 200;
                try {
                    reply = api(path.substring(12, path.length() - 4), params(ex));
                } catch (ApiError e) {
                    code = e.code;
                    reply = json("status", "error", "message", e.getMessage());
                }
                System.out.println(ex.getRequestMethod() + " " + path + " -> " + code);
                send(ex, code, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "application/json; charset=utf-8", error("not found: " + path));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", error(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static byte[] error(String message) {
        return json("status", "error", "message", message).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The form fields of the POST body (application/x-www-form-urlencoded), plus any query string. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // The query and body are joined with '&' and decoded the same way. A key found in both
        // keeps the body's value because it is put later, and a part with no '=' maps to "".
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (part.isEmpty())
                continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    private static byte[] page(boolean dmca) {
        String title = dmca ? "DMCA" : "Privacy Policy";
        String text = dmca
                ? "If an image here infringes your copyright, write to the developer with a link to it and it will be removed."
                : "The app stores your name, e-mail and uploaded photos only to run its features. Nothing is sold or shared.";
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    // ---- endpoints -------------------------------------------------------------------------

    private String api(String name, Map<String, String> p) throws IOException {
        switch (name) {
            case "latest":          // key, package, start, limit, version
                need(p, "key", "package");
                return list(sorted(images.values(), BY_DATE), p);
            case "categories": {    // key, package
                need(p, "key", "package");
                List<String> list = new ArrayList<>();
                for (Category c : categories.values())
                    list.add(json("id", c.id, "name", c.name, "image", base + "images/cat" + c.id + ".jpg"));
                return json("status", "success", "categories", "[" + String.join(",", list) + "]");
            }
            case "categorydp": {    // key, package, id, start, limit, order = date | downloads
                need(p, "key", "package", "id");
                int cid = number(p, "id");
                Comparator<Image> order = "downloads".equals(p.get("order")) ? BY_DOWNLOADS : BY_DATE;
                return list(sorted(images.values().stream().filter(i -> i.cid == cid).collect(Collectors.toList()), order), p);
            }
            case "trending":        // key, package, name, type, start, limit
                need(p, "key", "package", "type");
                return list(trending(p.get("type"), p.getOrDefault("name", "")), p);
            case "trendingcategories": {  // key, package
                need(p, "key", "package");
                List<String> rows = new ArrayList<>();
                rows.add(row("downloads", "Most Downloaded", "downloads"));
                rows.add(row("latest", "Latest", "latest"));
                for (Category c : categories.values())
                    if (images.values().stream().anyMatch(i -> i.cid == c.id))
                        rows.add(row("" + c.id, c.name, "category"));
                return "{\"status\":\"success\",\"data\":[" + String.join(",", rows) + "]}";
            }
            case "relatedimages": {  // key, package, id, cid
                need(p, "key", "package", "id", "cid");
                int id = number(p, "id"), cid = number(p, "cid");
                List<Image> list = sorted(images.values().stream().filter(i -> i.cid == cid && i.id != id).collect(Collectors.toList()), BY_DATE);
                return "{\"status\":\"success\",\"images\":" + array(list) + "}";
            }
            case "adddownload": {   // key, package, id
                need(p, "key", "package", "id");
                Image i = images.get(number(p, "id"));
                if (i == null)
                    throw new ApiError(404, "no such image");
                i.downloads++;
                return json("status", "success", "downloads", i.downloads);
            }
            case "updatefcm": {     // key, package, id, accessToken, fcm
                need(p, "key", "package", "fcm");
                User u = user(p.get("id"), p.get("accessToken"));
                if (u == null)
                    return json("status", "logout");
                u.fcm = p.get("fcm");
                return json("status", "success");
            }
            case "register":        // name, email, user_name, photo, package, key, firebase, token
                need(p, "key", "package", "email", "token");
                return register(p);
            case "upload_image":    // id, photo, accessToken, tags, cid, category, key, pkg, filename
                need(p, "key", "pkg", "photo", "cid");
                return upload(p);
            case "delete_image": {  // userid, id, accessToken, key, pkg
                need(p, "key", "pkg", "id");
                User u = user(p.get("userid"), p.get("accessToken"));
                if (u == null)
                    return json("status", "logout");
                Image i = images.get(number(p, "id"));
                if (i == null)
                    return json("status", "error", "message", "This photo does not exist");
                if (!u.id.equals(i.ownerId))
                    return json("status", "error", "message", "You can delete only your own photos");
                images.remove(i.id);
                return json("status", "success", "message", "Photo has been deleted");
            }
            case "myuploads": {     // key, package, userid, accessToken, start, limit
                need(p, "key", "package");
                User u = user(p.get("userid"), p.get("accessToken"));
                if (u == null)
                    return json("status", "logout");
                return list(sorted(images.values().stream().filter(i -> u.id.equals(i.ownerId)).collect(Collectors.toList()), BY_DATE), p);
            }
            default:
                throw new ApiError(404, "unknown endpoint: " + name + ".php");
        }
    }

    /** The images of one trending row: type "downloads" or "latest" over all, "category" with name = the category id. */
    private List<Image> trending(String type, String name) {
        switch (type) {
            case "downloads":
                return sorted(images.values(), BY_DOWNLOADS);
            case "latest":
                return sorted(images.values(), BY_DATE);
            case "category":
                int cid;
                try {
                    cid = Integer.parseInt(name.trim());
                } catch (NumberFormatException e) {
                    throw new ApiError(400, "name must be a category id for type category");
                }
                return sorted(images.values().stream().filter(i -> i.cid == cid).collect(Collectors.toList()), BY_DOWNLOADS);
            default:
                throw new ApiError(400, "unknown trending type: " + type);
        }
    }

    private String row(String name, String cname, String type) {
        List<Image> top = trending(type, name);
        top = top.subList(0, Math.min(TRENDING_ROW_SIZE, top.size()));
        return json("name", name, "cname", cname, "type", type, "images", array(top));
    }

    private String register(Map<String, String> p) {
        String email = p.get("email").trim();
        User u = null;
        // Emails are trimmed and compared without case, and the last match wins. An existing user
        // keeps its id and token, but name, user_name and photo are overwritten, with "" where a
        // field is absent.
        for (User x : users.values())
            if (x.email.equalsIgnoreCase(email))
                u = x;
        if (u == null) {
            u = new User();
            u.id = "" + nextUserId++;
            u.email = email;
            u.token = newToken();
            users.put(u.id, u);
        }
        u.name = p.getOrDefault("name", "");
        u.userName = p.getOrDefault("user_name", "");
        u.photo = p.getOrDefault("photo", "");
        if (!p.getOrDefault("firebase", "").isEmpty())
            u.fcm = p.get("firebase");
        String details = "[" + json("id", u.id, "accessToken", u.token) + "]";
        return json("status", "success", "message", "Registered", "details", details);
    }

    private String upload(Map<String, String> p) throws IOException {
        User u = user(p.get("id"), p.get("accessToken"));
        if (u == null)
            return json("status", "logout");
        Category c = categories.get(number(p, "cid"));
        if (c == null)
            return json("status", "error", "message", "Please choose a category");
        byte[] jpeg;
        try {
            jpeg = Base64.getMimeDecoder().decode(p.get("photo"));   // lenient: Base64.DEFAULT has line breaks
        } catch (IllegalArgumentException e) {
            return json("status", "error", "message", "The photo is not valid Base64");
        }
        if (ImageIO.read(new ByteArrayInputStream(jpeg)) == null)
            return json("status", "error", "message", "The photo is not an image");
        Image i = new Image();
        i.id = nextImageId++;
        i.cid = c.id;
        i.time = System.currentTimeMillis();
        i.ownerId = u.id;
        i.tags = p.getOrDefault("tags", "");
        i.jpeg = jpeg;
        images.put(i.id, i);
        return json("status", "success", "message", "Image is uploaded. It will be live in some time.", "id", i.id);
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** A user whose id and access token match, or null (answered as "logout"). */
    private User user(String id, String token) {
        User u = id == null ? null : users.get(id.trim());
        return u != null && u.token.equals(token) ? u : null;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b)
            s.append(String.format("%02x", x));
        return s.toString();
    }

    private static void need(Map<String, String> p, String... names) {
        // "key" is the app's signing-certificate hash: it must be sent, but an unsigned build
        // (as under Robolectric) sends it empty.
        for (String n : names)
            if (p.get(n) == null || !n.equals("key") && p.get(n).trim().isEmpty())
                throw new ApiError(400, "missing parameter: " + n);
    }

    private static int number(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(p.getOrDefault(name, "").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "parameter " + name + " must be a number");
        }
    }

    private static List<Image> sorted(java.util.Collection<Image> list, Comparator<Image> order) {
        List<Image> copy = new ArrayList<>(list);
        copy.sort(order);
        return copy;
    }

    /**
     * One page (start, limit) of a list: {"status":"success","images":"<JSON array>"}; a page is
     * shorter than limit at the end, and "null" when the whole list is empty (the app's "No Images").
     */
    private String list(List<Image> all, Map<String, String> p) {
        // A start or limit below zero becomes 0, and a missing limit gives 26. Example: with 30
        // images, start 26 and limit 26 give subList(26, 30), which is four images. Start 40 gives
        // subList(30, 30), an empty array rather than "null".
        int start = Math.max(0, p.containsKey("start") ? number(p, "start") : 0);
        int limit = Math.max(0, p.containsKey("limit") ? number(p, "limit") : 26);
        if (all.isEmpty())
            return json("status", "success", "images", "null");
        List<Image> page = all.subList(Math.min(start, all.size()), Math.min(all.size(), start + limit));
        return json("status", "success", "images", array(page));
    }

    private String array(List<Image> list) {
        List<String> out = new ArrayList<>();
        for (Image i : list) {
            Category c = categories.get(i.cid);
            out.add(json("url", base + "images/img" + i.id + ".jpg", "downloads", i.downloads, "id", i.id,
                    "cid", i.cid, "cname", c == null ? "" : c.name));
        }
        return "[" + String.join(",", out) + "]";
    }

    /** A flat JSON object from name/value pairs; numbers stay numbers, anything else is a string. */
    static String json(Object... pairs) {
        StringBuilder s = new StringBuilder("{");
        for (int k = 0; k < pairs.length; k += 2) {
            if (k > 0)
                s.append(',');
            s.append(quote(pairs[k].toString())).append(':');
            // A Number is written bare; anything else is quoted, including a prebuilt JSON array.
            // That is why lists reach the app as strings.
            s.append(pairs[k + 1] instanceof Number ? pairs[k + 1].toString() : quote(String.valueOf(pairs[k + 1])));
        }
        return s.append('}').toString();
    }

    static String quote(String v) {
        StringBuilder s = new StringBuilder("\"");
        for (char ch : v.toCharArray()) {
            if (ch == '"' || ch == '\\')
                s.append('\\').append(ch);
            else if (ch < 0x20)
                s.append(String.format("\\u%04x", (int) ch));
            else
                s.append(ch);
        }
        return s.append('"').toString();
    }

    // ---- images ----------------------------------------------------------------------------

    /** The JPEG for "img<id>" (an image) or "cat<id>" (a category icon), or null. */
    private byte[] imageBytes(String name) throws IOException {
        int id;
        try {
            id = Integer.parseInt(name.substring(3));
        } catch (RuntimeException e) {
            return null;
        }
        if (name.startsWith("img")) {
            Image i = images.get(id);
            if (i == null)
                return null;
            if (i.jpeg == null)
                i.jpeg = solidJpeg(i.colour, 360, 480);
            return i.jpeg;
        }
        if (name.startsWith("cat") && categories.containsKey(id)) {
            if (!iconCache.containsKey(id))
                iconCache.put(id, solidJpeg(categories.get(id).colour, 160, 160));
            return iconCache.get(id);
        }
        return null;
    }

    static byte[] solidJpeg(int rgb, int width, int height) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, rgb);
        img.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }
}
