package portal;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's backend ("portal"), which can't be had here: a small working replacement
 * on the JDK's HTTP server, bound to 127.0.0.1 on a free port. It keeps accounts, tokens, profiles,
 * health data, clinics, clinic requests, consent logs, push devices, reports, coaching, e-mail
 * preferences and NHI records in memory and answers every path of the app's Retrofit interfaces
 * from what it was sent. {@link #start()} sets the system property {@link #URL_PROPERTY}, which
 * app.featureconfig.UrlResolver reads, so the app's base URL points here.
 */
public final class PortalServer {
    public static final String URL_PROPERTY = "portal.url";
    static final long TOKEN_LIFETIME_MS = 20 * 60 * 1000L;

    private final ObjectMapper json = new ObjectMapper();
    private final HttpServer http;
    private final AtomicLong ids = new AtomicLong(1);
    final Map<String, Account> accounts = new ConcurrentHashMap<>();     // by login e-mail
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();     // by token
    private final Map<String, ObjectNode> clinics = new LinkedHashMap<>();        // by clinic code
    private final Map<String, String> reports = new ConcurrentHashMap<>();        // id -> base64 PDF
    private final List<String> activationCodes = new ArrayList<>();
    private final List<String[]> cities = new ArrayList<>();
    private volatile Account lastLogin;

    /** One user account and everything the server keeps for it. */
    static final class Account {
        final String guid = UUID.randomUUID().toString();
        final String clientId = UUID.randomUUID().toString();
        final String trackingId = "UA-" + Math.abs(guid.hashCode());
        String email;
        String password;
        boolean guardian;
        boolean optIn;
        boolean consentRequired;
        boolean fitbitConnected;
        String country;
        String language;
        final ObjectNode profile;
        final Map<String, ArrayNode> data = new LinkedHashMap<>();  // reading type -> records
        final Map<String, ObjectNode> clinicRequests = new LinkedHashMap<>();
        final List<JsonNode> consents = new ArrayList<>();
        final List<JsonNode> devices = new ArrayList<>();
        final List<JsonNode> events = new ArrayList<>();
        final Map<String, JsonNode> emailPreferences = new LinkedHashMap<>();
        ObjectNode coaching;
        ObjectNode nhi;

        Account(ObjectNode profile) {
            this.profile = profile;
        }
    }

    private static final class Session {
        final Account account;
        long expires;

        Session(Account account, long expires) {
            this.account = account;
            this.expires = expires;
        }
    }

    /** A request as the handlers see it. */
    private static final class Call {
        String method;
        String path;
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        HttpExchange exchange;
        JsonNode body;

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    /** A reply: HTTP status and a JSON body. */
    private static final class Reply {
        final int status;
        final JsonNode body;

        Reply(int status, JsonNode body) {
            this.status = status;
            this.body = body;
        }
    }

    private interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private final List<Object[]> routes = new ArrayList<>();

    private PortalServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::dispatch);
        seed();
        routeAccounts();
        routeHealth();
        routeClinics();
        routeMisc();
        routeNhi();
    }

    /** Starts a server on a free port and points the app's base URL at it. */
    public static PortalServer start() throws IOException {
        PortalServer server = new PortalServer();
        server.http.start();
        System.setProperty(URL_PROPERTY, server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        System.clearProperty(URL_PROPERTY);
    }

    /** Lets every issued token run out, as twenty idle minutes would. */
    public void expireTokens() {
        for (Session session : sessions.values()) {
            session.expires = 0;
        }
    }

    /** Clinics, their HCP codes and coaching activation codes, cities: the server's own records. */
    private void seed() {
        addClinic("RIVERS", "C-1", "Riverside Diabetes Clinic", "0123456789", "HCP123", "FR");
        addClinic("HILLVW", "C-2", "Hillview Family Practice", "0987654321", "HCP456", "US");
        activationCodes.add("COACH1");
        activationCodes.add("COACH2");
        String[][] towns = {{"Paris", "75056", "75"}, {"Lyon", "69123", "69"},
            {"Marseille", "13055", "13"}, {"Lille", "59350", "59"}, {"Nantes", "44109", "44"},
            {"Nice", "06088", "06"}, {"Toulouse", "31555", "31"}, {"Bordeaux", "33063", "33"}};
        for (String[] town : towns) {
            cities.add(town);
        }
    }

    private void addClinic(String code, String id, String name, String phone, String hcpCode,
        String country) {
        ObjectNode clinic = json.createObjectNode();
        clinic.put("clinicCode", code).put("clinicId", id).put("clinicName", name)
            .put("clinicPhone", phone).put("hcpCode", hcpCode).put("country", country);
        clinics.put(code, clinic);
    }

    private void route(String method, String pattern, Handler handler) {
        routes.add(new Object[] {method, pattern.split("/"), handler});
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call();
            call.exchange = exchange;
            call.method = exchange.getRequestMethod();
            call.path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    call.query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                }
            }
            byte[] raw = readAll(exchange.getRequestBody());
            call.body = raw.length == 0 ? json.createObjectNode() : json.readTree(raw);
            reply = find(call);
        } catch (Exception e) {
            reply = error(400, "400", "Bad request: " + e.getMessage());
        }
        byte[] out = json.writeValueAsBytes(reply.body);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply find(Call call) throws Exception {
        String[] parts = call.path.split("/");
        for (Object[] route : routes) {
            String[] pattern = (String[]) route[1];
            if (!route[0].equals(call.method) || pattern.length != parts.length) {
                continue;
            }
            call.vars.clear();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (pattern[i].startsWith("{")) {
                    call.vars.put(pattern[i].substring(1, pattern[i].length() - 1),
                        URLDecoder.decode(parts[i], "UTF-8"));
                } else {
                    match = pattern[i].equals(parts[i]);
                }
            }
            if (match) {
                return ((Handler) route[2]).handle(call);
            }
        }
        return error(404, "404", "No such path: " + call.path);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    // ---- shared reply shapes -------------------------------------------------------------

    /** Error body read both as {id, result:[{errorCode, message}]} and as {error:{...}}. */
    private Reply error(int status, String code, String message) {
        ObjectNode body = json.createObjectNode();
        body.put("id", ids.getAndIncrement());
        ObjectNode detail = body.putArray("result").addObject();
        detail.put("errorCode", code).put("message", message);
        body.putObject("error").put("type", "ERROR").put("errorCode", code).put("message", message);
        body.put("errors", message).put("message", message).put("status", status);
        return new Reply(status, body);
    }

    /** {id, result} as the older endpoints answer. */
    private Reply result(JsonNode value) {
        ObjectNode body = json.createObjectNode();
        body.put("id", ids.getAndIncrement());
        body.set("result", value);
        return new Reply(200, body);
    }

    /** {timestamp, path, status, response} as the newer endpoints answer. */
    private Reply envelope(Call call, JsonNode response) {
        ObjectNode body = json.createObjectNode();
        body.put("timestamp", String.valueOf(System.currentTimeMillis()));
        body.put("path", "/" + call.path);
        body.put("status", 200);
        body.set("response", response);
        return new Reply(200, body);
    }

    private Reply success(Call call) {
        return envelope(call, json.createObjectNode().put("success", true));
    }

    private static String text(JsonNode node, String field) {
        JsonNode value = node == null ? null : node.get(field);
        return value == null || value.isNull() ? null : value.asText();
    }

    // ---- sessions ------------------------------------------------------------------------

    private String issueToken(Account account) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, new Session(account, System.currentTimeMillis() + TOKEN_LIFETIME_MS));
        lastLogin = account;
        return token;
    }

    /** The account of the token sent in "token", "Authorization" or "authenticationToken". */
    private Account caller(Call call) {
        for (String name : new String[] {"token", "Authorization", "authenticationToken"}) {
            String token = call.header(name);
            if (token != null) {
                Session session = sessions.get(token.replaceFirst("^Bearer ", ""));
                if (session != null && session.expires > System.currentTimeMillis()
                    && accounts.containsValue(session.account)) {
                    return session.account;
                }
            }
        }
        return null;
    }

    private interface AccountHandler {
        Reply handle(Call call, Account account) throws Exception;
    }

    /** Runs the handler for a caller with a live token, else answers 401. */
    private Handler authed(AccountHandler handler) {
        return call -> {
            Account account = caller(call);
            return account == null ? error(401, "10003", "Token expired or invalid")
                : handler.handle(call, account);
        };
    }

    private Account login(String email, String password) {
        Account account = email == null ? null : accounts.get(email.toLowerCase());
        return account != null && account.password.equals(password) ? account : null;
    }

    private Reply loginError(String email) {
        return email != null && accounts.containsKey(email.toLowerCase())
            ? error(401, "10001", "Wrong username or password")
            : error(401, "10005", "Wrong username or password");
    }

    private Account register(String email, String password, ObjectNode profile) {
        Account account = new Account(profile);
        account.email = email;
        account.password = password;
        accounts.put(email.toLowerCase(), account);
        return account;
    }

    private void copyFields(JsonNode from, ObjectNode to, String... skip) {
        List<String> skipped = java.util.Arrays.asList(skip);
        for (Iterator<Map.Entry<String, JsonNode>> it = from.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> field = it.next();
            if (!field.getValue().isNull() && !skipped.contains(field.getKey())) {
                to.set(field.getKey(), field.getValue());
            }
        }
    }

    /** Applies a profile update; a new e-mail address moves the account to that login. */
    private Reply updateAccount(JsonNode body, Account account, String emailField) {
        String email = text(body, emailField);
        if (email != null && !email.equalsIgnoreCase(account.email)) {
            if (accounts.containsKey(email.toLowerCase())) {
                return error(409, "20001", "E-mail address already in use");
            }
            accounts.remove(account.email.toLowerCase());
            account.email = email;
            accounts.put(email.toLowerCase(), account);
        }
        if (text(body, "password") != null) {
            account.password = text(body, "password");
        }
        copyFields(body, account.profile, "password", emailField);
        return null;
    }

    // ---- accounts, login, guardian -------------------------------------------------------

    private void routeAccounts() {
        route("GET", "mobile/v1/user/does-user-email-exists", call -> {
            String email = call.header("email");
            ObjectNode response = json.createObjectNode();
            response.put("result", email != null && accounts.containsKey(email.toLowerCase()));
            return envelope(call, response);
        });
        route("POST", "mobile/user/v3/register", call -> {
            String email = text(call.body, "emailAddress");
            String password = text(call.body, "password");
            if (email == null || password == null) {
                return error(400, "20002", "E-mail address and password are required");
            }
            if (accounts.containsKey(email.toLowerCase())) {
                return error(409, "20001", "E-mail address already in use");
            }
            ObjectNode profile = json.createObjectNode();
            copyFields(call.body, profile, "password", "emailAddress");
            Account account = register(email, password, profile);
            account.optIn = Boolean.parseBoolean(call.header("optIn"));
            account.country = call.header("country");
            account.language = call.header("language");
            requestClinic(account, call.query.get("clinicCode"));
            return result(json.getNodeFactory().textNode(account.guid));
        });
        route("POST", "mobile/user/v3/authenticate", call -> {
            Account account = login(call.header("login"), call.header("password"));
            if (account == null || account.guardian) {
                return loginError(call.header("login"));
            }
            ObjectNode out = json.createObjectNode();
            copyFields(account.profile, out);
            out.put("token", issueToken(account)).put("email", account.email)
                .put("loginname", account.email).put("guid", account.guid)
                .put("country", account.country).put("languageIso", account.language)
                .put("consentRequired", account.consentRequired).put("analyticsEnabled", true)
                .put("isReflectUser", false);
            return result(out);
        });
        route("PUT", "mobile/user/v2/profile", authed((call, account) -> {
            Reply failed = updateAccount(call.body, account, "emailAddress");
            if (call.header("optIn") != null) {
                account.optIn = Boolean.parseBoolean(call.header("optIn"));
            }
            return failed != null ? failed : result(json.getNodeFactory().textNode("success"));
        }));
        route("PUT", "mobile/v1/patient/profile", authed((call, account) -> {
            Reply failed = updateAccount(call.body, account, "email");
            return failed != null ? failed : success(call);
        }));
        route("DELETE", "mobile/user/v1/patient", authed((call, account) -> {
            accounts.remove(account.email.toLowerCase());
            return result(json.getNodeFactory().textNode("success"));
        }));
        route("GET", "mobile/user/v1/client_id", authed((call, account) ->
            result(json.getNodeFactory().textNode(account.clientId))));
        route("GET", "mobile/user/v1/tracking_id", authed((call, account) ->
            result(json.getNodeFactory().textNode(account.trackingId))));
        route("POST", "mobile/user/v1/reset_password", call ->
            accounts.containsKey(String.valueOf(call.header("emailAddress")).toLowerCase())
                ? result(json.getNodeFactory().textNode("success"))
                : error(404, "10006", "Unknown e-mail address"));
        route("POST", "mobile/v1/user/password/recovery", call ->
            accounts.containsKey(String.valueOf(text(call.body, "email")).toLowerCase())
                ? success(call) : error(404, "10006", "Unknown e-mail address"));
        route("PUT", "mobile/user/v1/password", authed((call, account) -> {
            if (!account.password.equals(text(call.body, "currentPassword"))) {
                return error(400, "UNAUTHORIZED_USER", "Current password is wrong");
            }
            account.password = text(call.body, "newPassword");
            return success(call);
        }));
        route("POST", "mobile/v1/pediatric/register", call -> {
            String email = text(call.body, "email");
            if (email == null || text(call.body, "password") == null) {
                return error(400, "20002", "E-mail address and password are required");
            }
            if (accounts.containsKey(email.toLowerCase())) {
                return error(409, "20001", "E-mail address already in use");
            }
            ObjectNode profile = json.createObjectNode();
            copyFields(call.body, profile, "password", "email");
            Account account = register(email, text(call.body, "password"), profile);
            account.guardian = true;
            account.optIn = Boolean.parseBoolean(call.header("optIn"));
            account.country = call.header("country");
            account.language = call.header("language");
            requestClinic(account, call.query.get("clinicCode"));
            ObjectNode out = json.createObjectNode();
            out.put("message", "Registered").put("timestamp", String.valueOf(System.currentTimeMillis()))
                .put("path", "/" + call.path);
            return new Reply(200, out);
        });
        route("POST", "mobile/v1/pediatric/authentication/login", call -> {
            Account account = login(call.header("loginId"), call.header("password"));
            if (account == null || !account.guardian) {
                return loginError(call.header("loginId"));
            }
            ObjectNode out = json.createObjectNode();
            copyFields(account.profile, out, "guardian");
            String born = text(account.profile, "dateOfBirth");
            if (born != null && born.matches("\\d{8}")) {   // kept as sent (yyyyMMdd), answered as yyyy-MM-dd
                out.put("dateOfBirth", born.substring(0, 4) + "-" + born.substring(4, 6) + "-" + born.substring(6));
            }
            out.put("token", issueToken(account)).put("guid", account.guid)
                .put("email", account.email).put("loginId", account.email)
                .put("countryCode", account.country).put("languageIso", account.language)
                .put("consentRequired", account.consentRequired).put("analyticsEnabled", true)
                .put("isGuardianAssociated", true);
            return envelope(call, out);
        });
        route("DELETE", "mobile/v1/pediatric", authed((call, account) -> {
            if (login(call.header("loginId"), call.header("password")) != account) {
                return error(401, "10001", "Wrong username or password");
            }
            accounts.remove(account.email.toLowerCase());
            return success(call);
        }));
        route("POST", "mobile/v1/pediatric/emancipate", authed((call, account) -> {
            Reply failed = updateAccount(call.body, account, "email");
            if (failed != null) {
                return failed;
            }
            account.guardian = false;
            account.optIn = call.body.path("optIn").asBoolean(account.optIn);
            return success(call);
        }));
        route("GET", "mobile/v1/patient-migration/is-migration-required", authed((call, account) ->
            envelope(call, json.createObjectNode().put("country", account.country)
                .put("migrationRequired", "IE".equals(account.country)))));
        route("PUT", "mobile/v1/patient-migration/migrate", authed((call, account) -> {
            account.country = call.header("country");
            return envelope(call, json.createObjectNode().put("country", account.country)
                .put("migrationRequired", false));
        }));
    }

    // ---- health data and reports ---------------------------------------------------------

    /** Publish names a section one way and subscribe the other; both map to one store. */
    private static final String[][] SECTIONS = {
        {"bgReadings", "bgReadings"}, {"bolusReadings", "bolusReadings"},
        {"foodRecords", "foodReadings"}, {"healthAttributes", "healthAttributeReadings"},
        {"profile", "profiles"}, {"profiles", "profiles"}, {"targetRanges", "targetRanges"},
        {"therapies", "therapies"}, {"diabetesType", "diabetesType"}, {"goals", "goals"},
        {"config", "config"}, {"bolusCalcSetting", "bolusCalculatorSetting"},
        {"bolusCalculatorSetting", "bolusCalculatorSetting"}, {"optIn", "optIn"}};
    private static final List<String> READINGS = java.util.Arrays.asList(
        "bgReadings", "bolusReadings", "foodReadings", "healthAttributeReadings");

    private static String section(String name) {
        for (String[] pair : SECTIONS) {
            if (pair[0].equals(name)) {
                return pair[1];
            }
        }
        return name;
    }

    private void routeHealth() {
        route("POST", "mobile/health/v1/data/publish", authed((call, account) -> {
            long now = System.currentTimeMillis();
            ObjectNode out = json.createObjectNode();
            for (Iterator<Map.Entry<String, JsonNode>> it = call.body.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> field = it.next();
                String name = section(field.getKey());
                JsonNode value = field.getValue();
                if (value.isNull() || !(value.isArray() || value.isObject())) {
                    continue;
                }
                ArrayNode store = account.data.computeIfAbsent(name, k -> json.createArrayNode());
                ArrayNode results = json.createArrayNode();
                if (!READINGS.contains(name)) {
                    // Settings sections hold the latest state only.
                    store.removeAll();
                }
                for (JsonNode item : value.isArray() ? value : json.createArrayNode().add(value)) {
                    if ("profiles".equals(name)) {
                        // The published profile is the account's own: later syncs answer it.
                        copyFields(item.path("user"), account.profile, "emailAddress");
                        String born = text(item, "birthDate");
                        if (born != null && born.length() >= 10) {
                            account.profile.put("dateOfBirth", born.substring(0, 10).replace("-", ""));
                        }
                    }
                    if (!READINGS.contains(name)) {
                        store.add(item);
                        results.addObject().put("readingId", "").put("resultCode", "SUCCESS");
                        continue;
                    }
                    ObjectNode record = item.deepCopy();
                    String id = text(record, "id");
                    boolean isNew = id == null || id.isEmpty() || "0".equals(id);
                    String code = "SUCCESS";
                    for (int i = store.size() - 1; i >= 0; i--) {
                        ObjectNode stored = ((ObjectNode) store.get(i)).deepCopy();
                        if (!isNew && id.equals(text(stored, "id"))) {
                            store.remove(i);
                        } else if (isNew) {
                            // The same reading sent again under a new id is a duplicate.
                            stored.remove(java.util.Arrays.asList("id", "lastUpdatedDate", "createdDate"));
                            ObjectNode sent = record.deepCopy();
                            sent.remove(java.util.Arrays.asList("id", "lastUpdatedDate", "createdDate"));
                            if (stored.equals(sent)) {
                                code = "DUPLICATE";
                                id = text(store.get(i), "id");
                            }
                        }
                    }
                    if (!"DUPLICATE".equals(code)) {
                        if (isNew) {
                            id = String.valueOf(ids.getAndIncrement());
                            record.put("id", id);
                        }
                        record.put("lastUpdatedDate", now);
                        store.add(record);
                    }
                    results.addObject().put("readingId", id).put("resultCode", code);
                }
                out.set(field.getKey(), value.isArray() ? results : results.get(0));
            }
            out.put("syncTime", now);
            return new Reply(200, out);
        }));
        route("POST", "mobile/health/v1/data/subscribe", authed((call, account) -> {
            String start = text(call.body, "startDate");
            String end = text(call.body, "endDate");
            long since = call.body.path("lastSyncTime").asLong(0);
            ObjectNode out = json.createObjectNode();
            for (JsonNode type : call.body.path("readingTypes")) {
                String name = section(type.asText());
                ArrayNode list = out.putArray(name);
                if ("profiles".equals(name)) {
                    // Accounts take the birth date as yyyyMMdd; the health data answers it as a date-time.
                    String born = String.valueOf(text(account.profile, "dateOfBirth"));
                    ObjectNode profile = list.addObject().put("id", account.guid).put("birthDate", born.length() != 8
                        ? null : born.substring(0, 4) + "-" + born.substring(4, 6) + "-" + born.substring(6) + " 00:00:00");
                    profile.set("user", account.profile.deepCopy().put("emailAddress", account.email));
                    continue;
                }
                for (JsonNode record : account.data.getOrDefault(name, json.createArrayNode())) {
                    String date = text(record, "readingDate");
                    boolean inRange = !READINGS.contains(name) || date == null
                        || ((start == null || start.isEmpty() || date.compareTo(start) >= 0)
                        && (end == null || end.isEmpty() || date.compareTo(end) <= 0));
                    if (inRange && record.path("lastUpdatedDate").asLong(0) >= since) {
                        list.add(record);
                    }
                }
            }
            if (out.has("optIn")) {
                out.withArray("optIn").addObject().put("active", true).put("optinTypesSelected", account.optIn);
            }
            ObjectNode body = json.createObjectNode();
            body.set("result", out);
            return new Reply(200, body);
        }));
        route("POST", "mobile/analysis/v1/data", authed((call, account) -> {
            account.data.computeIfAbsent("analysis", k -> json.createArrayNode()).add(call.body);
            return success(call);
        }));
        route("GET", "mobile/report/v1/progress_report", call -> {
            Account account = caller(call) != null ? caller(call) : lastLogin;
            if (account == null) {
                return error(401, "10003", "No session");
            }
            return result(json.getNodeFactory().textNode(report(account, "Progress report",
                call.query.get("reportStartDate"), call.query.get("reportEndDate"))));
        });
        route("POST", "mobile/report/v1/agp/bgm/PDF", authed((call, account) -> {
            String id = String.valueOf(ids.getAndIncrement());
            reports.put(id, report(account, "AGP report", text(call.body, "reportStartDate"),
                text(call.body, "reportEndDate")));
            return envelope(call, json.createObjectNode().put("reportGenerationId", id));
        }));
        route("GET", "mobile/report/v1/agp/bgm", authed((call, account) -> {
            String pdf = reports.get(String.valueOf(call.query.get("reportId")));
            return pdf == null ? error(404, "404", "No such report")
                : result(json.getNodeFactory().textNode(pdf));
        }));
    }

    /** A one-page PDF of the account's glucose readings in the window, Base64-encoded. */
    private String report(Account account, String title, String start, String end) {
        List<String> lines = new ArrayList<>();
        lines.add(title + ": " + start + " - " + end);
        int count = 0;
        double sum = 0;
        for (JsonNode record : account.data.getOrDefault("bgReadings", json.createArrayNode())) {
            String date = text(record, "readingDate");
            if (date != null && (start == null || date.compareTo(start) >= 0)
                && (end == null || date.compareTo(end) <= 0)) {
                double value = record.path("bgValue").path("value").asDouble();
                lines.add(date + "  " + value + " " + record.path("bgValue").path("units").asText(""));
                count++;
                sum += value;
            }
        }
        lines.add(1, "Readings: " + count + (count > 0 ? ", average " + Math.round(sum / count) : ""));
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 40 800 Td 14 TL\n");
        for (String line : lines.subList(0, Math.min(lines.size(), 50))) {
            text.append('(').append(line.replaceAll("[()\\\\]", "")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                + " /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1)
            .append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return Base64.getEncoder().encodeToString(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    // ---- clinics, HCP codes, coaching ----------------------------------------------------

    private ObjectNode clinicById(String id) {
        for (ObjectNode clinic : clinics.values()) {
            if (clinic.path("clinicId").asText().equals(id)) {
                return clinic;
            }
        }
        return null;
    }

    private void requestClinic(Account account, String code) {
        ObjectNode clinic = code == null ? null : clinics.get(code);
        if (clinic != null) {
            account.clinicRequests.put(clinic.path("clinicId").asText(),
                json.createObjectNode().put("id", String.valueOf(ids.getAndIncrement()))
                    .put("patientLinkStatus", "PENDING"));
        }
    }

    private void routeClinics() {
        route("GET", "mobile/org/v1/clinics", authed((call, account) -> {
            ArrayNode list = json.createArrayNode();
            for (Map.Entry<String, ObjectNode> request : account.clinicRequests.entrySet()) {
                ObjectNode clinic = clinicById(request.getKey());
                ObjectNode item = list.addObject();
                item.putObject("clinic").put("id", request.getKey())
                    .put("name", clinic.path("clinicName").asText())
                    .put("clinicCode", clinic.path("clinicCode").asText());
                item.put("clinicPhoneFormatted", clinic.path("clinicPhone").asText());
                item.set("patientClinic", request.getValue());
                item.putObject("hcp").putObject("user").put("firstName", "")
                    .put("lastName", clinic.path("clinicName").asText());
            }
            Reply reply = envelope(call, list);
            ((ObjectNode) reply.body).put("success", true);
            return reply;
        }));
        Handler search = call -> {
            ObjectNode clinic = clinics.get(call.vars.get("clinicCode"));
            String country = call.header("countryISO");
            if (clinic == null || (country != null && !country.isEmpty()
                && !country.equalsIgnoreCase(clinic.path("country").asText()))) {
                return error(404, "30001", "No clinic with this code");
            }
            ObjectNode out = clinic.deepCopy();
            out.remove("hcpCode");
            out.put("clinicPhoneFormatted", clinic.path("clinicPhone").asText());
            return envelope(call, out);
        };
        route("POST", "mobile/org/v1/request/{clinicId}", authed((call, account) -> {
            ObjectNode clinic = clinicById(call.vars.get("clinicId"));
            if (clinic == null) {
                return error(404, "30001", "No such clinic");
            }
            requestClinic(account, clinic.path("clinicCode").asText());
            ObjectNode out = json.createObjectNode().put("success", true);
            out.putObject("response").put("statusCode", 200).put("message", "Request sent");
            return new Reply(200, out);
        }));
        // The app names the request by its own id (patientClinic.id) or by the clinic's.
        route("DELETE", "mobile/org/v1/request/{clinicId}", authed((call, account) ->
            account.clinicRequests.remove(call.vars.get("clinicId")) == null
                && !account.clinicRequests.values().removeIf(r -> r.path("id").asText().equals(call.vars.get("clinicId")))
                ? error(404, "30002", "No request for this clinic") : success(call)));
        route("POST", "mobile/org/v1/hcpcode/validate", authed((call, account) -> {
            for (ObjectNode clinic : clinics.values()) {
                if (clinic.path("hcpCode").asText().equalsIgnoreCase(call.header("hcpCode"))) {
                    return success(call);
                }
            }
            return error(404, "30003", "Invalid HCP code");
        }));
        route("GET", "mobile/coaching/v1/patient/association", authed((call, account) -> {
            ObjectNode status = account.coaching != null ? account.coaching
                : json.createObjectNode().put("activeSubscription", false)
                    .put("isChatEnabled", false).put("isRestrictedEcommerce", false);
            return envelope(call, status);
        }));
        route("POST", "mobile/v1/enable-coaching/{code}", authed((call, account) -> {
            if (!activationCodes.contains(call.vars.get("code"))) {
                return error(400, "40001", "Invalid activation code");
            }
            ObjectNode clinic = clinics.values().iterator().next();
            account.coaching = json.createObjectNode().put("activeSubscription", true)
                .put("isChatEnabled", true).put("channelId", "chat-" + account.guid)
                .put("isRestrictedEcommerce", false);
            account.coaching.putObject("coachingClinic")
                .put("clinicId", clinic.path("clinicId").asText())
                .put("clinicCode", clinic.path("clinicCode").asText());
            return success(call);
        }));
        // A clinic-code path is the last resort: it shares its shape with the clinics list.
        routes.add(new Object[] {"GET", "mobile/org/v1/{clinicCode}".split("/"), search});
    }

    // ---- consent, push, marketing, Fitbit, e-mail preferences ----------------------------

    private void routeMisc() {
        route("POST", "mobile/user/v1/consent_log", authed((call, account) -> {
            account.consents.add(call.body);
            account.consentRequired = false;
            return result(json.getNodeFactory().textNode("success"));
        }));
        route("POST", "mobile/notification/v1/saveDevice", authed((call, account) -> {
            account.devices.removeIf(d -> String.valueOf(text(d, "deviceId"))
                .equals(text(call.body, "deviceId")));
            account.devices.add(call.body);
            return success(call);
        }));
        route("POST", "mobile/v1/marketing/event", authed((call, account) -> {
            account.events.add(call.body);
            return success(call);
        }));
        route("GET", "mobile/v1/salesforce/sdk-config", authed((call, account) ->
            envelope(call, json.createObjectNode().put("contactKey", account.guid))));
        route("GET", "mobile/v1/fitbit/authorize-url", authed((call, account) -> {
            account.fitbitConnected = true;
            return envelope(call, json.getNodeFactory().textNode(
                baseUrl() + "fitbit/authorize?user=" + account.guid));
        }));
        route("DELETE", "mobile/v1/fitbit/disable/connectivity", authed((call, account) -> {
            account.fitbitConnected = false;
            return success(call);
        }));
        route("GET", "mobile/v1/fitbit/verify/connectivity", authed((call, account) ->
            envelope(call, json.createObjectNode().put("success", account.fitbitConnected))));
        route("POST", "mobile/v1/fitbit/steps-count", authed((call, account) -> {
            String from = text(call.body, "fromDate");
            String to = text(call.body, "toDate");
            ObjectNode out = json.createObjectNode().put("requestorGlobalUserId", account.guid);
            ArrayNode steps = out.putArray("activities-steps");
            for (JsonNode record : account.data.getOrDefault("healthAttributeReadings",
                json.createArrayNode())) {
                String date = String.valueOf(text(record, "readingDate"));
                String day = date.length() >= 10 ? date.substring(0, 10) : date;
                if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)
                    && "HEALTH_ATTRIBUTE_STEPS".equals(text(record, "healthAtributesLookup"))) {
                    steps.addObject().put("dateTime", day)
                        .put("value", record.path("healthAttributesValue").asText("0"));
                }
            }
            return envelope(call, out);
        }));
        Handler savePreferences = authed((call, account) -> {
            for (Iterator<Map.Entry<String, JsonNode>> it = call.body.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> field = it.next();
                account.emailPreferences.put(field.getKey(), field.getValue());
            }
            return preferences(call, account);
        });
        route("POST", "mobile/v1/report/user/report-preferences", savePreferences);
        route("PUT", "mobile/v1/report/user/report-preferences", savePreferences);
        route("GET", "mobile/v1/report/user/report-preferences", authed(this::preferences));
    }

    private Reply preferences(Call call, Account account) {
        ObjectNode out = json.createObjectNode();
        ArrayNode list = out.putArray("preferences");
        for (Map.Entry<String, JsonNode> entry : account.emailPreferences.entrySet()) {
            list.addObject().put("key", entry.getKey()).set("value", entry.getValue());
        }
        return envelope(call, out);
    }

    // ---- NHI (health identifier) ---------------------------------------------------------

    private String[] city(String name) {
        for (String[] town : cities) {
            if (name != null && (town[0].equalsIgnoreCase(name) || town[1].equals(name))) {
                return town;
            }
        }
        return null;
    }

    private void routeNhi() {
        route("GET", "mobile/nhi/v1", authed((call, account) -> {
            if (account.nhi == null) {
                return error(404, "50001", "No NHI record");
            }
            return envelope(call, account.nhi);
        }));
        route("GET", "mobile/nhi/v1/find", authed((call, account) -> {
            Map<String, String> q = call.query;
            String birthDate = q.getOrDefault("birthDate", "");
            String[] town = city(q.get("placeOfBirth"));
            if (town == null || birthDate.replaceAll("\\D", "").length() < 6) {
                // No number without the birthplace: the screens ask for more information.
                ObjectNode none = json.createObjectNode().put("match", "NOT_FOUND");
                none.put("birthFirstName", q.get("birthFirstName")).put("birthLastName", q.get("birthLastName"));
                return envelope(call, none);
            }
            // Sex digit, year and month of birth, place of birth, order number, control key.
            String digits = birthDate.replaceAll("\\D", "");
            String yymm = digits.length() == 8 && (digits.startsWith("19") || digits.startsWith("20"))
                ? digits.substring(2, 6) : digits.substring(6, 8) + digits.substring(2, 4);
            String sex = String.valueOf(q.getOrDefault("gender", "")).toUpperCase().startsWith("F")
                ? "2" : "1";
            String order = String.format("%03d", Math.abs(account.guid.hashCode()) % 1000);
            String number = sex + yymm + town[1] + order;
            long key = 97 - Long.parseLong(number) % 97;
            ObjectNode out = json.createObjectNode();
            out.put("birthFirstName", q.get("birthFirstName")).put("birthLastName", q.get("birthLastName"))
                .put("birthDate", birthDate).put("gender", q.get("gender"))
                .put("middleName", q.get("middleName")).put("placeOfBirth", town[0])
                .put("nhiNumber", number + String.format("%02d", key)).put("match", "FOUND")
                .put("isTemporaryNumber", false).put("patientGuid", account.guid);
            return envelope(call, out);
        }));
        route("GET", "mobile/nhi/v1/city/{countryCode}", call -> {
            String query = String.valueOf(call.query.getOrDefault("searchCityQuery", "")).toLowerCase();
            int page = Integer.parseInt(call.query.getOrDefault("currentPage", "0"));
            int size = 5;
            List<String[]> found = new ArrayList<>();
            for (String[] town : cities) {
                if (town[0].toLowerCase().startsWith(query)) {
                    found.add(town);
                }
            }
            ObjectNode out = json.createObjectNode();
            ArrayNode list = out.putArray("supportedCities");
            for (String[] town : found.subList(Math.min(page * size, found.size()),
                Math.min((page + 1) * size, found.size()))) {
                list.addObject().put("cityName", town[0]).put("cityCode", town[1]).put("department", town[2]);
            }
            if ((page + 1) * size < found.size()) {
                out.put("nextPage", page + 1);
            }
            out.put("pageSize", size);
            return envelope(call, out);
        });
        route("GET", "mobile/nhi/v1/countries/{localeId}", call -> {
            ArrayNode list = json.createArrayNode();
            String[][] countries = {{"FR", "France"}, {"BE", "Belgique"}, {"CH", "Suisse"}};
            for (String[] country : countries) {
                list.addObject().put("countryCode", country[0]).put("countryName", country[1]);
            }
            return envelope(call, list);
        });
        Handler save = authed((call, account) -> {
            if (account.nhi == null) {
                account.nhi = json.createObjectNode().put("globalUsersId", account.guid);
            }
            copyFields(call.body, account.nhi);
            account.nhi.put("isPermanentNhi", call.body.path("permanentNhi").asBoolean(
                call.body.path("isPermanentNhi").asBoolean(true)));
            account.nhi.put("nhiFlowTriggered", true);
            return success(call);
        });
        route("POST", "mobile/nhi/v1", save);
        route("PUT", "mobile/nhi/v1", save);
        route("PUT", "mobile/nhi/v1/user-nhi-configuration/{guid}", authed((call, account) -> {
            if (!account.guid.equals(call.vars.get("guid"))) {
                return error(403, "50003", "Not this user's record");
            }
            if (account.nhi == null) {
                account.nhi = json.createObjectNode().put("globalUsersId", account.guid);
            }
            for (Map.Entry<String, String> flag : call.query.entrySet()) {
                account.nhi.put(flag.getKey(), Boolean.parseBoolean(flag.getValue()));
            }
            return success(call);
        }));
    }
}
