// Stand-in for AniList's GraphQL API (https://graphql.anilist.co): parses the query the app sends
// (operation, variables, arguments, nested selections) and answers Page { pageInfo media
// airingSchedules } and Media from the stub catalogue, filtering, sorting and paging for real.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AniList {

    private AniList() {}

    /** One selected field: name, alias, arguments and sub-selection (null for a leaf). */
    static final class Field {
        String name, alias;
        Map<String, Object> args = new LinkedHashMap<>();
        List<Field> children;
        String key() { return alias != null ? alias : name; }
    }

    // ─── parsing ───────────────────────────────────────────────────────────────

    private static final class Parser {
        final String s;
        final JSONObject vars;
        int i;
        Parser(String s, JSONObject vars) { this.s = s; this.vars = vars == null ? new JSONObject() : vars; }

        void skip() {
            while (i < s.length()) {
                char c = s.charAt(i);
                if (Character.isWhitespace(c) || c == ',') i++;
                else if (c == '#') { while (i < s.length() && s.charAt(i) != '\n') i++; }
                else break;
            }
        }

        boolean peek(char c) { skip(); return i < s.length() && s.charAt(i) == c; }

        void expect(char c) {
            if (!peek(c)) throw new IllegalArgumentException("Syntax Error: expected '" + c + "' at " + i);
            i++;
        }

        String name() {
            skip();
            int st = i;
            while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_')) i++;
            if (st == i) throw new IllegalArgumentException("Syntax Error: expected a name at " + i);
            return s.substring(st, i);
        }

        List<Field> document() {
            skip();
            if (!peek('{')) {
                String op = name();
                // Only a query operation is served; a mutation gives an error in this stub, unlike
                // AniList, which runs mutations such as saving a list entry.
                if (!op.equals("query")) throw new IllegalArgumentException("Only queries are served, not " + op);
                if (!peek('(') && !peek('{')) name();
                // Variable definitions are skipped unread, so a declared type or default value is
                // neither checked nor applied, unlike AniList, which validates variables against
                // their types.
                if (peek('(')) { // variable definitions: types are not checked
                    int depth = 0;
                    do {
                        char c = s.charAt(i++);
                        if (c == '(') depth++;
                        if (c == ')') depth--;
                    } while (depth > 0 && i < s.length());
                }
            }
            return selection();
        }

        List<Field> selection() {
            expect('{');
            List<Field> out = new ArrayList<>();
            while (!peek('}')) {
                Field f = new Field();
                // Fragment spreads and directives are not parsed; a selection starting with "..."
                // or carrying "@" fails here as a syntax error, unlike AniList, which accepts
                // both.
                f.name = name();
                if (peek(':')) { i++; f.alias = f.name; f.name = name(); }
                if (peek('(')) {
                    i++;
                    while (!peek(')')) {
                        String k = name();
                        expect(':');
                        f.args.put(k, value());
                    }
                    i++;
                }
                if (peek('{')) f.children = selection();
                out.add(f);
            }
            i++;
            return out;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '$') { i++; Object v = vars.opt(name()); return v == JSONObject.NULL ? null : v; }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    if (s.charAt(i) == '\\') i++;
                    sb.append(s.charAt(i));
                }
                i++;
                return sb.toString();
            }
            if (c == '[') {
                i++;
                JSONArray a = new JSONArray();
                while (!peek(']')) a.put(value());
                i++;
                return a;
            }
            if (c == '-' || Character.isDigit(c)) {
                int st = i++;
                while (i < s.length() && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.')) i++;
                String n = s.substring(st, i);
                return n.contains(".") ? (Object) Double.parseDouble(n) : (Object) Long.parseLong(n);
            }
            String word = name();
            if (word.equals("true")) return Boolean.TRUE;
            if (word.equals("false")) return Boolean.FALSE;
            if (word.equals("null")) return null;
            return word; // enum value
        }
    }

    // ─── the endpoint ──────────────────────────────────────────────────────────

    static StubServers.Resp handle(StubServers.Req req) throws Exception {
        if (!req.method.equals("POST")) return StubServers.Resp.json(405, error("Method not allowed", 405));
        JSONObject body;
        List<Field> root;
        try {
            body = new JSONObject(req.body);
            root = new Parser(body.getString("query"), body.optJSONObject("variables")).document();
        } catch (Exception e) {
            return StubServers.Resp.json(400, error(String.valueOf(e.getMessage()), 400));
        }
        JSONObject data = new JSONObject();
        for (Field f : root) {
            if (f.name.equals("Page")) {
                data.put(f.key(), page(f));
            } else if (f.name.equals("Media")) {
                JSONObject t = null;
                for (JSONObject cand : filter(f.args)) { t = cand; break; }
                if (t == null) {
                    JSONObject out = error("Not Found.", 404);
                    out.put("data", new JSONObject().put(f.key(), JSONObject.NULL));
                    return StubServers.Resp.json(404, out);
                }
                data.put(f.key(), project(Catalog.media(t, true), f.children));
            } else {
                // Only Page and Media are answered at the root; any other root field AniList
                // offers, such as User or Character, gives a 400 in this stub.
                return StubServers.Resp.json(400, error("Cannot query field \"" + f.name + "\" on type \"Query\".", 400));
            }
        }
        return StubServers.Resp.json(200, new JSONObject().put("data", data));
    }

    private static JSONObject error(String message, int status) throws Exception {
        return new JSONObject().put("errors", new JSONArray().put(new JSONObject().put("message", message).put("status", status)))
                .put("data", JSONObject.NULL);
    }

    private static int intArg(Map<String, Object> args, String k, int def) {
        Object v = args.get(k);
        return v instanceof Number ? ((Number) v).intValue() : def;
    }

    private static JSONObject page(Field pageField) throws Exception {
        int page = Math.max(1, intArg(pageField.args, "page", 1));
        int perPage = Math.max(1, Math.min(50, intArg(pageField.args, "perPage", 50)));
        JSONObject out = new JSONObject();
        int total = 0;
        Field info = null;
        for (Field f : pageField.children) {
            List<JSONObject> rows;
            if (f.name.equals("media")) {
                rows = new ArrayList<>();
                for (JSONObject t : filter(f.args)) rows.add(Catalog.media(t, false));
            } else if (f.name.equals("airingSchedules")) {
                rows = schedules(f.args);
            } else {
                // Any other Page field is left out of the answer without an error, unlike AniList,
                // whose Page also serves lists such as characters and staff.
                if (f.name.equals("pageInfo")) info = f;
                continue;
            }
            total = rows.size();
            JSONArray items = new JSONArray();
            for (int k = (page - 1) * perPage; k < Math.min(rows.size(), page * perPage); k++) items.put(project(rows.get(k), f.children));
            out.put(f.key(), items);
        }
        if (info != null) {
            int last = Math.max(1, (total + perPage - 1) / perPage);
            JSONObject pi = new JSONObject().put("total", total).put("currentPage", page).put("lastPage", last)
                    .put("hasNextPage", page < last).put("perPage", perPage);
            out.put(info.key(), project(pi, info.children));
        }
        return out;
    }

    /** Copies the selected fields of a source object, recursively. */
    static Object project(Object src, List<Field> sel) throws Exception {
        if (sel == null || src == null || src == JSONObject.NULL) return src == null ? JSONObject.NULL : src;
        if (src instanceof JSONArray) {
            JSONArray a = (JSONArray) src, out = new JSONArray();
            for (int k = 0; k < a.length(); k++) out.put(project(a.get(k), sel));
            return out;
        }
        JSONObject o = (JSONObject) src, out = new JSONObject();
        // A selected field the source object lacks comes back as null here, whereas AniList
        // rejects a query that names a field unknown on its type.
        for (Field f : sel) out.put(f.key(), project(o.opt(f.name), f.children));
        return out;
    }

    private static List<String> list(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof JSONArray) {
            for (int k = 0; k < ((JSONArray) v).length(); k++) out.add(((JSONArray) v).optString(k));
        } else if (v != null) {
            out.add(String.valueOf(v));
        }
        return out;
    }

    /** Media(...) and Page.media(...) arguments over the catalogue, sorted. */
    static List<JSONObject> filter(Map<String, Object> args) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : Catalog.all()) {
            if (args.get("id") != null && ((Number) args.get("id")).intValue() != t.optInt("id")) continue;
            if (args.get("idMal") != null && ((Number) args.get("idMal")).intValue() != t.optInt("idMal")) continue;
            // Any type but ANIME, and isAdult true, match nothing in this stub, whereas AniList
            // returns manga and adult titles for them.
            if (args.get("type") != null && !"ANIME".equals(args.get("type"))) continue;
            if (Boolean.TRUE.equals(args.get("isAdult"))) continue;
            if (args.get("search") != null && !Catalog.matches(t, String.valueOf(args.get("search")))) continue;
            if (args.get("status") != null && !t.optString("status").equals(args.get("status"))) continue;
            if (args.get("status_in") != null && !list(args.get("status_in")).contains(t.optString("status"))) continue;
            if (args.get("status_not") != null && t.optString("status").equals(args.get("status_not"))) continue;
            if (args.get("format") != null && !t.optString("format").equals(args.get("format"))) continue;
            if (args.get("format_in") != null && !list(args.get("format_in")).contains(t.optString("format"))) continue;
            if (args.get("season") != null && !t.optString("season").equals(args.get("season"))) continue;
            if (args.get("seasonYear") != null && ((Number) args.get("seasonYear")).intValue() != t.optInt("seasonYear")) continue;
            List<String> genres = list(t.optJSONArray("genres"));
            if (args.get("genre") != null && !genres.contains(String.valueOf(args.get("genre")))) continue;
            if (args.get("genre_in") != null && !genres.containsAll(list(args.get("genre_in")))) continue;
            out.add(t);
        }
        Comparator<JSONObject> order = null;
        for (String sort : list(args.get("sort"))) {
            Comparator<JSONObject> c = comparator(sort);
            if (c != null) order = order == null ? c : order.thenComparing(c);
        }
        out.sort(order != null ? order : comparator("ID"));
        return out;
    }

    private static Comparator<JSONObject> comparator(String sort) {
        boolean desc = sort.endsWith("_DESC");
        String key = sort.replaceFirst("_DESC$", "");
        Comparator<JSONObject> c;
        switch (key) {
            case "ID": c = Comparator.comparingInt(t -> t.optInt("id")); break;
            case "POPULARITY": c = Comparator.comparingInt(t -> t.optInt("popularity")); break;
            case "TRENDING": c = Comparator.comparingInt(t -> t.optInt("trending")); break;
            case "SCORE": c = Comparator.comparingInt(t -> t.optInt("score")); break;
            case "FAVOURITES": c = Comparator.comparingInt(t -> t.optInt("favourites")); break;
            case "EPISODES": c = Comparator.comparingInt(t -> t.optInt("episodes")); break;
            case "DURATION": c = Comparator.comparingInt(t -> t.optInt("duration")); break;
            // UPDATED_AT sorts by start date in this stub, not by when the entry was last changed
            // as on AniList.
            case "START_DATE": case "UPDATED_AT":
                c = Comparator.comparingInt(t -> {
                    JSONArray d = t.optJSONArray("start");
                    return d == null ? 0 : d.optInt(0) * 10000 + d.optInt(1) * 100 + d.optInt(2);
                });
                break;
            case "TITLE_ROMAJI": c = Comparator.comparing(t -> t.optString("romaji")); break;
            case "TITLE_ENGLISH": c = Comparator.comparing(t -> t.optString("english")); break;
            case "SEARCH_MATCH": // every kept title matches all words; the shorter name is the closer match
                c = Comparator.comparingInt(t -> Catalog.name(t).length()); break;
            default: return null;
        }
        return desc ? c.reversed() : c;
    }

    /** Page.airingSchedules(...): weekly episodes of the titles that air, by time. */
    private static List<JSONObject> schedules(Map<String, Object> args) throws Exception {
        long now = System.currentTimeMillis() / 1000L;
        Object greater = args.get("airingAt_greater"), lesser = args.get("airingAt_lesser");
        Object notYet = args.get("notYetAired"), mediaId = args.get("mediaId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : Catalog.all()) {
            if (t.optJSONObject("next") == null) continue;
            if (mediaId != null && ((Number) mediaId).intValue() != t.optInt("id")) continue;
            int last = t.optInt("episodes", 0) > 0 ? t.optInt("episodes") : t.getJSONObject("next").optInt("episode") + 12;
            JSONObject media = null;
            for (int ep = 1; ep <= last; ep++) {
                long at = Catalog.airingAt(t, ep);
                if (greater != null && at <= ((Number) greater).longValue()) continue;
                if (lesser != null && at >= ((Number) lesser).longValue()) continue;
                if (Boolean.TRUE.equals(notYet) && at <= now) continue;
                if (Boolean.FALSE.equals(notYet) && at > now) continue;
                if (media == null) media = Catalog.media(t, false);
                out.add(new JSONObject().put("id", t.optInt("id") * 1000 + ep).put("episode", ep).put("airingAt", at)
                        .put("timeUntilAiring", at - now).put("mediaId", t.optInt("id")).put("media", media));
            }
        }
        // Only TIME_DESC changes the order; other airing sorts such as EPISODE or MEDIA_ID fall
        // back to ascending time here, unlike AniList.
        boolean desc = list(args.get("sort")).contains("TIME_DESC");
        Comparator<JSONObject> byTime = Comparator.comparingLong(o -> o.optLong("airingAt"));
        out.sort(desc ? byTime.reversed() : byTime);
        return out;
    }
}
