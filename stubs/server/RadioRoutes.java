// Replacement for the Ximalaya open API (api.ximalaya.com) that the SDK stand-in calls: a small catalogue
// held in the server's state (categories, their albums and the albums' tracks, live radios: national,
// local by province, network), listed and paged as the open API does; every request needs an app_key.
// The play URLs of tracks and radios give a short tone (audio?id=), the cover URLs one plain picture.
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class RadioRoutes {
    static final String HOST = "api.ximalaya.com", URL = "https://" + HOST;
    /** In the order of the radio screen's category icons; the last two are not on it. */
    static final String[] CATEGORIES = {"有声书", "音乐", "戏曲", "儿童", "资讯", "国学书院", "相声评书", "健康养生", "情感生活", "外语", "旅游"};
    /** radio_type, province_code ("" when national or network), names. */
    static final String[][] RADIOS = {{"1", "", "中国之声", "经济之声", "音乐之声", "中华之声", "文艺之声"},
            {"3", "", "网络音乐台", "网络故事台", "网络相声台"},
            {"2", "110000", "北京新闻广播", "北京交通广播", "北京音乐广播"},
            {"2", "310000", "上海新闻广播", "上海交通广播"},
            {"2", "440000", "广东新闻广播", "广东音乐之声"}};
    static final byte[] COVER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mP438NAEmIY1TCqYfhqAAD9g4sQPh6xkwAAAABJRU5ErkJggg==");

    static void add(Map<String, FakeServer.Handler> routes) {
        routes.put(HOST + "/categories/list", (r, s) -> list(r, s, "xm_categories"));
        routes.put(HOST + "/albums/list", (r, s) -> {
            String category = required(r, "category_id");
            Map<String, Object> page = page(r, matching(list(r, s, "xm_albums"), "category_id", category));
            page.put("category_id", Long.parseLong(category));
            page.put("albums", page.remove("rows"));
            return page;
        });
        routes.put(HOST + "/albums/browse", (r, s) -> {
            String album = required(r, "album_id");
            List<Map<String, Object>> tracks = matching(list(r, s, "xm_tracks"), "album_id", album);
            if ("desc".equals(r.arg("sort"))) Collections.reverse(tracks);
            Map<String, Object> page = page(r, tracks);
            page.put("album_id", Long.parseLong(album));
            page.put("tracks", page.remove("rows"));
            return page;
        });
        routes.put(HOST + "/live/radios", (r, s) -> {
            String type = required(r, "radio_type");
            if (!type.matches("[123]")) throw new FakeServer.HttpError(400, "radio_type must be 1, 2 or 3");
            List<Map<String, Object>> radios = matching(list(r, s, "xm_radios"), "radio_type", type);
            if (type.equals("2")) radios = matching(radios, "province_code", required(r, "province_code"));
            Map<String, Object> page = page(r, radios);
            page.put("radios", page.remove("rows"));
            return page;
        });
        // The play addresses of tracks and radios here give a generated 8 kHz, 8-bit mono WAV tone
        // of 1 to 120 seconds, while those of the Ximalaya open API stream the recorded programme
        // or live broadcast.
        routes.put(HOST + "/audio", (r, s) -> tone(r.intArg("seconds", 30), r.intArg("id", 0)));
        // Every cover address gives the same fixed picture whatever its id, while the open API
        // gives each category, album and radio its own image.
        routes.put(HOST + "/cover", (r, s) -> new FakeServer.Raw("image/png", COVER));
    }

    static String required(FakeServer.Req r, String name) {
        if (FakeServer.blank(r.arg(name))) throw new FakeServer.HttpError(400, name + " is required");
        return r.arg(name);
    }

    /** The catalogue table, stocked on first use; every catalogue request needs an app_key. */
    static List<Map<String, Object>> list(FakeServer.Req r, FakeServer.State s, String table) {
        r.need("GET");
        // Any app_key that is not blank is accepted here, while the open API rejects a key that
        // belongs to no registered application.
        if (FakeServer.blank(r.arg("app_key"))) throw new FakeServer.HttpError(403, "app_key is required");
        if (s.table("xm_categories").isEmpty()) stock(s);
        return s.table(table);
    }

    static List<Map<String, Object>> matching(List<Map<String, Object>> rows, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) if (String.valueOf(row.get(key)).equals(value)) out.add(row);
        return out;
    }

    /** Page "page" (from 1) of "count" rows, with the open API's totals. */
    static Map<String, Object> page(FakeServer.Req r, List<Map<String, Object>> rows) {
        int count = Math.max(1, r.intArg("count", 20)), page = Math.max(1, r.intArg("page", 1));
        int from = Math.min(rows.size(), (page - 1) * count);
        return FakeServer.m("total_count", rows.size(), "total_page", (rows.size() + count - 1) / count, "current_page", page,
                "rows", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + count))));
    }

    static void stock(FakeServer.State s) {
        for (String name : CATEGORIES) {
            long category = Long.parseLong(s.id());
            s.table("xm_categories").add(FakeServer.m("id", category, "kind", "category", "category_name", name,
                    "cover_url_large", URL + "/cover?id=" + category));
            for (int a = 1; a <= 2; a++) {
                long album = Long.parseLong(s.id());
                String title = name + "精选" + a;
                s.table("xm_albums").add(FakeServer.m("id", album, "category_id", category, "album_title", title,
                        "cover_url_large", URL + "/cover?id=" + album));
                for (int t = 1; t <= 3; t++) {
                    long track = Long.parseLong(s.id());
                    s.table("xm_tracks").add(FakeServer.m("id", track, "album_id", album, "track_title", title + " 第" + t + "集",
                            "duration", 10 + 10 * t, "play_url_32", URL + "/audio?id=" + track + "&seconds=" + (10 + 10 * t),
                            "cover_url_middle", URL + "/cover?id=" + album, "cover_url_large", URL + "/cover?id=" + album,
                            "announcer", FakeServer.m("nickname", name + "主播")));
                }
            }
        }
        for (String[] group : RADIOS) {
            for (int i = 2; i < group.length; i++) {
                long radio = Long.parseLong(s.id());
                s.table("xm_radios").add(FakeServer.m("id", radio, "kind", "radio", "radio_type", group[0], "province_code", group[1],
                        "radio_name", group[i], "radio_desc", group[i] + "直播", "rate24_aac_url", URL + "/audio?id=" + radio,
                        "cover_url_small", URL + "/cover?id=" + radio, "cover_url_large", URL + "/cover?id=" + radio));
            }
        }
    }

    /** A tone of some seconds (8 kHz, 8-bit mono WAV), its pitch from the sound's id. */
    static FakeServer.Raw tone(int seconds, int id) {
        int n = 8000 * Math.max(1, Math.min(seconds, 120));
        double hz = 220 + id % 8 * 55;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / 8000)));
        return new FakeServer.Raw("audio/wav", b.array());
    }
}
