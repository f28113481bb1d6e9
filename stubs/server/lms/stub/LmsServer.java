/*
 * Stand-in LMS server for the app's runs and tests (not part of the app).
 * Serves the app's API on 127.0.0.1 from the seed data in stubs/server/seed.json,
 * keeping all changes in memory while it runs.
 */
package lms.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LmsServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer server;
    private final Seed seed;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<User, String> otps = new HashMap<>();
    /** The mail service's stand-in: the last one-time password mailed to each address. */
    private final Map<String, String> mailbox = new HashMap<>();
    /** The parts that others ask: a user's courses, a course's status from its details, a user's assessment results. */
    CoursesApi courses;
    CourseDetailsApi courseDetails;
    AssessmentsApi assessments;

    private LmsServer(HttpServer server, Seed seed) throws IOException {
        this.server = server;
        this.seed = seed;

        route("GET", "api/v1/version/{orgCode}", false, this::version);
        route("GET", "api/v1/organization/{orgCode}/onpremise", false, this::onPremise);
        route("POST", "token", false, this::token);
        route("GET", "api/v1/organization", true, this::organization);
        route("GET", "api/v1/user/checktoken", true, c -> reply(200, 1));
        route("GET", "api/v1/user/termsandpasswordflag", true, this::termsAndPasswordFlag);
        route("GET", "api/v1/organization/blobstoragestatus", true, this::blobStorageStatus);
        route("GET", "api/v1/terms", true, this::terms);
        route("POST", "api/v1/terms/accept", true, this::acceptTerms);
        route("POST", "api/v1/user/forgotpassword", false, this::forgotPassword);
        route("POST", "api/v1/user/newpassword", false, this::newPassword);
        route("POST", "api/v1/user/changepassword", true, this::changePassword);
        new DashboardApi(this);
        courses = new CoursesApi(this);
        courseDetails = new CourseDetailsApi(this);
        assessments = new AssessmentsApi(this);
        new SurveysApi(this);
        new PlayersApi(this);
        new LibraryApi(this);
        new WallApi(this);
        new PeopleApi(this);
        new CalendarApi(this);
    }

    /** Starts a server with a fresh state from the seed file; port 0 picks any free port. */
    public static LmsServer start(int port) throws IOException {
        String seedPath = System.getProperty("lms.seed", "stubs/server/seed.json");
        String json = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8);
        Seed seed = GSON.fromJson(json, Seed.class);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        LmsServer lms = new LmsServer(http, seed);
        http.createContext("/", lms::dispatch);
        http.start();
        return lms;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        LmsServer lms = start(port);
        System.out.println("LMS stand-in server at " + lms.url());
    }

    // ---- endpoints ----

    private Reply version(Call c) {
        Org org = seed.organisations.get(c.vars.get("orgCode"));
        return org == null ? reply(404, null) : reply(200, org.version);
    }

    private Reply onPremise(Call c) {
        Org org = seed.organisations.get(c.vars.get("orgCode"));
        return org == null ? reply(404, null) : reply(200, object("onPremise", org.onPremise));
    }

    private Reply token(Call c) throws IOException {
        Map<String, String> form = c.form();
        String orgCode = form.get("org_code");
        User user = findUser(form.get("username"), orgCode);
        Org org = seed.organisations.get(orgCode);
        boolean samlLogin = "1".equals(form.get("isSAML"));
        String given = decode(form.get("password"));
        if (!"password".equals(form.get("grant_type")) || user == null || org == null
                || samlLogin != user.saml || given == null) {
            return reply(400, object("error", "invalid_grant"));
        }
        String expected = org.onPremise
                ? getSalt(user.userId) + user.password
                : digestHex("SHA-512", user.password);
        if (!given.equals(expected)) {
            return reply(400, object("error", "invalid_grant"));
        }
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        String accessToken = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        sessions.put(accessToken, user);
        return reply(200, object("access_token", accessToken, "token_type", "Bearer",
                "userDetails", object("userName", user.name, "userRole",
                        Base64.getEncoder().encodeToString(user.role.getBytes(StandardCharsets.UTF_8)),
                        "emailId", user.emailId)));
    }

    private Reply organization(Call c) {
        Org org = seed.organisations.get(c.user.orgCode);
        return reply(200, object("subOrgValue", org.subOrgValue, "customerCode", org.customerCode));
    }

    private Reply termsAndPasswordFlag(Call c) {
        return reply(200, object("termsConditionsAccepted", c.user.termsAccepted,
                "passwordModified", c.user.passwordModified));
    }

    private Reply blobStorageStatus(Call c) {
        return reply(200, object("storageStatus", seed.organisations.get(c.user.orgCode).blobStorage));
    }

    private Reply terms(Call c) {
        return reply(200, object("licenseAgreementDescription",
                seed.organisations.get(c.user.orgCode).termsHtml));
    }

    private Reply acceptTerms(Call c) {
        c.user.termsAccepted = true;
        return reply(200, object("termsConditionsAccepted", true));
    }

    private Reply forgotPassword(Call c) throws IOException {
        Map<String, String> form = c.form();
        User user = findUser(form.get("UserID"), form.get("OrgCode"));
        if (user == null) {
            return reply(404, null);
        }
        String otp = String.format("%06d", RANDOM.nextInt(1000000));
        otps.put(user, otp);
        // Goes to the user's own address, never to the one who asks.
        mailbox.put(decode(user.emailId), otp);
        System.out.println("Mail to " + decode(user.emailId) + ": your one-time password is " + otp);
        return reply(200, "sent");
    }

    /** What the user reads in the mail: the last one-time password mailed to the address. */
    public String mailedOtp(String emailId) {
        return mailbox.get(emailId);
    }

    private Reply newPassword(Call c) throws IOException {
        Map<String, Object> body = c.json();
        User user = findUser(decodeField(body, "userID"), decodeField(body, "organizationCode"));
        String otp = decodeField(body, "otp");
        String newPassword = decodeField(body, "newPassword");
        String confirmPassword = decodeField(body, "confirmPassword");
        if (user == null || otp == null || !otp.equals(otps.get(user))
                || newPassword == null || newPassword.isEmpty() || !newPassword.equals(confirmPassword)) {
            return reply(200, false);
        }
        user.password = newPassword;
        user.passwordModified = true;
        otps.remove(user);
        return reply(200, true);
    }

    private Reply changePassword(Call c) throws IOException {
        Map<String, Object> body = c.json();
        String oldPassword = decodeField(body, "oldPassword");
        String newPassword = decodeField(body, "newPassword");
        String confirmPassword = decodeField(body, "confirmPassword");
        if (!c.user.password.equals(oldPassword) || newPassword == null || newPassword.isEmpty()
                || !newPassword.equals(confirmPassword) || newPassword.equals(oldPassword)) {
            return reply(200, false);
        }
        c.user.password = newPassword;
        c.user.passwordModified = true;
        return reply(200, true);
    }

    // ---- routing ----

    void route(String method, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(method, pattern.split("/"), auth, handler));
    }

    private synchronized void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String[] parts = path.split("/");
            boolean pathKnown = false;
            for (Route route : routes) {
                Map<String, String> vars = route.match(parts);
                if (vars == null) {
                    continue;
                }
                pathKnown = true;
                if (!route.method.equals(exchange.getRequestMethod())) {
                    continue;
                }
                Call call = new Call(exchange, vars);
                if (route.auth) {
                    call.user = sessionUser(exchange.getRequestHeaders().getFirst("Authorization"));
                    if (call.user == null) {
                        send(exchange, reply(401, null));
                        return;
                    }
                }
                Reply reply;
                try {
                    reply = route.handler.handle(call);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = reply(500, null);
                }
                send(exchange, reply);
                return;
            }
            send(exchange, reply(pathKnown ? 405 : 404, null));
        } finally {
            exchange.close();
        }
    }

    private User sessionUser(String header) {
        if (header == null) {
            return null;
        }
        String[] parts = header.trim().split("\\s+", 2);
        if (parts.length != 2 || !parts[0].equals("Bearer")) {
            return null;
        }
        return sessions.get(parts[1]);
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
            return;
        }
        byte[] bytes;
        if (reply.body instanceof Path) {
            Path file = (Path) reply.body;
            bytes = Files.readAllBytes(file);
            String type = Files.probeContentType(file);
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        } else {
            bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- helpers ----

    /** An area's seed data: stubs/server/{name}.json read as the given type. */
    static <T> T seedFile(String name, Class<T> type) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server", name + ".json")), StandardCharsets.UTF_8);
        return GSON.fromJson(json, type);
    }

    User findUser(String userId, String orgCode) {
        for (User user : seed.users) {
            if (user.userId.equals(userId) && user.orgCode.equals(orgCode)) {
                return user;
            }
        }
        return null;
    }

    /** A reply's body is sent as JSON, or as the file's bytes when it is a Path. */
    static Reply reply(int status, Object body) {
        return new Reply(status, body);
    }

    static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The app's decrypt: standard Base64 to UTF-8 text; null if absent or not Base64. */
    static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new String(Base64.getDecoder().decode(value.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static String decodeField(Map<String, Object> body, String name) {
        Object value = body.get(name);
        return value instanceof String ? decode((String) value) : null;
    }

    /** The app's salt for a user: upper-case hex SHA-256 of the user id. */
    private static String getSalt(String userId) {
        return digestHex("SHA-256", userId);
    }

    private static String digestHex(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    interface Handler {
        Reply handle(Call call) throws IOException;
    }

    private static class Route {
        final String method;
        final String[] pattern;
        final boolean auth;
        final Handler handler;

        Route(String method, String[] pattern, boolean auth, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.auth = auth;
            this.handler = handler;
        }

        /** Path variables if the path fits this route's pattern (literal parts ignore case), else null. */
        Map<String, String> match(String[] parts) {
            if (parts.length != pattern.length) {
                return null;
            }
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String p = pattern[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    if (parts[i].isEmpty()) {
                        return null;
                    }
                    vars.put(p.substring(1, p.length() - 1), parts[i]);
                } else if (!p.equalsIgnoreCase(parts[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    static class Call {
        final HttpExchange exchange;
        final Map<String, String> vars;
        User user;

        Call(HttpExchange exchange, Map<String, String> vars) {
            this.exchange = exchange;
            this.vars = vars;
        }

        String body() throws IOException {
            return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        /** Fields of an application/x-www-form-urlencoded body. */
        Map<String, String> form() throws IOException {
            Map<String, String> fields = new HashMap<>();
            for (String pair : body().split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return fields;
        }

        /** A JSON object body as a map (empty if there is none or it is not an object). */
        Map<String, Object> json() throws IOException {
            try {
                Map<String, Object> map = GSON.fromJson(body(), new TypeToken<Map<String, Object>>() { }.getType());
                return map == null ? new HashMap<>() : map;
            } catch (JsonParseException e) {
                return new HashMap<>();
            }
        }
    }

    static class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private static class Seed {
        Map<String, Org> organisations;
        List<User> users;
    }

    private static class Org {
        String customerCode;
        String subOrgValue;
        boolean onPremise;
        String blobStorage;
        String termsHtml;
        Version version;
    }

    private static class Version {
        String versionCode;
        String versionName;
        int priorityLevel;
        String releaseNote;
        String appLink;
    }

    static class User {
        String userId;
        String orgCode;
        String name;
        String password;
        boolean saml;
        boolean termsAccepted;
        boolean passwordModified;
        String role;
        /** Base64 of the user's email, as the app decodes it. */
        String emailId;
    }
}
