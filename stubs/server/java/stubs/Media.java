// Stand-in for the media hosts: flixcloud.cc, megaplay.buzz, krussdomi.com, play.echovideo.ru and
// anikototv.to serve short HLS streams (master and media playlists, AES-128 keys, MPEG-TS segments)
// with WebVTT/SRT subtitles and seek-preview sprites for the catalogue's aired episodes;
// s4.anilist.co serves plain one-colour placeholder images.
package stubs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class Media {

    static final int SEGMENTS = 3, SEGMENT_SECONDS = 4;
    private static final Pattern HLS = Pattern.compile("^/hls/(\\d+)/(\\d+)/(ja|en)/(master\\.m3u8|index\\.m3u8|key|seg-(\\d+)\\.ts)$");
    private static final Pattern SUBS = Pattern.compile("^/subs/(\\d+)/(\\d+)/(en|es|ja)\\.(vtt|srt)$");
    private static final Pattern EMBED = Pattern.compile("^/embed/(\\d+)/(\\d+)/(sub|dub)$");
    private static final Pattern THUMBS = Pattern.compile("^/thumbs/(\\d+)/(\\d+)/(thumbnails\\.vtt|sprite\\.png)$");
    static final int TILE_W = 160, TILE_H = 90, TILE_SECONDS = 2;
    private static final Pattern COVER = Pattern.compile("/bx?(\\d+)-");

    private Media() {}

    /** The title when the episode is served in that language (dub: English audio), else null. */
    static JSONObject episode(int id, int ep, boolean dub) {
        JSONObject t = Catalog.title(id);
        if (t == null || ep < 1 || ep > (dub ? t.optInt("dub") : t.optInt("aired"))) return null;
        return t;
    }

    static String base(String host, int id, int ep, String lang) {
        return "https://" + host + "/hls/" + id + "/" + ep + "/" + lang + "/";
    }

    static String subtitle(String host, int id, int ep, String lang, String ext) {
        return "https://" + host + "/subs/" + id + "/" + ep + "/" + lang + "." + ext;
    }

    static StubServers.Resp stream(StubServers.Req req) throws Exception {
        Matcher m = EMBED.matcher(req.path);
        if (m.matches()) return embed(req.host, Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), m.group(3));
        m = HLS.matcher(req.path);
        if (m.matches()) {
            int id = Integer.parseInt(m.group(1)), ep = Integer.parseInt(m.group(2));
            String lang = m.group(3), file = m.group(4);
            JSONObject t = episode(id, ep, lang.equals("en"));
            if (t == null) return null;
            if (file.equals("master.m3u8")) {
                return StubServers.Resp.text(200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n"
                        + "#EXT-X-STREAM-INF:BANDWIDTH=640000,RESOLUTION=640x360,CODECS=\"avc1.42e01e,mp4a.40.2\"\nindex.m3u8\n");
            }
            if (file.equals("index.m3u8")) {
                StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                        + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-KEY:METHOD=AES-128,URI=\"key\"\n");
                for (int s = 0; s < SEGMENTS; s++) sb.append("#EXTINF:").append(SEGMENT_SECONDS).append(".000,\nseg-").append(s).append(".ts\n");
                return StubServers.Resp.text(200, "application/vnd.apple.mpegurl", sb.append("#EXT-X-ENDLIST\n").toString());
            }
            byte[] key = key(id, ep, lang);
            if (file.equals("key")) return new StubServers.Resp(200, "application/octet-stream", key);
            int seq = Integer.parseInt(m.group(5));
            if (seq >= SEGMENTS) return null;
            byte[] iv = new byte[16];
            iv[15] = (byte) seq; // HLS: without an IV attribute the media sequence number is the IV
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return new StubServers.Resp(200, "video/mp2t", c.doFinal(transportStream(seq)));
        }
        m = THUMBS.matcher(req.path);
        if (m.matches()) {
            JSONObject t = episode(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), false);
            if (t == null) return null;
            int tiles = SEGMENTS * SEGMENT_SECONDS / TILE_SECONDS;
            if (m.group(3).equals("sprite.png")) {
                BufferedImage img = new BufferedImage(TILE_W * tiles, TILE_H, BufferedImage.TYPE_INT_RGB);
                Color c = Color.decode(t.optString("color"));
                for (int k = 0; k < tiles; k++) {
                    Color shade = k % 2 == 0 ? c : c.darker();
                    for (int x = k * TILE_W; x < (k + 1) * TILE_W; x++) for (int y = 0; y < TILE_H; y++) img.setRGB(x, y, shade.getRGB());
                }
                return png(img);
            }
            StringBuilder sb = new StringBuilder("WEBVTT\n\n");
            for (int k = 0; k < tiles; k++) {
                sb.append(String.format("00:00:%02d.000 --> 00:00:%02d.000%n", k * TILE_SECONDS, (k + 1) * TILE_SECONDS))
                  .append("sprite.png#xywh=").append(k * TILE_W).append(",0,").append(TILE_W).append(',').append(TILE_H).append("\n\n");
            }
            return StubServers.Resp.text(200, "text/vtt; charset=utf-8", sb.toString());
        }
        m = SUBS.matcher(req.path);
        if (m.matches()) {
            int id = Integer.parseInt(m.group(1)), ep = Integer.parseInt(m.group(2));
            JSONObject t = episode(id, ep, false);
            if (t == null) return null;
            return StubServers.Resp.text(200, m.group(4).equals("vtt") ? "text/vtt; charset=utf-8" : "application/x-subrip; charset=utf-8",
                    cues(t, ep, m.group(3), m.group(4).equals("vtt")));
        }
        return null;
    }

    /** The sources of one server link: master playlist, subtitle tracks, thumbnails. */
    private static StubServers.Resp embed(String host, int id, int ep, String type) throws Exception {
        JSONObject t = episode(id, ep, type.equals("dub"));
        if (t == null) return StubServers.Resp.json(404, new JSONObject().put("error", "episode not found"));
        String lang = type.equals("dub") ? "en" : "ja";
        JSONArray tracks = new JSONArray();
        if (type.equals("sub")) {
            tracks.put(new JSONObject().put("file", subtitle(host, id, ep, "en", "vtt")).put("label", "English").put("srclang", "en").put("kind", "captions").put("default", true));
            tracks.put(new JSONObject().put("file", subtitle(host, id, ep, "es", "vtt")).put("label", "Spanish").put("srclang", "es").put("kind", "captions").put("default", false));
        }
        return StubServers.Resp.json(200, new JSONObject()
                .put("sources", new JSONArray().put(new JSONObject().put("file", base(host, id, ep, lang) + "master.m3u8").put("type", "hls")))
                .put("tracks", tracks).put("key", "").put("server", host)
                .put("thumbnails", "https://" + host + "/thumbs/" + id + "/" + ep + "/thumbnails.vtt"));
    }

    static byte[] key(int id, int ep, String lang) throws Exception {
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(("stub-key:" + id + "/" + ep + "/" + lang).getBytes("UTF-8")), 16);
    }

    /** A short MPEG-TS segment: PAT then null packets (no picture; enough for a player's parser). */
    private static byte[] transportStream(int seq) {
        byte[] out = new byte[188 * 8];
        Arrays.fill(out, (byte) 0xFF);
        for (int p = 0; p < 8; p++) {
            int o = p * 188;
            out[o] = 0x47;
            if (p == 0) { // PAT, PID 0, program 1 -> PMT PID 0x1000
                byte[] pat = {0x40, 0x00, (byte) (0x10 | (seq & 0x0F)), 0x00, 0x00, (byte) 0xB0, 0x0D, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00,
                        0x00, 0x01, (byte) 0xF0, 0x00, 0x2A, (byte) 0xB1, 0x04, (byte) 0xB2};
                System.arraycopy(pat, 0, out, o + 1, pat.length);
            } else {
                out[o + 1] = 0x1F;
                out[o + 2] = (byte) 0xFF;
                out[o + 3] = 0x10;
            }
        }
        return out;
    }

    /** One cue per segment, naming the title, episode and language. */
    static String cues(JSONObject t, int ep, String lang, boolean vtt) {
        StringBuilder sb = new StringBuilder(vtt ? "WEBVTT\n\n" : "");
        for (int s = 0; s < SEGMENTS; s++) {
            String from = String.format("00:00:%02d%s000", s * SEGMENT_SECONDS, vtt ? "." : ",");
            String to = String.format("00:00:%02d%s500", s * SEGMENT_SECONDS + SEGMENT_SECONDS - 1, vtt ? "." : ",");
            if (!vtt) sb.append(s + 1).append('\n');
            sb.append(from).append(" --> ").append(to).append('\n')
              .append(Catalog.name(t)).append(" - episode ").append(ep).append(" [").append(lang).append("] line ").append(s + 1).append("\n\n");
        }
        return sb.toString();
    }

    /** s4.anilist.co: a small one-colour PNG (the title's colour for its cover and banner). */
    static StubServers.Resp image(StubServers.Req req) throws Exception {
        if (!req.path.startsWith("/file/anilistcdn/")) return null;
        Matcher m = COVER.matcher(req.path);
        JSONObject t = req.path.contains("/media/") && m.find() ? Catalog.title(Integer.parseInt(m.group(1))) : null;
        Color color = t != null ? Color.decode(t.optString("color")) : new Color(0x40 + (req.path.hashCode() & 0x7F), 0x50, 0x90);
        boolean banner = req.path.contains("/banner/");
        // Every cover size (medium, large, extraLarge) gets the same 46×64 image and every banner
        // a 192×48 one, unlike AniList's CDN, whose size variants differ in resolution.
        BufferedImage img = new BufferedImage(banner ? 192 : 46, banner ? 48 : 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, color.getRGB());
        return png(img);
    }

    private static StubServers.Resp png(BufferedImage img) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new StubServers.Resp(200, "image/png", out.toByteArray());
    }
}
