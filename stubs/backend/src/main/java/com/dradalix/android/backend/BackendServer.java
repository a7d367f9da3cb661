/*
 * Stands in for the app's backend (the server behind network/RestAPI.kt), which is not available.
 * A small HTTP server on 127.0.0.1 serving under /api/ every endpoint the app calls: staff OTP
 * sign-in, B2B sign-in with the daily code, branch and menu from seed.json, orders (Orders.java),
 * the Z-report, app releases and crash events. One router, one lock, state in memory.
 *
 * Run:   java -cp <classes>:<gson.jar> com.dradalix.android.backend.BackendServer 8089
 * Tests: BackendServer server = BackendServer.start(0); server.port(); server.otpCode("9121234567");
 *        server.dailyCode(); server.stop();
 */
package com.dradalix.android.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.dradalix.android.backend.Wire.b2bError;
import static com.dradalix.android.backend.Wire.error;
import static com.dradalix.android.backend.Wire.str;

public final class BackendServer {
    private static final Duration TOKEN_LIFETIME = Duration.ofDays(30);
    private static final int OTP_SECONDS = 120;
    private static final int OTP_ATTEMPTS = 5;
    private static final int CRASH_MAX_BYTES = 16_000;

    private enum Auth { NONE, BUSINESS, PERSONAL }

    private static final class Token {
        final String value;
        final Auth kind;
        final JsonObject user;
        final JsonObject identity;
        final Activity activity;
        final Instant expires;
        boolean revoked;

        Token(String value, Auth kind, JsonObject user, JsonObject identity, Activity activity, Instant expires) {
            this.value = value;
            this.kind = kind;
            this.user = user;
            this.identity = identity;
            this.activity = activity;
            this.expires = expires;
        }
    }

    private static final class Activity {
        final String id = "act_" + UUID.randomUUID().toString().replace("-", "");
        final JsonObject identity;
        final JsonObject membership;
        final String personalToken;
        final Instant expires;
        String businessToken;
        boolean ended;

        Activity(JsonObject identity, JsonObject membership, String personalToken, Instant expires) {
            this.identity = identity;
            this.membership = membership;
            this.personalToken = personalToken;
            this.expires = expires;
        }

        boolean live() {
            return !ended && Instant.now().isBefore(expires);
        }
    }

    private static final class Challenge {
        final String id = UUID.randomUUID().toString();
        final boolean b2b;
        final JsonObject subject;
        final String code;
        final Instant expires = Instant.now().plusSeconds(OTP_SECONDS);
        int attempts;
        boolean used;

        Challenge(boolean b2b, JsonObject subject, String code) {
            this.b2b = b2b;
            this.subject = subject;
            this.code = code;
        }
    }

    /** One request as a handler sees it. */
    private static final class Call {
        final List<String> params = new ArrayList<>();
        Map<String, String> query;
        JsonObject body;
        byte[] raw;
        Token token;
        int status = 200;

        String p(int i) {
            return params.get(i);
        }
    }

    private interface Handler {
        JsonElement run(Call c);
    }

    private record Route(String method, String[] segments, Auth auth, String capability, Handler handler) {
    }

    private final SecureRandom random = new SecureRandom();
    private final Seed seed = new Seed();
    private final Orders orders = new Orders(seed);
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Challenge> challenges = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    private final List<Activity> activities = new ArrayList<>();
    private final Map<Instant, String> dailyCodes = new HashMap<>();
    private final Map<String, JsonObject> crashEvents = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    private BackendServer() {
        routes();
    }

    /** Starts on 127.0.0.1; port 0 picks a free one (see {@link #port()}). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/api/", server::handle);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app should use, ending in /api/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last OTP code (staff or B2B) requested for a mobile number, leading zeros ignored; null if none. */
    public synchronized String otpCode(String mobile) {
        return lastOtp.get(mobile.trim().replaceFirst("^0+", ""));
    }

