package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the company backend, which cannot be had: a standalone HTTP server (JDK and Gson
 * only) that answers the app's and the SDK's API calls from what it has stored.
 *
 * <p>Run: {@code java -cp <classes>:<gson.jar> stub.backend.BackendServer <port> <dataDir>
 * [stateFile]}. It listens on 127.0.0.1 (port 0 picks a free one) and prints one line
 * {@code BACKEND_LISTENING <port>} when ready. Each SMS code it issues is printed as
 * {@code SMS <phone> <code>}; nothing else goes to stdout.
 *
 * <p>Replies are {@code {"code":0,"message":..,"data":..,"pagination":{"currentPage","pageCount"}}}
 * with HTTP 200; a refusal has a non-zero code and a Chinese message. A request for a user without
 * a live {@code accessToken} header gets code 401, {@code 登录已过期，请重新登录}. Open to all:
 * sms, login, wx-login, car types, upgrade info, /static files and the H5 page documents. Unknown
 * paths get HTTP 404. Two endpoints serve the SDK core rather than the app: POST /api/v1/car/report
 * registers a finished detection, POST /api/v1/obd/firmware?version= records a firmware upgrade of
 * the dongle. The H5 pages (data/pages/car_check.html with the app's js/app.js, and
 * data/pages/twocar.html, the report page) call GET /api/v1/car/vehicle/vin_parse?vin=,
 * GET /api/v1/car/valuation?vin=&mileage= (see {@link Valuation}) and GET /api/v1/car/report/{id}.
 *
 * <p>Data files in dataDir, also stand-ins for the company backend's data (JSON has no comments):
 * brands.json (brand names), products.json (ProductPrice entries plus categoryName),
 * upgrades.json (UpgradeInfo entries plus platform; a url starting with "/" is served by this
 * server as a generated package), vehicles.json (owned by the SDK stand-in, read on each request,
 * may be absent: [{"vin", "guidePrice", "carType": CarType}]), seed.json (read when there is no state yet).
 * seed.json as shipped holds: phone user 13800000001 (id 1, dongle A1B2C3D4E5F6 bound, three
 * reports for site egb, ids 1-3, the third not ready; each took one use, so 7 of 10 are left),
 * phone user 13800000002 (id 2, bound to the WeChat code {@code wx-bound-code}), device account
 * SN20260001 (id 3, password = MD5 of the name), and order templates that give every new user two
 * paid orders (259.00 and 80.73), one open and one timed out.
 *
 * <p>State file: the JSON form of {@link State}, loaded at start when present and rewritten after
 * every change: {nextUserId, nextReportId, nextUsageId, nextOrderSeq, nextInvoiceId,
 * users: [{id, userName, nickname, phone, obdPN, device, company, createTime}],
 * sessions: {accessToken: {userId, site, refreshToken, expireAt}}, sms: {verifyKey: {phone, site,
 * code, expireAt}}, wechat: {openid: userId}, dongles: {pn: BlueObdInfo fields},
 * reports: [ReportInfo JSON with id, userID, site, paid (0 unpaid, 1 paid), ...],
 * usages: [UsageHistoryInfo fields], orders: [OrderBean + OrderDetail fields + userID],
 * invoices: [form fields + id, userID, createTime], shares: {code: {reportId, ...}}}.
 * No request can make a report paid: reports of site egb are stored unpaid and egb-pay always
 * refuses; a test sets {@code paid} in the state file while the server is stopped.
 */
