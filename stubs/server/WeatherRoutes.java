// Replacement for HeWeather's s6 weather API (free-api.heweather.com/s6/weather?location=&key=): the weather
// of the place asked for, computed from its name and the date (China time), so one place keeps its weather
// through a day and each place has its own. Replies in the s6 shape, every value a string; a missing key
// gives status "invalid key", a location that is no name "unknown location".
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

class WeatherRoutes {
    static final String[] CONDS = {"晴", "多云", "少云", "晴间多云", "阴", "阵雨", "雷阵雨", "小雨", "中雨", "大雨", "小雪", "雨夹雪", "雾", "霾"};
    static final String[] CODES = {"100", "101", "102", "103", "104", "300", "302", "305", "306", "307", "400", "404", "501", "502"};
    static final String[] WINDS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    static final String[][] LIFESTYLE = {{"comf", "舒适度"}, {"drsg", "穿衣"}, {"flu", "感冒"}, {"sport", "运动"},
            {"trav", "旅游"}, {"uv", "紫外线"}, {"cw", "洗车"}, {"air", "空气污染扩散"}};

    static void add(Map<String, FakeServer.Handler> routes) {
        routes.put("free-api.heweather.com/s6/weather", (r, s) -> {
            r.need("GET");
            String place = r.arg("location");
            if (FakeServer.blank(r.arg("key"))) return reply(FakeServer.m("status", "invalid key"));
            if (FakeServer.blank(place) || !place.trim().matches("[\\p{IsHan}A-Za-z ]+")) return reply(FakeServer.m("status", "unknown location"));
            return reply(weather(place.trim(), LocalDateTime.now(ZoneOffset.ofHours(8))));
        });
    }

    static Map<String, Object> reply(Map<String, Object> entry) {
        return FakeServer.m("HeWeather6", List.of(entry));
    }

    /** One day of the place: [max, min, condition index, wind index, wind scale]. */
    static int[] day(String place, LocalDate date) {
        Random rnd = new Random((place.hashCode() * 31L + date.toEpochDay()) * 0x9E3779B97F4A7C15L);
        int max = Math.floorMod(place.hashCode(), 25) + 4 + rnd.nextInt(8);
        return new int[]{max, max - 5 - rnd.nextInt(6), rnd.nextInt(CONDS.length), rnd.nextInt(WINDS.length), 1 + rnd.nextInt(4)};
    }

    /** The temperature at an hour: the low at 2 o'clock, the high at 14. */
    static int tmp(int[] d, int hour) {
        int from14 = Math.abs(hour - 14);
        return d[1] + (d[0] - d[1]) * (12 - Math.min(from14, 24 - from14)) / 12;
    }

    static Map<String, Object> weather(String place, LocalDateTime now) {
        List<Object> daily = new ArrayList<>(), hourly = new ArrayList<>(), lifestyle = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate date = now.toLocalDate().plusDays(i);
            int[] d = day(place, date);
            daily.add(FakeServer.m("date", date.toString(), "cond_code_d", CODES[d[2]], "cond_txt_d", CONDS[d[2]],
                    "tmp_max", "" + d[0], "tmp_min", "" + d[1], "wind_dir", WINDS[d[3]], "wind_sc", d[4] + "-" + (d[4] + 1)));
        }
        for (int i = 1; i <= 8; i++) {
            LocalDateTime t = now.withMinute(0).plusHours(3L * i - 2);
            int[] d = day(place, t.toLocalDate());
            hourly.add(FakeServer.m("time", t.toLocalDate() + String.format(" %02d:00", t.getHour()),
                    "cond_txt", CONDS[d[2]], "tmp", "" + tmp(d, t.getHour())));
        }
        int[] d = day(place, now.toLocalDate());
        String cond = CONDS[d[2]];
        boolean wet = cond.contains("雨") || cond.contains("雪");
        String[] brf = {d[0] > 30 ? "较不舒适" : d[0] < 8 ? "较冷" : "舒适",
                d[0] >= 28 ? "炎热" : d[0] >= 18 ? "舒适" : d[0] >= 8 ? "较冷" : "寒冷",
                d[0] - d[1] >= 10 || d[0] < 8 ? "较易发" : "少发", wet ? "较不宜" : "适宜", wet ? "一般" : "适宜",
                cond.equals("晴") ? "强" : "弱", wet ? "不宜" : "较适宜", cond.equals("霾") || cond.equals("雾") ? "较差" : "良"};
        for (int i = 0; i < LIFESTYLE.length; i++) {
            lifestyle.add(FakeServer.m("type", LIFESTYLE[i][0], "brf", brf[i], "txt",
                    LIFESTYLE[i][1] + "指数" + brf[i] + "：今天" + place + cond + "，" + d[1] + "～" + d[0] + "°。"));
        }
        int t = tmp(d, now.getHour());
        return FakeServer.m("status", "ok", "basic", FakeServer.m("location", place, "parent_city", place),
                "now", FakeServer.m("cond_code", CODES[d[2]], "cond_txt", cond, "tmp", "" + t, "fl", "" + (t - d[4] + 1),
                        "hum", "" + (wet ? 85 : 30 + d[3] * 5), "pres", "" + (1000 + d[0]), "wind_dir", WINDS[d[3]],
                        "wind_sc", "" + d[4], "vis", wet ? "5" : "15", "pcpn", wet ? "1.2" : "0.0"),
                "daily_forecast", daily, "hourly", hourly, "lifestyle", lifestyle);
    }
}