    /** The branch's daily code for the current period. */
    public synchronized String dailyCode() {
        Instant start = periodStart();
        return dailyCodes.computeIfAbsent(start, s -> {
            String code = Wire.randomDigits(random, 6);
            System.out.println("[backend] daily code for branch " + seed.branchId + " until " + periodEnd(s) + ": " + code);
            return code;
        });
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("[backend] listening on " + server.baseUrl());
    }

    // ---- routes ----

    private void route(String method, String path, Auth auth, String capability, Handler handler) {
        routes.add(new Route(method, path.split("/"), auth, capability, handler));
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("message", "OK");
        o.add("data", data);
        return o;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static JsonObject b2b(JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private void routes() {
        Auth none = Auth.NONE, biz = Auth.BUSINESS, personal = Auth.PERSONAL;
        route("POST", "v2/users/otp/request", none, null, this::otpRequest);
        route("POST", "v2/users/otp/verify", none, null, this::otpVerify);
        route("GET", "v2/users/profile", biz, null, c -> ok(Seed.userWire(c.token.user)));
        route("GET", "v2/users/my-branch", biz, null, c -> ok(seed.branchWire(orders.busyTables())));
        route("GET", "v2/users/my-branch/menu", biz, null, c -> ok(seed.menuWire(c.query.get("after"))));
        route("GET", "v2/users/logout", biz, null, c -> {
            c.token.revoked = true;
            return message("خروج انجام شد.");
        });
        route("POST", "v2/users/pincode", biz, null, this::pinCode);

        route("GET", "v2/b2b/capabilities", none, null, c -> {
            JsonObject s = new JsonObject();
            s.addProperty("enabled", seed.root.get("b2b_enabled").getAsBoolean());
            return b2b(s);
        });
        route("POST", "v2/b2b/otp/request", none, null, this::b2bOtpRequest);
        route("POST", "v2/b2b/otp/verify", none, null, this::b2bOtpVerify);
        route("GET", "v2/b2b/session", personal, null, c -> b2b(snapshot(c.token)));
        route("POST", "v2/b2b/enter", personal, null, this::b2bEnter);
        route("POST", "v2/b2b/exit", personal, null, this::b2bExit);
        route("POST", "v2/b2b/logout", personal, null, this::b2bLogout);
        route("GET", "v2/b2b/daily-code", biz, null, this::b2bDailyCode);

        route("GET", "v3/order/recent", biz, "order.read", c -> ok(orders.recent()));
        route("GET", "v3/order/history", biz, "order.read", c -> orders.history(c.query));
        route("POST", "v3/order", biz, "order.write", c -> ok(orders.create(c.token.user, c.body)));
        route("GET", "v3/order/{id}", biz, "order.read", c -> ok(orders.get(c.p(0))));
        route("PUT", "v3/order/{id}", biz, "order.write", c -> ok(orders.update(c.p(0), c.body)));
        route("DELETE", "v3/order/{id}", biz, "order.write", c -> ok(orders.delete(c.p(0))));
        route("POST", "v3/order/{id}/item", biz, "order.write", c -> ok(orders.row(c.token.user, c.p(0), c.body)));
        route("POST", "v3/order/{id}/item/deal", biz, "order.write", c -> ok(orders.deal(c.token.user, c.p(0), c.body)));
        route("POST", "v3/order/{id}/seen", biz, "order.write", c -> ok(orders.flag(c.p(0), "is_seen", 1)));
        route("POST", "v3/order/{id}/recent", biz, "order.write", c -> ok(orders.flag(c.p(0), "is_order_active", 1)));
        route("POST", "v3/order/{id}/archive", biz, "order.write", c -> ok(orders.flag(c.p(0), "is_order_active", 0)));
        route("POST", "v3/order/{id}/paylog", biz, "payment.manage", c -> ok(orders.payCreate(c.p(0), c.body)));
        route("PUT", "v3/order/{id}/paylog/{pid}", biz, "payment.manage", c -> ok(orders.payUpdate(c.p(0), c.p(1), c.body)));
        route("DELETE", "v3/order/{id}/paylog/{pid}", biz, "payment.manage", c -> ok(orders.payDelete(c.p(0), c.p(1))));
        route("POST", "v3/order/{id}/paylog/{pid}/refund", biz, "payment.manage", c -> ok(orders.refund(c.p(0), c.p(1), c.body)));
        route("GET", "v3/order/{id}/done", biz, "payment.manage", c -> ok(orders.done(c.p(0))));

        route("GET", "v2/reports/zreading", biz, "report.read", c -> ok(orders.report(c.query)));
        route("POST", "v2/app-events", biz, null, this::crashEvent);
        route("GET", "v3/app/release/{app_id}/check/update/{version}", none, null, this::appUpdates);
    }

    // ---- plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int status;
        JsonElement body;
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getRawPath().substring("/api/".length());
            Call c = new Call();
            c.raw = raw;
            c.query = query(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                Route r = match(ex.getRequestMethod(), path, c);
                c.token = authenticate(r.auth, ex.getRequestHeaders());
                if (r.capability != null && !allows(c.token.user, r.capability)) {
                    throw error(403, "permission", "دسترسی به این بخش را ندارید.");
                }
                if (!r.method.equals("GET") && !r.segments[r.segments.length - 1].equals("app-events")) c.body = parseBody(raw);
                body = r.handler.run(c);
                status = c.status;
            }
        } catch (Wire.ApiError e) {
            status = e.status;
            body = e.body;
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException | ClassCastException e) {
            status = 422;
            body = error(422, "request", "درخواست نامعتبر است.").body;
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = message("خطای سرور");
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        byte[] bytes = Wire.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Route match(String method, String path, Call c) {
        String[] segments = path.split("/");
        boolean pathFound = false;
        for (Route r : routes) {
            if (r.segments.length != segments.length) continue;
            List<String> params = new ArrayList<>();
            boolean same = true;
            for (int i = 0; i < segments.length && same; i++) {
                if (r.segments[i].startsWith("{")) params.add(URLDecoder.decode(segments[i], StandardCharsets.UTF_8));
                else same = r.segments[i].equals(segments[i]);
            }
            if (!same) continue;
            pathFound = true;
            if (r.method.equals(method)) {
                c.params.addAll(params);
                return r;
            }
        }
        throw pathFound ? error(405, "method", "این روش پشتیبانی نمی‌شود.") : error(404, "path", "آدرس پیدا نشد.");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** Empty POSTs (seen, recent, archive, b2b logout) carry no body at all. */
    private static JsonObject parseBody(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw error(400, "body", "بدنه درخواست نامعتبر است.");
        }
    }

    private String newToken() {
        return UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
    }

    private Token authenticate(Auth auth, Headers headers) {
        if (auth == Auth.NONE) return null;
        String header = headers.getFirst("Authorization");
        String value = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        Token t = value == null ? null : tokens.get(value);
        boolean live = t != null && t.kind == auth && !t.revoked && Instant.now().isBefore(t.expires)
                && (t.activity == null || t.activity.live());
        if (live) return t;
        if (auth == Auth.PERSONAL) {
            throw b2bError(401, "personal_session_expired", "نشست شخصی شما منقضی شده است؛ دوباره وارد شوید.");
        }
        throw error(401, "token", "نشست شما منقضی شده است؛ دوباره وارد شوید.");
    }

    /** Role defaults, narrowed by the user's own list when it has one (as StaffRolePolicy does). */
    private static boolean allows(JsonObject user, String capability) {
        String role = String.valueOf(str(user, "role"));
        boolean byRole = switch (capability) {
            case "order.read" -> true;
            case "order.write" -> !role.equals("kitchen");
            default -> role.equals("counter") || role.equals("manager");
        };
        JsonElement list = user.get("capabilities");
        if (list == null || list.isJsonNull()) return byRole;
        for (JsonElement e : list.getAsJsonArray()) if (e.getAsString().equals(capability)) return true;
        return false;
    }

    // ---- staff sign-in ----

    private Challenge challenge(boolean b2b, JsonObject subject, String countryCode, String mobile) {
        Challenge ch = new Challenge(b2b, subject, Wire.randomDigits(random, 6));
        challenges.put(ch.id, ch);
        String digits = mobile.trim().replaceFirst("^0+", "");
        lastOtp.put(digits, ch.code);
        System.out.println("[backend] " + (b2b ? "B2B " : "") + "OTP for " + countryCode + " " + digits + ": " + ch.code);
        return ch;
    }

    /** Checks a code against its challenge; the message says why it failed. */
    private String verify(Challenge ch, boolean b2b, String code) {
        if (ch == null || ch.b2b != b2b || ch.used || Instant.now().isAfter(ch.expires)) return "کد تأیید منقضی شده است؛ دوباره درخواست دهید.";
        if (ch.attempts >= OTP_ATTEMPTS) return "تعداد تلاش‌ها بیش از حد مجاز است؛ دوباره درخواست دهید.";
        if (!ch.code.equals(code)) {
            ch.attempts++;
            return "کد تأیید نادرست است.";
        }
        ch.used = true;
        return null;
    }

    private JsonElement otpRequest(Call c) {
        String countryCode = str(c.body, "country_code");
        String mobile = str(c.body, "mobile_number");
        JsonObject user = mobile == null ? null : seed.byPhone("users", countryCode, mobile);
        if (user == null || Wire.integer(user, "is_active", 1) != 1) {
            throw error(422, "mobile_number", "کاربری با این شماره پیدا نشد.");
        }
        Challenge ch = challenge(false, user, countryCode, mobile);
        JsonObject o = message("کد تأیید ارسال شد.");
        o.addProperty("challenge_id", ch.id);
        o.addProperty("expires_in", OTP_SECONDS);
        return o;
    }

    private JsonElement otpVerify(Call c) {
        Challenge ch = challenges.get(String.valueOf(str(c.body, "challenge_id")));
        String failure = verify(ch, false, str(c.body, "code"));
        if (failure != null) throw error(422, "code", failure);
        Token t = new Token(newToken(), Auth.BUSINESS, ch.subject, null, null, Instant.now().plus(TOKEN_LIFETIME));
        tokens.put(t.value, t);
        JsonObject login = new JsonObject();
        login.addProperty("token", t.value);
        login.add("user", Seed.userWire(ch.subject));
        JsonObject o = message("ورود موفق");
        o.add("data", login);
        return o;
    }

    private JsonElement pinCode(Call c) {
        String pin = str(c.token.user, "pin_code");
        if (pin == null || !pin.equals(str(c.body, "pin_code"))) throw error(422, "pin_code", "رمز وارد شده نادرست است.");
        return message("رمز تأیید شد.");
    }

    // ---- B2B ----

    /** Start of the current daily-code period: the last reset_time passed in the branch time zone. */
    private Instant periodStart() {
        JsonObject cfg = seed.root.getAsJsonObject("daily_code");
        ZoneId zone = ZoneId.of(cfg.get("timezone").getAsString());
        ZonedDateTime now = ZonedDateTime.now(zone);
        ZonedDateTime reset = ZonedDateTime.of(LocalDate.now(zone), LocalTime.parse(cfg.get("reset_time").getAsString()), zone);
        return (now.isBefore(reset) ? reset.minusDays(1) : reset).toInstant();
    }

    private Instant periodEnd(Instant start) {
        ZoneId zone = ZoneId.of(seed.root.getAsJsonObject("daily_code").get("timezone").getAsString());
        return start.atZone(zone).plusDays(1).toInstant();
    }

    private JsonArray memberships(JsonObject identity) {
        JsonArray out = new JsonArray();
        for (JsonElement e : identity.getAsJsonArray("memberships")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject user = seed.user(str(m, "user_id"));
            if (user == null || !"waiter".equals(str(user, "role"))) continue;
            JsonObject w = new JsonObject();
            w.add("id", m.get("id"));
            w.addProperty("branch_id", seed.branchId);
            w.add("branch_name", seed.branch.get("full_name"));
            w.addProperty("role", "waiter");
            out.add(w);
        }
        return out;
    }

    private static JsonObject identityWire(JsonObject identity) {
        JsonObject o = new JsonObject();
        o.add("id", identity.get("id"));
        o.add("mobile", identity.get("mobile"));
        o.add("full_name", identity.get("full_name"));
        return o;
    }

    private JsonObject activityWire(Activity a, String personalToken) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("branch_id", seed.branchId);
        o.add("branch_name", seed.branch.get("full_name"));
        o.add("membership_id", a.membership.get("id"));
        o.addProperty("expires_at", a.expires.toString());
        o.addProperty("active_here", a.personalToken.equals(personalToken));
        return o;
    }

    private Activity liveActivity(JsonObject identity) {
        for (Activity a : activities) if (a.identity == identity && a.live()) return a;
        return null;
    }

    private JsonObject snapshot(Token t) {
        JsonObject o = new JsonObject();
        o.add("identity", identityWire(t.identity));
        o.add("memberships", memberships(t.identity));
        Activity a = liveActivity(t.identity);
        o.add("active_activity", a == null ? null : activityWire(a, t.value));
        return o;
    }

    private JsonElement b2bOtpRequest(Call c) {
        String countryCode = str(c.body, "country_code");
        String mobile = str(c.body, "mobile");
        JsonObject identity = mobile == null ? null : seed.byPhone("identities", countryCode, mobile);
        if (identity == null) throw b2bError(422, "identity_not_found", "حسابی با این شماره پیدا نشد.");
        Challenge ch = challenge(true, identity, countryCode, mobile);
        JsonObject o = new JsonObject();
        o.addProperty("challenge_id", ch.id);
        o.addProperty("expires_in", OTP_SECONDS);
        o.addProperty("message", "کد تأیید ارسال شد.");
        return b2b(o);
    }

    private JsonElement b2bOtpVerify(Call c) {
        Challenge ch = challenges.get(String.valueOf(str(c.body, "challenge_id")));
        String failure = verify(ch, true, str(c.body, "code"));
        if (failure != null) throw b2bError(422, "invalid_code", failure);
        StringBuilder value = new StringBuilder("cp_personal_");
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < 24; i++) value.append(alphabet.charAt(random.nextInt(alphabet.length())));
        Token t = new Token(value.toString(), Auth.PERSONAL, null, ch.subject, null, Instant.now().plus(TOKEN_LIFETIME).truncatedTo(ChronoUnit.SECONDS));
        tokens.put(t.value, t);
        JsonObject o = snapshot(t);
        o.addProperty("personal_token", t.value);
        o.addProperty("expires_at", t.expires.toString());
        return b2b(o);
    }