public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Gson STATE_GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern PN = Pattern.compile("[A-Z0-9]{12}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final long TOKEN_SECONDS = 7200;
    private static final long SMS_MILLIS = 5 * 60 * 1000;
    private static final String CAPABILITY = "SRS,DIAG,VIN,ODO";
    private static final String DONGLE_VERSION = "V2.4.0_00700";
    private static final int DONGLE_USAGE = 10;
    private static final String REPORT_HOST = "https://www.reports.example";
    private static final String BAD_SMS = "短信校验码错误";
    private static final Map<String, String> CAPABILITY_NAMES = Map.of("SRS", "事故检测", "DIAG", "健康检测",
            "VIN", "拼改检测", "ODO", "里程欺诈", "O2", "三元催化", "BMS", "电池评估");

    private final Path dataDir;
    private final Path stateFile;
    private final State state;
    private final Object lock = new Object();
    private final List<Route> routes = new ArrayList<>();
    private String baseUrl = "";

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: BackendServer <port> <dataDir> [stateFile]");
            System.exit(2);
        }
        BackendServer backend = new BackendServer(Path.of(args[1]), args.length > 2 ? Path.of(args[2]) : null);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        http.createContext("/", backend::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        int port = http.getAddress().getPort();
        backend.baseUrl = "http://127.0.0.1:" + port;
        System.out.println("BACKEND_LISTENING " + port);
        System.out.flush();
    }

    BackendServer(Path dataDir, Path stateFile) throws IOException {
        this.dataDir = dataDir;
        this.stateFile = stateFile;
        if (stateFile != null && Files.exists(stateFile) && Files.size(stateFile) > 0) {
            state = STATE_GSON.fromJson(Files.readString(stateFile), State.class);
        } else {
            state = new State();
            seed();
            save();
        }
        route("POST", "/api/v1/user/sms", false, this::sms);
        route("POST", "/api/v1/user/login", false, this::login);
        route("POST", "/api/v1/user/wx-login", false, this::wxLogin);
        route("POST", "/api/v1/user/wx-unbind", true, this::wxUnbind);
        route("GET", "/api/v1/user/self", true, (c, m) -> ok(userJson(c.user)));
        route("GET", "/api/v1/user/bind", true, this::bind);
        route("GET", "/api/v1/user/unbind", true, this::unbind);
        route("GET", "/api/v1/obd/info", true, (c, m) -> ok(dongleJson(c.user)));
        route("GET", "/api/v1/obd/usage-history", true, this::usageHistory);
        route("POST", "/api/v1/obd/firmware", true, this::firmware);
        route("GET", "/api/v1/car/types", false, this::carTypes);
        route("GET", "/api/v1/car/vehicle/vin_parse", true, this::vinParse);
        route("GET", "/api/v1/car/valuation", true, this::valuation);
        route("POST", "/api/v1/car/report", true, this::postReport);
        route("GET", "/api/v1/car/report", true, this::reports);
        route("GET", "/api/v1/car/report/(\\d+)", true, this::reportById);
        route("GET", "/api/v1/car/report/share/(\\d+)", true, this::share);
        route("GET", "/api/v1/car/report/pdf/(\\d+)", true, this::pdf);
        route("GET", "/api/v1/finance/product", true, this::products);
        route("POST", "/api/v1/finance/order/egb-pay", true, this::egbPay);
        route("GET", "/api/v1/finance/order", true, this::orders);
        route("GET", "/api/v1/finance/order/([^/]+)", true, this::order);
        route("POST", "/api/v1/finance/invoice", true, this::invoice);
        route("GET", "/api/v1/app/([^/]+)/upgrade/latest", false, this::latestUpgrade);
        route("GET", "/api/v1/app-upgrade", false, this::upgradeList);
        route("GET", "/static/brand/(.+)\\.png", false, this::brandLogo);
        route("GET", "/static/avatar/(.+)\\.png", false, (c, m) -> png(m.group(1)));
        route("GET", "/static/.+", false, this::upgradePackage);
        route("GET", "/api/report/(car_check|twocar)/", false, this::pageDocument);
    }

    // ---- plumbing ----

    private interface Handler {
        Reply handle(Call call, Matcher match);
    }

    private record Route(String method, Pattern path, boolean needsUser, Handler handler) {
    }

    private record Reply(int status, String type, byte[] body) {
    }

    /** One request: its parameters (query, then form fields), raw body, headers and caller. */
    private static final class Call {
        final Map<String, String> params = new HashMap<>();
        String body = "";
        String site;
        String token;
        State.Account user;
        State.Session session;

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        long number(String name, long fallback) {
            try {
                return param(name).isEmpty() ? fallback : Long.parseLong(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The site this call is made for: the site parameter, else the header, else the session's. */
        String site() {
            if (!param("site").isEmpty()) {
                return param("site");
            }
            if (site != null && !site.isEmpty()) {
                return site;
            }
            return session == null ? "" : session.site;
        }
    }

    private void route(String method, String path, boolean needsUser, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), needsUser, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call();
            parseForm(exchange.getRequestURI().getRawQuery(), call.params);
            call.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("application/x-www-form-urlencoded")) {
                parseForm(call.body, call.params);
            }
            call.site = exchange.getRequestHeaders().getFirst("site");
            call.token = exchange.getRequestHeaders().getFirst("accessToken");
            synchronized (lock) {
                reply = dispatch(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), call);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = reply(500, 500, "服务器内部错误", JsonNull.INSTANCE, null);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        exchange.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply dispatch(String method, String path, Call call) {
        for (Route route : routes) {
            Matcher match = route.path().matcher(path);
            if (!route.method().equals(method) || !match.matches()) {
                continue;
            }
            if (route.needsUser()) {
                State.Session session = call.token == null ? null : state.sessions.get(call.token);
                State.Account user = session == null || session.expireAt < System.currentTimeMillis()
                        ? null : account(session.userId);
                if (user == null) {
                    return fail(401, "登录已过期，请重新登录");
                }
                call.session = session;
                call.user = user;
            }
            return route.handler().handle(call, match);
        }
        return reply(404, 404, "not found", null, null);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            // A name given twice (expand in the report list) keeps both values.
            into.merge(name, value, (a, b) -> a.isEmpty() ? b : b.isEmpty() ? a : a + "," + b);
        }
    }

    /** A JSON object of name, value pairs; values go through Gson, so null gives JSON null. */
    private static JsonObject obj(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            json.add((String) pairs[i], pairs[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(pairs[i + 1]));
        }
        return json;
    }

    /** The JSON envelope; data null leaves the member out. */
    private static Reply reply(int status, int code, String message, JsonElement data, JsonObject pagination) {
        JsonObject body = obj("code", code, "message", message);
        if (data != null) {
            body.add("data", data);
        }
        if (pagination != null) {
            body.add("pagination", pagination);
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        return new Reply(status, "application/json; charset=utf-8", bytes);
    }

    private static Reply ok(Object data) {
        return reply(200, 0, "success", data instanceof JsonElement e ? e : GSON.toJsonTree(data), null);
    }

    private static Reply fail(int code, String message) {
        return reply(200, code, message, JsonNull.INSTANCE, null);
    }

    private static Reply notFound() {
        return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** One page (from 1) of items, with the pagination block. */
    private static Reply page(List<? extends JsonElement> items, int page, int perPage) {
        int pageCount = (items.size() + perPage - 1) / perPage;
        JsonArray data = new JsonArray();
        items.stream().skip((long) (page - 1) * perPage).limit(perPage).forEach(data::add);
        return reply(200, 0, "success", data, obj("currentPage", page, "pageCount", pageCount));
    }

    private void save() {
        if (stateFile == null) {
            return;
        }
        long now = System.currentTimeMillis();
        state.sms.values().removeIf(sms -> sms.expireAt < now);
        state.sessions.values().removeIf(session -> session.expireAt < now);
        try {
            Path temp = stateFile.resolveSibling(stateFile.getFileName() + ".tmp");
            Files.writeString(temp, STATE_GSON.toJson(state));
            Files.move(temp, stateFile, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the state, then gives the reply. */
    private Reply saved(Reply reply) {
        save();
        return reply;
    }

    /** A data file's array, empty when the file is absent; read on every use, so edits count. */
    private JsonArray dataArray(String name) {
        JsonElement data = dataFile(name);
        return data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
    }

    private JsonObject dataObject(String name) {
        JsonElement data = dataFile(name);
        return data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    private JsonElement dataFile(String name) {
        Path file = dataDir.resolve(name);
        try {
            return Files.exists(file) ? JsonParser.parseString(Files.readString(file)) : JsonNull.INSTANCE;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- small helpers ----

    /** A primitive member as text; "" when it is missing, null, an object or an array. */
    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    private static int integer(JsonObject object, String key, int fallback) {
        try {
            String value = str(object, key);
            return value.isEmpty() ? fallback : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonArray array(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonArray() ? object.getAsJsonArray(key) : new JsonArray();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String randomHex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        return HexFormat.of().formatHex(random);
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Epoch milliseconds of a stored time ("yyyy-MM-dd HH:mm:ss", local zone), 0 if unreadable. */
    private static long epochMillis(String time) {
        try {
            return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    /** A time sent as epoch seconds or milliseconds becomes "yyyy-MM-dd HH:mm:ss"; text is kept. */
    private static String normalizeTime(String time) {
        if (!time.matches("\\d{9,13}")) {
            return time;
        }
        long value = Long.parseLong(time);
        Instant instant = value < 100_000_000_000L ? Instant.ofEpochSecond(value) : Instant.ofEpochMilli(value);
        return LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).format(TIME);
    }

    // ---- users, sessions and dongles ----

    private State.Account account(int id) {
        return state.users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    private State.Account createAccount(String userName, String phone, boolean device, String nickname,
            JsonObject company) {
        State.Account user = new State.Account();
        user.id = state.nextUserId++;
        user.userName = userName;
        user.phone = phone;
        user.device = device;
        user.nickname = nickname;
        user.company = company;
        user.createTime = now();
        state.users.add(user);
        seedOrders(user);
        return user;
    }

    private State.Account phoneAccount(String phone) {
        return state.users.stream().filter(u -> !u.device && u.phone.equals(phone)).findFirst()
                .orElseGet(() -> createAccount(phone, phone, false, "用户" + phone.substring(7), null));
    }

    /** The bound dongle's record, or null. */
    private State.Dongle dongle(State.Account user) {
        return user.obdPN.isEmpty() ? null : state.dongles.get(user.obdPN);
    }

    private JsonElement dongleJson(State.Account user) {
        return GSON.toJsonTree(dongle(user));
    }

    private JsonObject userJson(State.Account user) {
        return obj("id", user.id, "userName", user.userName, "nickname", user.nickname, "phone", user.phone,
                "obdPN", user.obdPN, "company", user.company, "obdInfo", dongleJson(user));
    }

    private static int companyId(State.Account user) {
        return user.company == null ? 0 : integer(user.company, "id", 0);
    }

    /** Opens a session of the user and returns its accessToken. */
    private String openSession(State.Account user, String site) {
        State.Session session = new State.Session();
        session.userId = user.id;
        session.site = site;
        session.refreshToken = randomHex(16);
        session.expireAt = System.currentTimeMillis() + TOKEN_SECONDS * 1000;
        String token = randomHex(16);
        state.sessions.put(token, session);
        return token;
    }

    /** LoginToken for a fresh session of the user; deviceInfo only for a device account. */
    private JsonObject loginToken(State.Account user, String site) {
        String token = openSession(user, site);
        JsonObject device = !user.device ? null : obj("id", user.id, "site", site, "pn", user.userName,
                "authMethod", "password", "companyID", companyId(user), "obdPN", user.obdPN,
                "capability", CAPABILITY, "authStatus", 2, "status", "normal");
        return obj("accessToken", token, "refreshToken", state.sessions.get(token).refreshToken,
                "expireIn", TOKEN_SECONDS, "userInfo", userJson(user), "companyInfo", user.company,
                "deviceInfo", device, "obdInfo", dongleJson(user));
    }

    /** Checks and, when right, uses up an SMS code; a site header must match the code's site. */
    private boolean takeSmsCode(Call call, String phone) {
        State.Sms sms = state.sms.get(call.param("verifyKey"));
        boolean right = sms != null && sms.phone.equals(phone) && sms.code.equals(call.param("verifyCode"))
                && sms.expireAt >= System.currentTimeMillis() && (call.site == null || call.site.equals(sms.site));
        if (right) {
            state.sms.remove(call.param("verifyKey"));
        }
        return right;
    }

    /** The WeChat openid a sign-in code stands for: the same code always gives the same one. */
    private static String wechatIdentity(String code) {
        return "o" + HexFormat.of().formatHex(digest("SHA-256", "wechat:" + code)).substring(0, 27);
    }

    private Reply sms(Call call, Matcher match) {
        String phone = call.param("phone");
        if (!PHONE.matcher(phone).matches()) {
            return fail(1, "手机号格式不正确");
        }
        State.Sms sms = new State.Sms();
        sms.phone = phone;
        sms.site = call.site();
        sms.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        sms.expireAt = System.currentTimeMillis() + SMS_MILLIS;
        String verifyKey = randomHex(12);
        state.sms.put(verifyKey, sms);
        save();
        System.out.println("SMS " + phone + " " + sms.code);
        System.out.flush();
        return ok(obj("verifyKey", verifyKey));
    }

    private Reply login(Call call, Matcher match) {
        String userName = call.param("username");
        if (!userName.isEmpty() || !call.param("password").isEmpty()) {
            // Device account: the password is the MD5 hex of the user name.
            String md5 = HexFormat.of().formatHex(digest("MD5", userName));
            if (userName.isEmpty() || !md5.equalsIgnoreCase(call.param("password"))) {
                return fail(1, "用户名或密码错误");
            }
            State.Account user = state.users.stream().filter(u -> u.device && u.userName.equals(userName))
                    .findFirst().orElseGet(() -> createAccount(userName, "", true, userName, null));
            return saved(ok(loginToken(user, call.site())));
        }
        String phone = call.param("phone");
        if (phone.isEmpty()) {
            return fail(1, "手机号不能为空");
        }
        if (!takeSmsCode(call, phone)) {
            return fail(1, BAD_SMS);
        }
        return saved(ok(loginToken(phoneAccount(phone), call.site())));
    }

    private Reply wxLogin(Call call, Matcher match) {
        String code = call.param("code");
        if (code.isEmpty()) {
            return fail(1, "微信授权失败");
        }
        String identity = wechatIdentity(code);
        String phone = call.param("phone");
        State.Account user;
        if (phone.isEmpty()) {
            Integer id = state.wechat.get(identity);
            user = id == null ? null : account(id);
            if (user == null) {
                return fail(1, "未绑定手机号");
            }
        } else {
            if (!takeSmsCode(call, phone)) {
                return fail(1, BAD_SMS);
            }
            user = phoneAccount(phone);
            state.wechat.values().removeIf(id -> id == user.id);
            state.wechat.put(identity, user.id);
        }
        JsonObject wxInfo = obj("nickname", "微信用户" + identity.substring(1, 5).toUpperCase(Locale.ROOT),
                "headimgurl", baseUrl + "/static/avatar/" + identity + ".png", "phone", user.phone,
                "isWxSubscribe", 0);
        return saved(ok(obj("accessToken", openSession(user, call.site()), "expire_in", TOKEN_SECONDS,
                "user", userJson(user), "wxInfo", wxInfo)));
    }

    private Reply wxUnbind(Call call, Matcher match) {
        if (!state.wechat.values().removeIf(id -> id == call.user.id)) {
            return fail(1, "未绑定微信");
        }
        return saved(ok(JsonNull.INSTANCE));
    }

    private Reply bind(Call call, Matcher match) {
        String pn = call.param("pn");
        if (!PN.matcher(pn).matches()) {
            return fail(1, "PN码格式不正确，应为12位大写字母或数字");
        }
        State.Account user = call.user;
        if (!user.obdPN.isEmpty()) {
            return user.obdPN.equals(pn) ? ok(userJson(user)) : fail(1, "已绑定其他设备，请先解绑");
        }
        State.Dongle dongle = state.dongles.get(pn);
        if (dongle != null && dongle.userID != 0 && dongle.userID != user.id) {
            return fail(1, "该设备已被其他用户绑定");
        }
        bindDongle(user, pn);
        return saved(ok(userJson(user)));
    }

    /** Binds the PN to the user, creating its record on first use; the record outlives unbinding. */
    private void bindDongle(State.Account user, String pn) {
        State.Dongle dongle = state.dongles.get(pn);
        if (dongle == null) {
            byte[] hash = digest("SHA-256", "dongle:" + pn);
            String mac = String.format("%02X:%02X:%02X:%02X:%02X:%02X",
                    hash[0], hash[1], hash[2], hash[3], hash[4], hash[5]);
            String expireTime = String.valueOf(System.currentTimeMillis() + 365L * 24 * 3600 * 1000);
            dongle = GSON.fromJson(obj("pn", pn, "version", DONGLE_VERSION, "mac", mac, "capability", CAPABILITY,
                    "authStatus", 2, "status", "normal", "expireTime", expireTime, "totalUsage", DONGLE_USAGE,
                    "leftUsage", DONGLE_USAGE), State.Dongle.class);
            state.dongles.put(pn, dongle);
        }
        dongle.userID = user.id;
        dongle.companyID = companyId(user);
        user.obdPN = pn;
    }

    private Reply unbind(Call call, Matcher match) {
        State.Dongle dongle = dongle(call.user);
        if (dongle == null) {
            return fail(1, "未绑定设备");
        }
        dongle.userID = 0;
        call.user.obdPN = "";
        return saved(ok(userJson(call.user)));
    }

    /** The SDK reports the firmware it has just written to the user's dongle. */
    private Reply firmware(Call call, Matcher match) {
        State.Dongle dongle = dongle(call.user);
        if (dongle == null) {
            return fail(1, "未绑定设备");
        }
        if (call.param("version").isEmpty()) {
            return fail(1, "版本号不能为空");
        }
        dongle.version = call.param("version");
        return saved(ok(dongleJson(call.user)));
    }

    // ---- reports ----

    private List<JsonObject> reportsOf(State.Account user) {
        String id = String.valueOf(user.id);
        return state.reports.stream().filter(r -> str(r, "userID").equals(id)).toList();
    }

    private JsonObject report(State.Account user, String field, String value) {
        return reportsOf(user).stream().filter(r -> str(r, field).equals(value)).findFirst().orElse(null);
    }

    private List<JsonObject> linkedTo(State.Account user, JsonObject report) {
        String guid = str(report, "reportGuid");
        return reportsOf(user).stream().filter(r -> str(r, "linkedReportGuid").equals(guid)).toList();
    }

    /**
     * Stores a report sent by the SDK. A reportGuid seen before updates that report; a new one gets
     * an id, its owner, times, status 1 unless given, paid 0 on site egb (1 elsewhere) and a usage
     * entry that takes one use from the bound dongle.
     */
    private JsonObject storeReport(State.Account user, String site, JsonObject sent) {
        String guid = str(sent, "reportGuid");
        JsonObject known = guid.isEmpty() ? null : report(user, "reportGuid", guid);
        Set<String> kept = Set.of("id", "userID", "site", "paid", "createTime");
        if (known != null) {
            sent.entrySet().stream().filter(e -> !kept.contains(e.getKey()) && !e.getValue().isJsonNull())
                    .forEach(e -> known.add(e.getKey(), e.getValue()));
            known.addProperty("updateTime", now());
            return known;
        }
        JsonObject report = sent.deepCopy();
        report.addProperty("reportGuid", guid.isEmpty() ? UUID.randomUUID().toString() : guid);
        report.addProperty("id", state.nextReportId++);
        report.addProperty("userID", String.valueOf(user.id));
        String createTime = normalizeTime(str(report, "createTime"));
        report.addProperty("createTime", createTime.isEmpty() ? now() : createTime);
        if (str(report, "reportTime").isEmpty()) {
            report.addProperty("reportTime", str(report, "createTime"));
        }
        report.addProperty("updateTime", now());
        report.addProperty("status", integer(report, "status", 1));
        report.addProperty("site", site);
        report.addProperty("paid", "egb".equals(site) ? 0 : 1);
        if (str(report, "obdPN").isEmpty()) {
            report.addProperty("obdPN", user.obdPN);
        }
        state.reports.add(report);
        State.Dongle dongle = dongle(user);
        if (dongle != null) {
            dongle.leftUsage = Math.max(0, dongle.leftUsage - 1);
        }
        state.usages.add(GSON.fromJson(obj("id", state.nextUsageId++, "userID", user.id,
                "obdPN", str(report, "obdPN"), "reportGuid", str(report, "reportGuid"), "usage", 1,
                "leftUsage", dongle == null ? 0 : dongle.leftUsage, "createTime", str(report, "createTime")),
                State.Usage.class));
        return report;
    }

    private Reply postReport(Call call, Matcher match) {
        try {
            JsonElement body = JsonParser.parseString(call.body);
            if (body.isJsonObject()) {
                return saved(ok(storeReport(call.user, call.site(), body.getAsJsonObject())));
            }
        } catch (JsonParseException e) {
            // answered below
        }
        return fail(1, "报告数据格式错误");
    }

    private Reply reports(Call call, Matcher match) {
        String keyword = call.param("keyword").toLowerCase(Locale.ROOT);
        // The app sends both bounds as epoch milliseconds.
        long since = call.number("since", Long.MIN_VALUE);
        long until = call.number("until", Long.MAX_VALUE);
        boolean mainOnly = "true".equals(call.param("NULL-linkedReportGuid"));
        String userId = call.param("userID");
        String caseId = call.param("caseID");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject report : reportsOf(call.user)) {
            long time = epochMillis(str(report, "createTime"));
            String text = String.join("\n", str(report, "carVin"), str(report, "inputVin"), str(report, "vin"),
                    str(report, "carNumber"), str(report, "brand")).toLowerCase(Locale.ROOT);
            if (time >= since && time <= until && text.contains(keyword)
                    && (!mainOnly || str(report, "linkedReportGuid").isEmpty())
                    && (userId.isEmpty() || userId.equals(String.valueOf(call.user.id)))
                    && (caseId.isEmpty() || caseId.equals(str(report, "caseID")))) {
                JsonObject copy = report.deepCopy();
                if (call.param("expand").contains("linkedReport")) {
                    copy.add("linkedReport", GSON.toJsonTree(linkedTo(call.user, report)));
                }
                found.add(copy);
            }
        }
        found.sort(Comparator.comparingLong((JsonObject r) -> epochMillis(str(r, "createTime")))
                .thenComparingInt(r -> integer(r, "id", 0)).reversed());
        return page(found, (int) Math.max(1, call.number("page", 1)), (int) Math.max(1, call.number("per-page", 20)));
    }

    /** A report of the caller that may be shown, or the refusal to send instead (-1: not ready). */
    private Object readyReport(Call call, String id) {
        JsonObject report = report(call.user, "id", id);
        if (report == null) {
            return fail(1, "报告不存在");
        }
        return integer(report, "status", 0) == 1 ? report : fail(-1, "报告生成中，请稍后再试");
    }

    private Reply reportById(Call call, Matcher match) {
        Object found = readyReport(call, match.group(1));
        return found instanceof JsonObject report ? ok(report) : (Reply) found;
    }

    private Reply share(Call call, Matcher match) {
        Object found = readyReport(call, match.group(1));
        if (!(found instanceof JsonObject report)) {
            return (Reply) found;
        }
        String capability = call.param("capability").isEmpty()
                ? str(report, "detectionCapability") : call.param("capability");
        boolean linked = "true".equals(call.param("linked"));
        String type = call.param("reportType").isEmpty() ? "ceg" : call.param("reportType");
        JsonObject wanted = obj("reportId", integer(report, "id", 0), "capability", capability, "linked", linked,
                "reportType", type);
        // The same share asked for again keeps its code.
        String code = state.shares.entrySet().stream().filter(e -> e.getValue().equals(wanted))
                .map(Map.Entry::getKey).findFirst().orElse(null);
        if (code == null) {
            code = randomHex(8);
            state.shares.put(code, wanted);
            save();
        }
        return ok(REPORT_HOST + "/api/report/share/" + code + "?capability=" + capability + "&linked=" + linked
                + "&reportType=" + type);
    }

    private Reply pdf(Call call, Matcher match) {
        Object found = readyReport(call, match.group(1));
        if (!(found instanceof JsonObject report)) {
            return (Reply) found;
        }
        String format = call.param("format").isEmpty() ? "pdf" : call.param("format");
        if ("true".equals(call.param("linked")) || "zip".equals(format)) {
            // The report and the finished reports linked to it, each with all its capabilities.
            Map<String, byte[]> files = new LinkedHashMap<>();
            files.put("report_" + str(report, "id") + ".pdf", reportPdf(report, ""));
            linkedTo(call.user, report).stream().filter(r -> integer(r, "status", 0) == 1)
                    .forEach(r -> files.put("report_" + str(r, "id") + ".pdf", reportPdf(r, "")));
            return new Reply(200, "application/zip", Media.zip(files));
        }
        if (!"pdf".equals(format)) {
            return fail(1, "不支持的格式");
        }
        return new Reply(200, "application/pdf", reportPdf(report, call.param("capability")));
    }

    /** The report as a PDF with one page per capability (the given list, else the report's). */
    private static byte[] reportPdf(JsonObject report, String capabilities) {
        String list = !capabilities.isEmpty() ? capabilities : !str(report, "detectionCapability").isEmpty()
                ? str(report, "detectionCapability") : str(report, "capability");
        Set<String> names = new LinkedHashSet<>();
        for (String name : list.split(",")) {
            if (!name.isBlank()) {
                names.add(name.trim().toUpperCase(Locale.ROOT));
            }
        }
        if (names.isEmpty()) {
            names.add("DIAG");
        }
        String vin = str(report, "carVin").isEmpty() ? str(report, "inputVin") : str(report, "carVin");
        String conclusion = str(report, "conclusion").isEmpty() ? "-" : str(report, "conclusion");
        List<List<String>> pages = new ArrayList<>();
        for (String name : names) {
            pages.add(List.of("检测报告 - " + CAPABILITY_NAMES.getOrDefault(name, name),
                    "报告编号: " + str(report, "id"), "报告标识: " + str(report, "reportGuid"), "VIN: " + vin,
                    "车牌号: " + str(report, "carNumber"), "品牌: " + str(report, "brand"),
                    "车型: " + str(report, "vehicleName"), "检测时间: " + str(report, "reportTime"),
                    "检测项目: " + name, "结论: " + conclusion));
        }
        return Media.pdf(pages);
    }

    private Reply usageHistory(Call call, Matcher match) {
        boolean expand = call.param("expand").contains("report");
        JsonArray data = new JsonArray();
        state.usages.stream().filter(u -> u.userID == call.user.id)
                .sorted(Comparator.comparing((State.Usage u) -> u.createTime).thenComparingInt(u -> u.id).reversed())
                .forEach(usage -> {
                    JsonObject json = GSON.toJsonTree(usage).getAsJsonObject();
                    if (expand) {
                        json.add("report", GSON.toJsonTree(report(call.user, "reportGuid", usage.reportGuid)));
                    }
                    data.add(json);
                });
        return ok(data);
    }

    /** The vehicle of vehicles.json with this VIN and a car type, or null. */
    private JsonObject vehicle(String vin) {
        for (JsonElement entry : dataArray("vehicles.json")) {
            JsonObject vehicle = entry.getAsJsonObject();
            if (!vin.isEmpty() && str(vehicle, "vin").equalsIgnoreCase(vin) && vehicle.has("carType")) {
                return vehicle;
            }
        }
        return null;
    }

    private Reply vinParse(Call call, Matcher match) {
        JsonObject vehicle = vehicle(call.param("vin"));
        return vehicle == null ? fail(1, "该车型暂不支持") : ok(vehicle.get("carType"));
    }

    private Reply valuation(Call call, Matcher match) {
        JsonObject vehicle = vehicle(call.param("vin"));
        long mileage = call.number("mileage", -1);
        if (vehicle == null || !vehicle.has("guidePrice")) {
            return fail(1, "暂无该车型的估值数据");
        }
        return mileage < 0 ? fail(1, "请输入行驶里程") : ok(Valuation.appraise(vehicle, mileage));
    }

    /** The billing stand-in: it never charges, so it always answers unpaid and changes nothing. */
    private Reply egbPay(Call call, Matcher match) {
        if (report(call.user, "reportGuid", call.param("reportGuid")) == null) {
            return fail(1, "报告不存在");
        }
        return fail(1, "余额不足，支付失败");
    }

    // ---- catalogue and upgrades ----

    /** The H5 page documents (data/pages/<name>.html) that the app's web views load. */
    private Reply pageDocument(Call call, Matcher match) {
        try {
            return new Reply(200, "text/html; charset=utf-8", Files.readAllBytes(dataDir.resolve("pages/" + match.group(1) + ".html")));
        } catch (IOException e) {
            return notFound();
        }
    }

    private Reply carTypes(Call call, Matcher match) {
        return "brand".equals(call.param("group")) ? ok(dataArray("brands.json")) : fail(1, "不支持的分组");
    }

    private Reply brandLogo(Call call, Matcher match) {
        for (JsonElement brand : dataArray("brands.json")) {
            if (brand.getAsString().equals(match.group(1))) {
                return png(match.group(1));
            }
        }
        return notFound();
    }

    /** A 64 px square in a colour taken from the name. */
    private static Reply png(String name) {
        byte[] hash = digest("SHA-256", name);
        int rgb = ((hash[0] & 0x7f) + 64) << 16 | ((hash[1] & 0x7f) + 64) << 8 | (hash[2] & 0x7f) + 64;
        return new Reply(200, "image/png", Media.png(64, rgb));
    }

    private Reply products(Call call, Matcher match) {
        String category = call.param("categoryName");
        JsonArray data = new JsonArray();
        for (JsonElement product : dataArray("products.json")) {
            if (category.isEmpty() || category.equals(str(product.getAsJsonObject(), "categoryName"))) {
                data.add(product);
            }
        }
        return ok(data);
    }

    /** Upgrade entries of the platform, newest first; site null takes every site, else "" or site. */
    private List<JsonObject> upgrades(String platform, String site) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement entry : dataArray("upgrades.json")) {
            JsonObject upgrade = entry.getAsJsonObject().deepCopy();
            boolean siteFits = site == null || str(upgrade, "site").isEmpty() || str(upgrade, "site").equals(site);
            if ((platform.isEmpty() || str(upgrade, "platform").equals(platform)) && siteFits) {
                if (str(upgrade, "url").startsWith("/")) {
                    upgrade.addProperty("url", baseUrl + str(upgrade, "url"));
                }
                upgrade.remove("platform");
                found.add(upgrade);
            }
        }
        found.sort(Comparator.comparingInt((JsonObject u) -> integer(u, "versionCode", 0)).reversed());
        return found;
    }

    private Reply latestUpgrade(Call call, Matcher match) {
        List<JsonObject> found = upgrades(match.group(1), call.site());
        return found.isEmpty() ? fail(1, "暂无版本信息") : ok(found.get(0));
    }

    private Reply upgradeList(Call call, Matcher match) {
        List<JsonObject> found = new ArrayList<>(upgrades(call.param("platform"), null));
        if ("versionCode".equals(call.param("sort"))) {
            found.sort(Comparator.comparingInt(u -> integer(u, "versionCode", 0)));
        }
        long pageSize = call.number("pageSize", 0);
        return ok(found.stream().limit(pageSize > 0 ? pageSize : Long.MAX_VALUE).toList());
    }

    /** A package named by an upgrade entry's url: a zip holding that entry as package.json. */
    private Reply upgradePackage(Call call, Matcher match) {
        for (JsonElement entry : dataArray("upgrades.json")) {
            if (str(entry.getAsJsonObject(), "url").equals(match.group())) {
                byte[] manifest = GSON.toJson(entry).getBytes(StandardCharsets.UTF_8);
                return new Reply(200, "application/octet-stream", Media.zip(Map.of("package.json", manifest)));
            }
        }
        return notFound();
    }

    // ---- orders and invoices ----

    /** Gives a new user the orders of seed.json's orderTemplates, dated daysAgo before now. */
    private void seedOrders(State.Account user) {
        Map<String, JsonObject> products = new HashMap<>();
        dataArray("products.json").forEach(p -> products.put(str(p.getAsJsonObject(), "id"), p.getAsJsonObject()));
        for (JsonElement entry : array(dataObject("seed.json"), "orderTemplates")) {
            JsonObject template = entry.getAsJsonObject();
            JsonObject product = products.get(str(template, "productId"));
            if (product == null) {
                continue;
            }
            LocalDateTime created = LocalDateTime.now().withNano(0).minusDays(integer(template, "daysAgo", 0))
                    .minusHours(1);
            String createTime = created.format(TIME);
            int amount = integer(template, "amount", 1);
            double rate = template.has("discountRate") ? template.get("discountRate").getAsDouble() : 1.0;
            double unitPrice = product.get("price").getAsDouble();
            double price = Math.round(unitPrice * amount * rate * 100) / 100.0;
            int seq = state.nextOrderSeq++;
            String id = "E" + created.format(DAY) + String.format("%06d", seq);
            int payStatus = integer(template, "payStatus", 0);
            boolean paid = payStatus == 2;
            String payTime = paid ? created.plusMinutes(2).format(TIME) : "";
            String payId = paid ? "WX" + created.format(DAY) + randomHex(6).toUpperCase(Locale.ROOT) : "";
            JsonObject line = obj("id", seq, "orderID", id, "productID", str(product, "id"),
                    "name", str(product, "name"), "unit", str(product, "unit"), "amount", amount,
                    "unitPrice", unitPrice, "discountRate", rate, "price", price, "startTime", createTime,
                    "expireTime", created.plusYears(1).format(TIME), "createTime", createTime);
            state.orders.add(GSON.fromJson(obj("id", id, "userID", user.id,
                    "productType", str(product, "categoryName"), "productId", str(product, "id"),
                    "orderType", "purchase", "description", str(product, "name") + " ×" + amount,
                    "comment", str(template, "comment"), "price", price, "payId", payId,
                    "payMethod", paid ? "wxpay" : "", "payStatus", payStatus, "payTime", payTime,
                    "expireTime", created.plusMinutes(30).format(TIME), "invoiceStatus", paid ? 0 : -1,
                    "createTime", createTime, "updateTime", paid ? payTime : createTime, "detail", List.of(line)),
                    State.Order.class));
        }
    }

    private State.Order orderOf(Call call, String id) {
        return state.orders.stream().filter(o -> o.userID == call.user.id && o.id.equals(id))
                .findFirst().orElse(null);
    }

    private Reply orders(Call call, Matcher match) {
        return ok(state.orders.stream().filter(o -> o.userID == call.user.id)
                .sorted(Comparator.comparing((State.Order o) -> o.createTime).reversed()).toList());
    }

    private Reply order(Call call, Matcher match) {
        State.Order order = orderOf(call, match.group(1));
        return order == null ? fail(1, "订单不存在") : ok(order);
    }

    private Reply invoice(Call call, Matcher match) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : call.param("orderID").split(",")) {
            if (!id.isBlank()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            return fail(1, "请选择要开票的订单");
        }
        List<State.Order> chosen = new ArrayList<>();
        double total = 0;
        for (String id : ids) {
            State.Order order = orderOf(call, id);
            if (order == null) {
                return fail(1, "订单不存在：" + id);
            }
            if (order.payStatus != 2) {
                return fail(1, "订单未完成，不能开票：" + id);
            }
            if (order.invoiceStatus != 0) {
                return fail(1, "订单已开票：" + id);
            }
            chosen.add(order);
            total += order.price;
        }
        if (call.param("title").isEmpty()) {
            return fail(1, "发票抬头不能为空");
        }
        if (call.param("email").isEmpty()) {
            return fail(1, "邮箱不能为空");
        }
        if (!EMAIL.matcher(call.param("email")).matches()) {
            return fail(1, "邮箱格式不正确");
        }
        double amount;
        try {
            amount = Double.parseDouble(call.param("amount"));
        } catch (NumberFormatException e) {
            return fail(1, "开票金额不正确");
        }
        if (Math.abs(amount - total) > 0.005) {
            return fail(1, "开票金额与订单金额不一致");
        }
        JsonObject invoice = GSON.toJsonTree(call.params).getAsJsonObject();
        invoice.addProperty("id", state.nextInvoiceId++);
        invoice.addProperty("userID", call.user.id);
        invoice.addProperty("amount", Math.round(total * 100) / 100.0);
        invoice.addProperty("createTime", now());
        state.invoices.add(invoice);
        for (State.Order order : chosen) {
            order.invoiceStatus = 2;
            order.updateTime = now();
        }
        return saved(ok(obj("id", invoice.get("id"))));
    }

    // ---- seed ----

    /** Fills an empty state from seed.json: users, their dongles, WeChat bindings and reports. */
    private void seed() {
        JsonObject seed = dataObject("seed.json");
        Map<String, State.Account> byKey = new HashMap<>();
        for (JsonElement entry : array(seed, "users")) {
            JsonObject spec = entry.getAsJsonObject();
            boolean device = spec.has("device") && spec.get("device").getAsBoolean();
            String key = device ? str(spec, "userName") : str(spec, "phone");
            JsonObject company = spec.has("company") ? spec.getAsJsonObject("company") : null;
            State.Account user = createAccount(key, device ? "" : key, device, str(spec, "nickname"), company);
            if (!str(spec, "obdPN").isEmpty()) {
                bindDongle(user, str(spec, "obdPN"));
            }
            byKey.put(key, user);
        }
        for (JsonElement entry : array(seed, "wechat")) {
            State.Account user = byKey.get(str(entry.getAsJsonObject(), "phone"));
            if (user != null) {
                state.wechat.put(wechatIdentity(str(entry.getAsJsonObject(), "code")), user.id);
            }
        }
        for (JsonElement entry : array(seed, "reports")) {
            JsonObject spec = entry.getAsJsonObject();
            State.Account user = byKey.get(str(spec, "phone").isEmpty() ? str(spec, "userName") : str(spec, "phone"));
            if (user != null) {
                storeReport(user, str(spec, "site"), spec.getAsJsonObject("report"));
            }
        }
    }
}
