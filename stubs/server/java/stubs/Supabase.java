// Stand-in for the app's Supabase project (host supabase.stubs.test; the app's Supa class reads it
// from the system property evderen.supabase.url): GoTrue's /auth/v1 (signup, password and refresh
// token grants, recover, user, logout) and PostgREST's /rest/v1 over the tables the app syncs
// (progress, watchlist, player_prefs, removed_continue), each row owned by the signed-in user.
// Accounts, sessions and rows live in memory for the life of the JVM.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Supabase {

    static final String HOST = "supabase.stubs.test";

    /** The conflict keys of each table (its primary key). */
    private static final Map<String, String[]> TABLES = Map.of(
            "progress", new String[]{"user_id", "episode_id"},
            "watchlist", new String[]{"user_id", "movie_id"},
            "player_prefs", new String[]{"user_id", "movie_id"},
            "removed_continue", new String[]{"user_id", "movie_id"});

    private static final Map<String, JSONObject> USERS = new ConcurrentHashMap<>();      // email -> user
    private static final Map<String, String> PASSWORDS = new ConcurrentHashMap<>();      // user id -> hash
    private static final Map<String, String> ACCESS = new ConcurrentHashMap<>();         // token -> user id
    private static final Map<String, String> REFRESH = new ConcurrentHashMap<>();        // token -> user id
    private static final Map<String, List<JSONObject>> ROWS = new ConcurrentHashMap<>(); // table -> rows
    static final List<String> MAILS = new ArrayList<>();                                 // recovery mails "sent"

    private Supabase() {}

    static StubServers.Resp handle(StubServers.Req req) throws Exception {
        if (req.header("apikey") == null && req.header("Authorization") == null) {
            return StubServers.Resp.json(401, new JSONObject().put("message", "No API key found in request")
                    .put("hint", "No `apikey` request header or url param was found."));
        }
        synchronized (Supabase.class) {
            if (req.path.startsWith("/auth/v1/")) return auth(req, req.path.substring(9));
            if (req.path.startsWith("/rest/v1/")) return rest(req, req.path.substring(9));
        }
        return null;
    }

    // ─── GoTrue ────────────────────────────────────────────────────────────────

    private static StubServers.Resp authError(int code, String errorCode, String msg) throws Exception {
        return StubServers.Resp.json(code, new JSONObject().put("code", code).put("error_code", errorCode).put("msg", msg));
    }

    private static String hash(String password) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(("stub-salt:" + password).getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static JSONObject userById(String id) {
        for (JSONObject u : USERS.values()) if (u.optString("id").equals(id)) return u;
        return null;
    }

    private static String bearer(StubServers.Req req) {
        String a = req.header("Authorization");
        return a != null && a.startsWith("Bearer ") ? a.substring(7) : null;
    }

    /**
     * Tokens here are opaque random strings rather than the signed JWTs GoTrue issues, and
     * although expires_in and expires_at are reported, ACCESS entries never expire, so an access
     * token keeps working until logout.
     */
    private static JSONObject session(JSONObject user) throws Exception {
        String access = "stub-access-" + UUID.randomUUID();
        String refresh = "stub-refresh-" + UUID.randomUUID().toString().substring(0, 12);
        ACCESS.put(access, user.getString("id"));
        REFRESH.put(refresh, user.getString("id"));
        long now = System.currentTimeMillis() / 1000L;
        return new JSONObject().put("access_token", access).put("token_type", "bearer").put("expires_in", 3600)
                .put("expires_at", now + 3600).put("refresh_token", refresh).put("user", new JSONObject(user.toString()));
    }

    private static StubServers.Resp auth(StubServers.Req req, String path) throws Exception {
        JSONObject body = req.body.isEmpty() ? new JSONObject() : new JSONObject(req.body);
        String now = java.time.Instant.ofEpochMilli(System.currentTimeMillis()).toString();
        switch (req.method + " " + path) {
            // Signup here always returns a session and a user marked as confirmed, which GoTrue
            // does only when email confirmation is turned off.
            case "POST signup": {
                String email = body.optString("email").trim().toLowerCase();
                String password = body.optString("password");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return authError(400, "validation_failed", "Unable to validate email address: invalid format");
                if (password.length() < 6) return authError(422, "weak_password", "Password should be at least 6 characters.");
                if (USERS.containsKey(email)) return authError(422, "user_already_exists", "User already registered");
                JSONObject meta = body.optJSONObject("data") == null ? new JSONObject() : body.optJSONObject("data");
                meta.put("email", email).put("email_verified", true);
                JSONObject user = new JSONObject().put("id", UUID.randomUUID().toString()).put("aud", "authenticated")
                        .put("role", "authenticated").put("email", email).put("email_confirmed_at", now)
                        .put("app_metadata", new JSONObject().put("provider", "email")).put("user_metadata", meta)
                        .put("created_at", now).put("updated_at", now);
                USERS.put(email, user);
                PASSWORDS.put(user.getString("id"), hash(password));
                return StubServers.Resp.json(200, session(user));
            }
            case "POST token": {
                String grant = req.q("grant_type");
                if ("password".equals(grant)) {
                    JSONObject user = USERS.get(body.optString("email").trim().toLowerCase());
                    if (user == null || !hash(body.optString("password")).equals(PASSWORDS.get(user.getString("id")))) {
                        return authError(400, "invalid_credentials", "Invalid login credentials");
                    }
                    user.put("last_sign_in_at", now);
                    return StubServers.Resp.json(200, session(user));
                }
                if ("refresh_token".equals(grant)) {
                    String id = REFRESH.remove(body.optString("refresh_token"));
                    JSONObject user = id == null ? null : userById(id);
                    if (user == null) return authError(400, "refresh_token_not_found", "Invalid Refresh Token: Refresh Token Not Found");
                    return StubServers.Resp.json(200, session(user));
                }
                return authError(400, "unsupported_grant_type", "unsupported_grant_type");
            }
            case "POST recover": {
                String email = body.optString("email").trim().toLowerCase();
                if (email.isEmpty()) return authError(400, "validation_failed", "To send a recovery email, you need to provide the email address");
                if (USERS.containsKey(email)) MAILS.add(email);
                return StubServers.Resp.json(200, new JSONObject());
            }
            case "GET user": case "PUT user": {
                String id = ACCESS.get(String.valueOf(bearer(req)));
                JSONObject user = id == null ? null : userById(id);
                if (user == null) return authError(401, "bad_jwt", "invalid JWT: unable to parse or verify signature, token is unverifiable");
                if (req.method.equals("PUT")) {
                    if (body.has("password")) {
                        if (body.optString("password").length() < 6) return authError(422, "weak_password", "Password should be at least 6 characters.");
                        if (hash(body.optString("password")).equals(PASSWORDS.get(id))) {
                            return authError(422, "same_password", "New password should be different from the old password.");
                        }
                        PASSWORDS.put(id, hash(body.optString("password")));
                    }
                    JSONObject data = body.optJSONObject("data");
                    JSONObject meta = user.getJSONObject("user_metadata");
                    for (Iterator<String> it = data == null ? null : data.keys(); it != null && it.hasNext(); ) {
                        String k = it.next();
                        meta.put(k, data.get(k));
                    }
                    user.put("updated_at", now);
                }
                return StubServers.Resp.json(200, user);
            }
            case "POST logout": {
                String token = bearer(req);
                String id = token == null ? null : ACCESS.remove(token);
                if (id == null) return authError(401, "bad_jwt", "invalid JWT: unable to parse or verify signature, token is unverifiable");
                // Here scope=others revokes only the presented token, exactly as local does,
                // whereas GoTrue with others keeps the current session and revokes all the rest.
                if (!"local".equals(req.q("scope")) && !"others".equals(req.q("scope"))) {
                    ACCESS.values().removeIf(id::equals);
                    REFRESH.values().removeIf(id::equals);
                }
                return StubServers.Resp.empty(204);
            }
            default:
                return authError(404, "not_found", "Not found");
        }
    }

    // ─── PostgREST ─────────────────────────────────────────────────────────────

    private static StubServers.Resp restError(int code, String pgCode, String message) throws Exception {
        return StubServers.Resp.json(code, new JSONObject().put("code", pgCode).put("details", JSONObject.NULL)
                .put("hint", JSONObject.NULL).put("message", message));
    }

    private static StubServers.Resp rest(StubServers.Req req, String table) throws Exception {
        String[] key = TABLES.get(table);
        if (key == null) return restError(404, "42P01", "relation \"public." + table + "\" does not exist");
        String token = bearer(req);
        String uid = token == null ? null : ACCESS.get(token);
        if (uid == null) return restError(401, "42501", "permission denied for table " + table);
        List<JSONObject> rows = ROWS.computeIfAbsent(table, t -> new ArrayList<>());
        String prefer = req.header("Prefer") == null ? "" : req.header("Prefer");
        boolean minimal = prefer.contains("return=minimal");
        switch (req.method) {
            case "GET": {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject r : rows) if (uid.equals(r.optString("user_id")) && matchesAll(req, r)) out.add(r);
                // Only col.asc and col.desc are read; the nullsfirst and nullslast modifiers are
                // ignored, and compare sorts nulls before values when ascending, while PostgreSQL
                // puts nulls last by default.
                String order = req.q("order");
                if (order != null) {
                    Comparator<JSONObject> c = null;
                    for (String part : order.split(",")) {
                        String[] p = part.split("\\.");
                        Comparator<JSONObject> one = (a, b) -> compare(a.opt(p[0]), b.opt(p[0]));
                        if (p.length > 1 && p[1].equals("desc")) one = one.reversed();
                        c = c == null ? one : c.thenComparing(one);
                    }
                    out.sort(c);
                }
                int offset = req.q("offset") == null ? 0 : Integer.parseInt(req.q("offset"));
                int limit = req.q("limit") == null ? Integer.MAX_VALUE : Integer.parseInt(req.q("limit"));
                JSONArray page = new JSONArray();
                String select = req.q("select");
                for (int k = offset; k < out.size() && k - offset < limit; k++) {
                    JSONObject r = out.get(k);
                    if (select == null || select.equals("*")) { page.put(r); continue; }
                    JSONObject picked = new JSONObject();
                    // Column names are taken literally, so PostgREST's aliases, casts and embedded
                    // resources in select are not supported here.
                    for (String col : select.split(",")) picked.put(col, r.has(col) ? r.get(col) : JSONObject.NULL);
                    page.put(picked);
                }
                return StubServers.Resp.json(200, page);
            }
            case "POST": {
                Object parsed = new org.json.JSONTokener(req.body).nextValue();
                JSONArray incoming = parsed instanceof JSONArray ? (JSONArray) parsed : new JSONArray().put(parsed);
                String conflict = req.q("on_conflict");
                String[] keys = conflict == null ? key : conflict.split(",");
                // Only resolution=merge-duplicates is honoured; PostgREST's
                // resolution=ignore-duplicates is not, so a duplicate key still gives 409 here.
                boolean merge = prefer.contains("resolution=merge-duplicates");
                JSONArray written = new JSONArray();
                for (int k = 0; k < incoming.length(); k++) {
                    JSONObject row = incoming.getJSONObject(k);
                    if (!row.has("user_id")) row.put("user_id", uid);
                    if (!uid.equals(row.optString("user_id"))) {
                        return restError(403, "42501", "new row violates row-level security policy for table \"" + table + "\"");
                    }
                    JSONObject existing = null;
                    for (JSONObject r : rows) if (sameKey(r, row, keys)) existing = r;
                    if (existing != null && !merge) {
                        return restError(409, "23505", "duplicate key value violates unique constraint \"" + table + "_pkey\"");
                    }
                    if (existing != null) {
                        for (Iterator<String> it = row.keys(); it.hasNext(); ) {
                            String c = it.next();
                            existing.put(c, row.get(c));
                        }
                        written.put(existing);
                    } else {
                        rows.add(row);
                        written.put(row);
                    }
                }
                // The written rows are returned unless Prefer asks for return=minimal, whereas
                // PostgREST sends no body unless Prefer asks for return=representation; the same
                // holds for DELETE below.
                return minimal ? StubServers.Resp.empty(201) : StubServers.Resp.json(201, written);
            }
            case "DELETE": {
                JSONArray removed = new JSONArray();
                for (Iterator<JSONObject> it = rows.iterator(); it.hasNext(); ) {
                    JSONObject r = it.next();
                    if (uid.equals(r.optString("user_id")) && matchesAll(req, r)) { removed.put(r); it.remove(); }
                }
                return minimal ? StubServers.Resp.empty(204) : StubServers.Resp.json(200, removed);
            }
            default:
                return restError(405, "PGRST117", "Unsupported HTTP method: " + req.method);
        }
    }

    private static boolean sameKey(JSONObject a, JSONObject b, String[] keys) {
        for (String k : keys) if (compare(a.opt(k), b.opt(k)) != 0) return false;
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || a == JSONObject.NULL) return b == null || b == JSONObject.NULL ? 0 : -1;
        if (b == null || b == JSONObject.NULL) return 1;
        try {
            // Any two values that both parse as numbers compare numerically, even in text columns,
            // and all others compare as strings, while PostgreSQL compares by the column's type.
            return Double.compare(Double.parseDouble(String.valueOf(a)), Double.parseDouble(String.valueOf(b)));
        } catch (NumberFormatException e) {
            return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    private static final java.util.Set<String> RESERVED = java.util.Set.of("select", "order", "limit", "offset", "on_conflict", "columns");

    /** Every filter parameter of the request (col=op.value, or=(...), and=(...)) holds for the row. */
    private static boolean matchesAll(StubServers.Req req, JSONObject row) {
        for (Map.Entry<String, List<String>> e : req.query.entrySet()) {
            if (RESERVED.contains(e.getKey())) continue;
            for (String v : e.getValue()) {
                if (e.getKey().equals("or") || e.getKey().equals("and")) {
                    if (!logic(e.getKey(), v.substring(1, v.length() - 1), row)) return false;
                } else if (!condition(e.getKey(), v, row)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** "a.eq.1,and(b.gt.2,c.lte.3)" joined by or / and. */
    private static boolean logic(String op, String inner, JSONObject row) {
        List<String> parts = new ArrayList<>();
        int depth = 0, start = 0;
        for (int k = 0; k < inner.length(); k++) {
            char ch = inner.charAt(k);
            if (ch == '(') depth++;
            else if (ch == ')') depth--;
            else if (ch == ',' && depth == 0) { parts.add(inner.substring(start, k)); start = k + 1; }
        }
        parts.add(inner.substring(start));
        boolean any = false, all = true;
        for (String p : parts) {
            boolean r;
            if (p.startsWith("and(") || p.startsWith("or(")) {
                int open = p.indexOf('(');
                r = logic(p.substring(0, open), p.substring(open + 1, p.length() - 1), row);
            } else {
                int dot = p.indexOf('.');
                r = condition(p.substring(0, dot), p.substring(dot + 1), row);
            }
            any |= r;
            all &= r;
        }
        return op.equals("or") ? any : all;
    }

    /** One PostgREST operator: eq, neq, gt, gte, lt, lte, in, is. */
    private static boolean condition(String col, String opValue, JSONObject row) {
        int dot = opValue.indexOf('.');
        String op = opValue.substring(0, dot), value = opValue.substring(dot + 1);
        boolean not = false;
        if (op.equals("not")) {
            not = true;
            dot = value.indexOf('.');
            op = value.substring(0, dot);
            value = value.substring(dot + 1);
        }
        Object have = row.opt(col);
        boolean r;
        switch (op) {
            case "eq": r = compare(have, value) == 0; break;
            case "neq": r = compare(have, value) != 0; break;
            case "gt": r = compare(have, value) > 0; break;
            case "gte": r = compare(have, value) >= 0; break;
            case "lt": r = compare(have, value) < 0; break;
            case "lte": r = compare(have, value) <= 0; break;
            case "is": r = value.equals("null") ? have == null || have == JSONObject.NULL : String.valueOf(have).equals(value); break;
            case "in": {
                r = false;
                for (String v : value.substring(1, value.length() - 1).split(",")) if (compare(have, v.trim()) == 0) r = true;
                break;
            }
            // PostgREST operators not listed here, such as like, ilike, cs or fts, throw, and
            // StubServers.handle turns that into a 500 answer.
            default: throw new IllegalArgumentException("unknown operator " + op);
        }
        return r != not;
    }
}