    /** POST v2/b2b/enter: the daily code is always checked; one live activity per identity. */
    private JsonElement b2bEnter(Call c) {
        JsonObject identity = c.token.identity;
        String branchId = str(c.body, "branch_id");
        JsonObject membership = null;
        for (JsonElement e : identity.getAsJsonArray("memberships")) {
            JsonObject user = seed.user(str(e.getAsJsonObject(), "user_id"));
            if (user != null && "waiter".equals(str(user, "role")) && (branchId == null || branchId.equalsIgnoreCase(seed.branchId))) {
                membership = e.getAsJsonObject();
            }
        }
        if (membership == null) throw b2bError(422, "branch_not_allowed", "به این رستوران دسترسی ندارید.");
        if (!dailyCode().equals(str(c.body, "code"))) throw b2bError(422, "invalid_daily_code", "کد روزانه نادرست است.");
        if (liveActivity(identity) != null) throw b2bError(409, "activity_already_active", "شما هم‌اکنون در یک رستوران فعال هستید.");
        Activity a = new Activity(identity, membership, c.token.value, periodEnd(periodStart()));
        JsonObject user = seed.user(str(membership, "user_id"));
        Token business = new Token(newToken(), Auth.BUSINESS, user, identity, a, a.expires);
        a.businessToken = business.value;
        tokens.put(business.value, business);
        activities.add(a);
        JsonObject o = new JsonObject();
        o.addProperty("token", business.value);
        o.add("user", Seed.userWire(user));
        o.add("activity", activityWire(a, c.token.value));
        return b2b(o);
    }

