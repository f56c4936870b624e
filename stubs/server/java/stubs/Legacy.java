// Stand-in for the legacy REST back end (app.network.api: MovieApi, VersionApi, RefreshTokenApi),
// served at https://legacy.stubs.test (the app's base URL setting, system property
// evderen.legacy.url). Its paths come from NativeConfig, whose stand-in answers neutral names, so
// the calls still on this path are told apart by method and body, as the app sends them: sign-in
// by code, token refresh, continue-watching save and delete, and the version settings. Answers use
// the back end's envelope {success, code, result}; errors carry {message}. Codes, sessions and
// continue-watching rows live in memory.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Legacy {

    static final String HOST = "legacy.stubs.test";

    private static final Set<String> USED_CODES = new HashSet<>();
    private static final Map<String, JSONObject> ACCESS = new HashMap<>();   // token -> user
    private static final Map<String, JSONObject> REFRESH = new HashMap<>();  // token -> user
    private static final List<JSONObject> CONTINUE = new ArrayList<>();      // rows with userId

    private Legacy() {}

    private static StubServers.Resp ok(Object result) throws Exception {
        return StubServers.Resp.json(200, new JSONObject().put("success", true).put("code", 200).put("result", result));
    }

    private static StubServers.Resp error(int code, String message) throws Exception {
        return StubServers.Resp.json(code, new JSONObject().put("success", false).put("code", code).put("message", message));
    }

    /** The signed-in user from "Authorization: <scheme> <token>", or null. */
    private static JSONObject user(StubServers.Req req) {
        String auth = req.header("Authorization");
        if (auth == null || auth.trim().isEmpty()) return null;
        String[] parts = auth.trim().split("\\s+");
        return ACCESS.get(parts[parts.length - 1]);
    }

    private static JSONObject tokens(JSONObject user) throws Exception {
        String access = "legacy-access-" + UUID.randomUUID(), refresh = "legacy-refresh-" + UUID.randomUUID();
        ACCESS.put(access, user);
        REFRESH.put(refresh, user);
        String expires = Instant.ofEpochMilli(System.currentTimeMillis() + 3600_000L).toString();
        return new JSONObject().put("access", new JSONObject().put("token", access).put("expiresAt", expires))
                .put("refresh", new JSONObject().put("token", refresh).put("expiresAt", ""));
    }

    static synchronized StubServers.Resp handle(StubServers.Req req) throws Exception {
        JSONObject legacy = Catalog.legacy;
        if (req.method.equals("GET")) { // the only GET still on this path: the version settings
            JSONObject u = Catalog.update;
            return ok(new JSONObject().put("latestVersion", new JSONObject().put("versionName", u.optString("versionName"))
                    .put("versionCode", u.optInt("versionCode")).put("changelog", u.optString("changelog"))
                    .put("downloadUrl", "https://app-updates.example/evderen-tv-" + u.optString("versionName") + ".apk")
                    .put("forceUpdate", u.optBoolean("required") ? 1 : 0)));
        }
        JSONObject body = req.body.trim().startsWith("{") ? new JSONObject(req.body) : new JSONObject();
        if (req.method.equals("POST") && body.has("code")) {
            String code = body.optString("code").trim();
            JSONArray accounts = legacy.optJSONArray("codes");
            for (int i = 0; accounts != null && i < accounts.length(); i++) {
                JSONObject a = accounts.getJSONObject(i);
                if (a.optString("code").equals(code) && USED_CODES.add(code)) {
                    JSONObject user = new JSONObject().put("id", a.optLong("id")).put("name", a.optString("name"))
                            .put("email", a.optString("email")).put("status", 1).put("phone", JSONObject.NULL)
                            .put("avatar", JSONObject.NULL).put("avatarId", JSONObject.NULL).put("premium", 0).put("verified", 1);
                    return ok(new JSONObject().put("user", user).put("data", tokens(user)));
                }
            }
            return error(400, "The code is invalid or has expired");
        }
        if (req.method.equals("POST") && body.has("refreshToken")) {
            JSONObject user = REFRESH.remove(body.optString("refreshToken"));
            if (user == null) return error(401, "Refresh token is invalid");
            return ok(new JSONObject().put("data", tokens(user)));
        }
        JSONObject user = user(req);
        if (req.method.equals("POST") && body.has("movieId") && body.has("episodeId")) {
            if (user == null) return error(401, "Unauthenticated");
            CONTINUE.removeIf(r -> r.optLong("userId") == user.optLong("id") && r.optLong("movieId") == body.optLong("movieId"));
            CONTINUE.add(new JSONObject().put("id", body.optLong("historyId")).put("userId", user.optLong("id"))
                    .put("movieId", body.optLong("movieId")).put("episodeId", body.optLong("episodeId"))
                    .put("updatedAt", Instant.ofEpochMilli(System.currentTimeMillis()).toString()));
            return ok(JSONObject.NULL);
        }
        if (req.method.equals("DELETE") && body.has("historyId")) {
            if (user == null) return error(401, "Unauthenticated");
            boolean removed = CONTINUE.removeIf(r -> r.optLong("userId") == user.optLong("id") && r.optLong("id") == body.optLong("historyId"));
            return removed ? ok(JSONObject.NULL) : error(404, "Continue watching entry not found");
        }
        return error(404, "Not found");
    }
}