    private void end(Activity a) {
        a.ended = true;
        Token business = tokens.get(a.businessToken);
        if (business != null) business.revoked = true;
    }

    private JsonElement b2bExit(Call c) {
        String id = str(c.body, "activity_id");
        Activity found = null;
        for (Activity a : activities) {
            if (a.identity == c.token.identity && a.live() && (id == null || a.id.equals(id))) found = a;
        }
        if (found == null) throw b2bError(409, "restaurant_activity_expired", "فعالیت شما در رستوران پایان یافته است.");
        end(found);
        return message("خروج از رستوران ثبت شد.");
    }

    private JsonElement b2bLogout(Call c) {
        c.token.revoked = true;
        for (Activity a : activities) if (a.personalToken.equals(c.token.value) && a.live()) end(a);
        return message("خروج از حساب انجام شد.");
    }

    private JsonElement b2bDailyCode(Call c) {
        String role = String.valueOf(str(c.token.user, "role"));
        if (!role.equals("counter") && !role.equals("manager")) throw b2bError(403, "forbidden", "دسترسی به کد روزانه را ندارید.");
        JsonObject cfg = seed.root.getAsJsonObject("daily_code");
        JsonObject o = new JsonObject();
        o.addProperty("code", dailyCode());
        o.addProperty("expires_at", periodEnd(periodStart()).toString());
        o.add("reset_time", cfg.get("reset_time"));
        o.add("timezone", cfg.get("timezone"));
        o.addProperty("branch_id", seed.branchId);
        o.addProperty("server_now", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        return b2b(o);
    }

    // ---- app releases, crash events ----

    private JsonElement appUpdates(Call c) {
        JsonObject app = Seed.byId(seed.list("apps"), "key", c.p(0));
        if (app == null) throw error(404, "app_id", "برنامه پیدا نشد.");
        int version = Integer.parseInt(c.p(1));
        List<JsonObject> newer = new ArrayList<>();
        for (JsonElement e : app.getAsJsonArray("releases")) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            if (Integer.parseInt(r.get("app_version").getAsString()) <= version) continue;
            r.add("app", app.get("app"));
            newer.add(r);
        }
        newer.sort((a, b) -> Integer.compare(a.get("app_version").getAsInt(), b.get("app_version").getAsInt()));
        JsonArray data = new JsonArray();
        newer.forEach(data::add);
        return ok(data);
    }

    private JsonElement crashEvent(Call c) {
        if (c.raw.length > CRASH_MAX_BYTES) throw error(413, "event", "رویداد بزرگ‌تر از حد مجاز است.");
        JsonObject event = parseBody(c.raw);
        String id = str(event, "id");
        String actor = str(event, "actor_id");
        if (id == null || actor == null) throw error(422, "id", "شناسه رویداد لازم است.");
        id = Wire.uuid(id, "id");
        Wire.uuid(actor, "actor_id");
        if (crashEvents.containsKey(id)) throw error(409, "id", "این رویداد قبلاً ثبت شده است.");
        crashEvents.put(id, event);
        c.status = 201;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }
}
