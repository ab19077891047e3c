// The charity activities, services and person services of the launcher (mobile/desktop: the activities,
// service and person-service screens) on the replacement server, computed from FakeServer's state. They share
// the catalogue with the recommendations and the cart: type 1 activities, 2 person services, 3 services.
// What the publish forms create goes into the catalogue; sign-ups go to the table "activityApplies" (read by
// DesktopRoutes' list4MyApply), person-service orders to "personOrders"; uploads to "uploads".
// Activity status 1 open, 2 cancelled. Person service status 1 offered, 2 withdrawn. Person-service order
// 1 waiting, 2 done, 3 cancelled. Payment is not rebuilt: a sign-up with a fee waits for payment for good.
// The upload store (uc.qbox.me zone query, the upload host's form upload) takes tokens made by oss4App.
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

class ServicesRoutes {
    /** Categories of each kind: id, parent id ("" for the top), title. */
    static final String[][] ACTIVITY_CATEGORIES = {{"201", "", "文体活动"}, {"2011", "201", "健身"}, {"2012", "201", "文艺"},
            {"202", "", "志愿服务"}, {"2021", "202", "助老"}, {"2022", "202", "环保"}};
    static final String[][] SERVICE_CATEGORIES = {{"301", "", "家政服务"}, {"3011", "301", "保洁"}, {"3012", "301", "维修"},
            {"302", "", "餐饮"}, {"3021", "302", "送餐"}};
    static final String[][] PERSON_CATEGORIES = {{"401", "", "生活互助"}, {"4011", "401", "理发"}, {"4012", "401", "陪护"},
            {"402", "", "技能互助"}, {"4021", "402", "维修"}};
    static final String UPLOAD_HOST = "upload.qiniup.com", AK = "launcher-ak";

    static void add(Map<String, FakeServer.Handler> routes) {
        // areas: provinces with their cities, and the cities alone
        routes.put("cnArea4App/list2tree", (r, s) -> {
            List<Object> provinces = new ArrayList<>();
            for (Object[] p : DesktopRoutes.AREAS)
                if ((Long) p[1] == 0) {
                    List<Object> cities = new ArrayList<>();
                    for (Object[] c : DesktopRoutes.AREAS)
                        if (c[1].equals(p[0])) cities.add(FakeServer.m("id", "" + c[0], "title", c[2], "parentId", "" + p[0]));
                    provinces.add(FakeServer.m("id", "" + p[0], "title", p[2], "area2TreeInfos", cities));
                }
            return FakeServer.ok(provinces);
        });
        routes.put("cnArea4App/hotCity", (r, s) -> {
            List<Object> cities = new ArrayList<>();
            for (Object[] c : DesktopRoutes.AREAS) if (isCity("" + c[0])) cities.add(FakeServer.m("id", "" + c[0], "title", c[2]));
            return FakeServer.ok(cities);
        });

        // categories: the children of parentId, the top ones without it
        routes.put("activity4App/list4Category", (r, s) -> FakeServer.ok(DesktopRoutes.page(categories(ACTIVITY_CATEGORIES, r), r)));
        routes.put("orgServiceCategory4App/list", (r, s) -> FakeServer.ok(categories(SERVICE_CATEGORIES, r)));
        routes.put("userServiceCategory4App/list", (r, s) -> FakeServer.ok(categories(PERSON_CATEGORIES, r)));

        // activities
        routes.put("activity4App/list4Activity", (r, s) -> {
            r.need("GET");
            String user = r.arg("userId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : items(s, 1))
                if (FakeServer.blank(user) ? Objects.equals(a.get("status"), 1) && inCategory(a, r.arg("categoryId"), ACTIVITY_CATEGORIES)
                        && same(a.get("toCityId"), r.arg("cityId")) && same(a.get("orgId"), r.arg("orgId")) && inTime(a, r.arg("definitionTime"))
                        : user.equals(a.get("userId")) && ended(a, r.arg("endFlag"))) rows.add(a);
            return FakeServer.ok(DesktopRoutes.page(rows, r));
        });
        routes.put("activity4App/detail4Activity", (r, s) -> {
            Map<String, Object> a = item(s, 1, r.arg("id"));
            Map<String, Object> d = new LinkedHashMap<>(a);
            d.put("isApply", apply(s, a.get("id"), r.arg("userId")) != null);
            return FakeServer.ok(d);
        });
        routes.put("activity4App/create4Activity", (r, s) -> {
            r.need("POST");
            Map<String, Object> user = user(s, r.arg("userId"));
            String[] category = category(ACTIVITY_CATEGORIES, r.arg("categoryId"));
            Map<String, Object> banner = upload(s, r.arg("bannerIds"));
            times(r.arg("startTime"), r.arg("endTime"));
            if (FakeServer.blank(r.arg("title")) || !isCity(r.arg("toCityId"))) return FakeServer.fail(1, "title and city required");
            double fee = Double.parseDouble(r.arg("fee"));
            Map<String, Object> a = FakeServer.m("id", s.id(), "type", 1, "title", r.arg("title"), "summary", text(r.arg("details")),
                    "details", r.arg("details"), "price", r.arg("fee"), "unit", "人", "fee", fee, "portrait", FakeServer.m("url", banner.get("url")),
                    "bannerInfos", List.of(FakeServer.m("id", banner.get("id"), "url", banner.get("url"))),
                    "categoryId", category[0], "categoryTitle", category[2], "tags", category[2], "startTime", r.arg("startTime"),
                    "endTime", r.arg("endTime"), "toAddress", r.arg("toAddress"), "toCityId", r.arg("toCityId"), "toProvinceId", r.arg("toProvinceId"),
                    "quantity", 0, "capacity", r.intArg("quantity", 0), "publisherType", r.intArg("publisherType", 2),
                    "userId", user.get("id"), "hostId", user.get("id"), "orgId", user.get("orgId"), "status", 1);
            a.put("activityId", a.get("id"));
            s.catalogue.add(a);
            return FakeServer.ok(a);
        });
        routes.put("activity4App/applyActivity", (r, s) -> {
            r.need("POST");
            Map<String, Object> a = item(s, 1, r.arg("activityId")), user = user(s, r.arg("userId"));
            if (!Objects.equals(a.get("status"), 1)) return FakeServer.fail(1, "活动已取消");
            if (DesktopRoutes.now().compareTo((String) a.get("startTime")) >= 0) return FakeServer.fail(1, "活动报名已结束");
            if (apply(s, a.get("id"), user.get("id")) != null) return FakeServer.fail(1, "已报名");
            if (FakeServer.blank(r.arg("name"))) return FakeServer.fail(1, "name required");
            int capacity = (Integer) a.get("capacity"), quantity = (Integer) a.get("quantity");
            if (capacity > 0 && quantity >= capacity) return FakeServer.fail(1, "报名人数已满");
            double fee = (Double) a.get("fee");
            Map<String, Object> apply = new LinkedHashMap<>(a);
            apply.putAll(FakeServer.m("id", a.get("id"), "activityId", a.get("id"), "activityStatus", a.get("status"),
                    "applyStatus", fee > 0 ? 1 : 2, "orderId", "A" + s.id(), "userId", user.get("id"), "name", r.arg("name"),
                    "mobile", r.arg("mobile"), "remark", r.arg("remark"), "applyTime", DesktopRoutes.now(), "timeStatus", ""));
            s.table("activityApplies").add(apply);
            a.put("quantity", quantity + 1);
            return FakeServer.ok(FakeServer.m("flag", fee > 0, "orderId", apply.get("orderId")));
        });
        routes.put("activity4App/exitActivity", (r, s) -> {
            r.need("POST");
            Map<String, Object> apply = apply(s, r.arg("activityId"), r.arg("userId"));
            if (apply == null) return FakeServer.fail(1, "no sign-up to leave");
            apply.put("applyStatus", 3);
            Map<String, Object> a = item(s, 1, r.arg("activityId"));
            a.put("quantity", (Integer) a.get("quantity") - 1);
            return FakeServer.ok(null);
        });
        routes.put("activity4App/cancelActivity", (r, s) -> {
            r.need("POST");
            Map<String, Object> a = item(s, 1, r.arg("activityId"));
            if (!a.get("userId").equals(r.arg("userId")) || !Objects.equals(a.get("status"), 1)) return FakeServer.fail(1, "cannot cancel this activity");
            a.put("status", 2);
            a.put("activityStatus", 2);
            for (Map<String, Object> apply : s.table("activityApplies"))
                if (apply.get("activityId").equals(a.get("id"))) {
                    apply.put("activityStatus", 2);
                    if (DesktopRoutes.num(apply.get("applyStatus")) <= 2) apply.put("applyStatus", 4);
                }
            return FakeServer.ok(null);
        });
        // sign-ups: DesktopRoutes answers by status; endFlag 2 is the coming ones, 1 the past ones
        FakeServer.Handler byStatus = routes.get("activity4App/list4MyApply");
        routes.put("activity4App/list4MyApply", (r, s) -> {
            if (r.arg("status") != null || r.arg("endFlag") == null) return byStatus.handle(r, s);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : s.table("activityApplies"))
                if (a.get("userId").equals(r.arg("userId")) && "2".equals(r.arg("endFlag"))
                        == (DesktopRoutes.num(a.get("applyStatus")) <= 2 && DesktopRoutes.now().compareTo((String) a.get("endTime")) < 0)) rows.add(a);
            return FakeServer.ok(DesktopRoutes.page(rows, r));
        });

        // org services, and the orders of DesktopRoutes as the user's service list reads them
        routes.put("orgServiceInfo4App/list", (r, s) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : items(s, 3))
                if (inCategory(g, r.arg("categoryId"), SERVICE_CATEGORIES) && same(g.get("toCityId"), r.arg("toCityId")) && same(g.get("orgId"), r.arg("orgId")))
                    rows.add(g);
            return FakeServer.ok(DesktopRoutes.page(rows, r));
        });
        routes.put("orgServiceInfo4App/detail", (r, s) -> {
            Map<String, Object> d = new LinkedHashMap<>(item(s, 3, r.arg("id")));
            int status = 0;
            for (Map<String, Object> o : s.table("orders"))
                if (o.get("userId").equals(r.arg("userId")) && serviceOf(o).equals(d.get("id")))
                    status = List.of(0, 1, 2, 2, 2, 3).get(DesktopRoutes.num(o.get("status")));
            d.put("userOrderStatus", status);
            return FakeServer.ok(d);
        });
        routes.put("orgServiceInfo4App/buyServiceStatus", (r, s) -> {
            item(s, 3, r.arg("id"));
            for (Map<String, Object> o : s.table("orders"))
                if (o.get("userId").equals(r.arg("userId")) && serviceOf(o).equals(r.arg("id")) && List.of(2, 3, 4).contains(DesktopRoutes.num(o.get("status"))))
                    return FakeServer.ok(true);
            return FakeServer.ok(false);
        });
        FakeServer.Handler orders = routes.get("orgServiceOrderInfo4App/list"), order = routes.get("orgServiceOrderInfo4App/detail");
        routes.put("orgServiceOrderInfo4App/list", (r, s) -> withService(r, orders.handle(r, s)));
        routes.put("orgServiceOrderInfo4App/detail", (r, s) -> withService(r, order.handle(r, s)));
        routes.put("orgServiceOrderInfo4App/cancel", (r, s) -> {
            r.need("POST");
            return DesktopRoutes.move(s, r.arg("id"), 1, 5, null);
        });

        // person services and their orders
        routes.put("userServiceInfo4App/list", (r, s) -> {
            String user = r.arg("userId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : items(s, 2))
                if (FakeServer.blank(user) ? same(p.get("status"), r.arg("status")) && inCategory(p, r.arg("categoryId"), PERSON_CATEGORIES)
                        && same(p.get("cityId"), r.arg("cityId")) && inTime(p, r.arg("time")) : user.equals(p.get("userId"))) rows.add(p);
            return FakeServer.ok(DesktopRoutes.page(rows, r));
        });
        routes.put("userServiceInfo4App/detail", (r, s) -> FakeServer.ok(item(s, 2, r.arg("id"))));
        routes.put("userServiceInfo4App/create", (r, s) -> {
            r.need("POST");
            Map<String, Object> user = user(s, r.arg("userId"));
            String[] category = category(PERSON_CATEGORIES, r.arg("categoryId"));
            Map<String, Object> portrait = upload(s, r.arg("portraitId"));
            times(r.arg("startTime"), r.arg("endTime"));
            if (FakeServer.blank(r.arg("title")) || !List.of("1", "2").contains(r.arg("typeId")) || !isCity(r.arg("cityId")))
                return FakeServer.fail(1, "title, type and city required");
            Double.parseDouble(r.arg("price"));
            Map<String, Object> p = FakeServer.m("id", s.id(), "type", 2, "title", r.arg("title"), "summary", text(r.arg("content")),
                    "content", r.arg("content"), "price", r.arg("price"), "unit", "次", "portrait", FakeServer.m("url", portrait.get("url")),
                    "bannerUrls", List.of(FakeServer.m("url", portrait.get("url"))), "typeId", r.arg("typeId"), "categoryId", category[0],
                    "categoryTitle", category[2], "tags", r.arg("tags"), "startTime", r.arg("startTime"), "endTime", r.arg("endTime"),
                    "address", r.arg("address"), "cityId", r.arg("cityId"), "provinceId", r.arg("provinceId"), "userId", user.get("id"), "status", 1);
            s.catalogue.add(p);
            return FakeServer.ok(p);
        });
        routes.put("userServiceInfo4App/cancel", (r, s) -> {
            Map<String, Object> p = item(s, 2, r.arg("id"));
            if (!Objects.equals(p.get("status"), 1)) return FakeServer.fail(1, "已取消");
            p.put("status", 2);
            return FakeServer.ok(null);
        });
        routes.put("userServiceInfo4App/buyServiceStatus", (r, s) -> {
            for (Map<String, Object> o : s.table("personOrders"))
                if (o.get("userId").equals(r.arg("userId")) && o.get("serviceId").equals(r.arg("id")) && DesktopRoutes.num(o.get("status")) <= 2)
                    return FakeServer.ok(true);
            return FakeServer.ok(false);
        });
        routes.put("userServiceOrder4App/create", (r, s) -> {
            r.need("POST");
            Map<String, Object> p = item(s, 2, r.arg("serviceId")), user = user(s, r.arg("userId"));
            if (user.get("id").equals(p.get("userId")) || !Objects.equals(p.get("status"), 1)) return FakeServer.fail(1, "service not offered");
            Map<String, Object> o = FakeServer.m("id", s.id(), "serviceId", p.get("id"), "serviceTitle", p.get("title"), "serviceTypeId", p.get("typeId"),
                    "tags", p.get("tags"), "startTime", p.get("startTime"), "endTime", p.get("endTime"), "portrait", p.get("portrait"),
                    "userId", user.get("id"), "name", r.arg("name"), "contact", r.arg("contact"), "remark", r.arg("remark"), "status", 1, "deletedFlag", 0);
            s.table("personOrders").add(o);
            return FakeServer.ok(FakeServer.m("flag", false, "orderId", o.get("id")));
        });
        routes.put("userServiceOrder4App/list", (r, s) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : s.table("personOrders"))
                if (o.get("userId").equals(r.arg("userId"))) {
                    o.put("deletedFlag", Objects.equals(item(s, 2, (String) o.get("serviceId")).get("status"), 1) ? 0 : 1);
                    rows.add(o);
                }
            return FakeServer.ok(DesktopRoutes.page(rows, r));
        });
        routes.put("userServiceOrder4App/detail", (r, s) -> {
            Map<String, Object> o = s.find(s.table("personOrders"), "id", r.arg("id"));
            return o == null ? FakeServer.fail(1, "order not found") : FakeServer.ok(o);
        });
        routes.put("userServiceOrder4App/cancel", (r, s) -> {
            r.need("POST");
            Map<String, Object> o = s.find(s.table("personOrders"), "id", r.arg("id"));
            if (o == null || DesktopRoutes.num(o.get("status")) != 1) return FakeServer.fail(1, "order cannot be cancelled");
            o.put("status", 3);
            return FakeServer.ok(null);
        });

        // the upload store: a token names the bucket; the zone query names the upload host; a form upload
        // ({token, key, file}) is kept and answered with its id and address
        routes.put("oss4App/upToken", (r, s) -> FakeServer.ok(FakeServer.m("token", token(s, "launcher-public"))));
        routes.put("oss4App/upToken4Private", (r, s) -> FakeServer.ok(FakeServer.m("token", token(s, "launcher-private"))));
        routes.put("uc.qbox.me/v2/query", (r, s) -> {
            if (!AK.equals(r.arg("ak")) || FakeServer.blank(r.arg("bucket"))) throw new FakeServer.HttpError(401, "unknown access key");
            Map<String, Object> up = new LinkedHashMap<>();
            // Each of the four upload-host kinds names only the one upload host, so clients that
            // try another host after a failure have nowhere else to go.
            for (String k : List.of("acc", "src", "old_acc", "old_src")) up.put(k, FakeServer.m("main", List.of(UPLOAD_HOST)));
            return FakeServer.m("ttl", 86400, "up", up);
        });
        routes.put(UPLOAD_HOST + "/", (r, s) -> {
            r.need("POST");
            Map<String, Object> t = s.find(s.table("uploadTokens"), "token", r.arg("token"));
            // A token is accepted only if this server handed it out and listed it in
            // "uploadTokens", and its deadline is read from that table. Qiniu instead checks the
            // token's signature against the account's secret key and reads the deadline from the
            // put policy inside the token.
            if (t == null || (Long) t.get("deadline") < System.currentTimeMillis() / 1000) throw new FakeServer.HttpError(401, "bad token");
            String file = r.arg("file");
            if (file == null || file.isEmpty()) return FakeServer.fail(1, "no file");
            String id = s.id();
            Map<String, Object> u = FakeServer.m("id", id, "key", r.arg("key"), "bucket", t.get("bucket"), "size", file.length(),
                    "url", "https://api.service.example/oss4App/file?id=" + id, "bytes", file);
            s.table("uploads").add(u);
            // Qiniu's form upload answers by default with the stored file's hash and key. Here the
            // answer is the upload's id and its address under oss4App/file, and the screens that
            // show an upload read those two fields.
            return FakeServer.ok(FakeServer.m("id", id, "url", u.get("url")));
        });
        routes.put("oss4App/file", (r, s) -> new FakeServer.Raw("image/jpeg",
                ((String) upload(s, r.arg("id")).get("bytes")).getBytes(StandardCharsets.ISO_8859_1)));
    }

    /** The catalogue's items of one type, the seeded ones given what the screens read on first use. */
    static List<Map<String, Object>> items(FakeServer.State s, int type) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> e : s.catalogue) {
            if (!e.containsKey("categoryId")) seed(s, e);
            if (Objects.equals(e.get("type"), type)) r.add(e);
        }
        return r;
    }

    static void seed(FakeServer.State s, Map<String, Object> e) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), now = DesktopRoutes.now();
        List<Object> pictures = List.of(FakeServer.m("url", ((Map<?, ?>) e.get("portrait")).get("url")));
        boolean first = true; // the first item of its type
        for (Map<String, Object> o : s.catalogue.subList(0, s.catalogue.indexOf(e))) if (o.get("type").equals(e.get("type"))) first = false;
        e.putAll(FakeServer.m("tags", e.get("title"), "orgId", s.orgId, "status", 1, "deletedFlag", 0, "userId", "0"));
        switch ((Integer) e.get("type")) {
            case 1 -> e.putAll(FakeServer.m("activityId", e.get("id"), "categoryId", first ? "2011" : "2012", "categoryTitle", first ? "健身" : "文艺",
                    "details", e.get("summary"),
                    "startTime", date + " 09:00:00", "endTime", date + " 11:00:00", "toAddress", "北京市东城区景山公园", "toCityId", "110100",
                    "toProvinceId", "110000", "fee", Double.parseDouble((String) e.get("price")), "quantity", 0, "capacity", 0,
                    "publisherType", 1, "hostId", s.orgId, "bannerInfos", pictures));
            case 2 -> e.putAll(FakeServer.m("typeId", "2", "categoryId", "4011", "categoryTitle", "理发", "content", e.get("summary"),
                    "startTime", now, "endTime", date + " 18:00:00", "address", "北京市东城区", "cityId", "110100", "provinceId", "110000",
                    "bannerUrls", pictures));
            default -> e.putAll(FakeServer.m("categoryId", first ? "3011" : "3021", "categoryTitle", first ? "保洁" : "送餐",
                    "toAddress", first ? "广州市天河区" : "北京市东城区", "toCityId", first ? "440100" : "110100",
                    "toProvinceId", first ? "440000" : "110000", "bannerUrls", pictures));
        }
    }

    static Map<String, Object> item(FakeServer.State s, int type, String id) {
        for (Map<String, Object> e : items(s, type)) if (e.get("id").equals(id)) return e;
        throw new FakeServer.HttpError(404, "item " + id + " not found");
    }

    static Map<String, Object> user(FakeServer.State s, String id) {
        Map<String, Object> u = FakeServer.blank(id) ? null : s.find(new ArrayList<>(s.users.values()), "id", id);
        if (u == null) throw new FakeServer.HttpError(400, "unknown user");
        return u;
    }

    /** The user's sign-up that still counts (waiting for payment, or signed up). */
    static Map<String, Object> apply(FakeServer.State s, Object activity, Object user) {
        for (Map<String, Object> a : s.table("activityApplies"))
            if (a.get("activityId").equals(activity) && a.get("userId").equals(user) && DesktopRoutes.num(a.get("applyStatus")) <= 2) return a;
        return null;
    }

    static Map<String, Object> upload(FakeServer.State s, String id) {
        Map<String, Object> u = s.find(s.table("uploads"), "id", id);
        if (u == null) throw new IllegalArgumentException("no upload " + id);
        return u;
    }

    static String token(FakeServer.State s, String bucket) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = Base64.getUrlEncoder().encodeToString(FakeServer.Json.write(FakeServer.m("scope", bucket, "deadline", deadline))
                .getBytes(StandardCharsets.UTF_8));
        // A Qiniu upload token is the access key, the URL-safe Base64 HMAC-SHA1 of the encoded put
        // policy under the secret key, and the encoded policy. Here the middle part is a random
        // hex number, so the token can be checked only by finding it in "uploadTokens", and not by
        // recomputing a signature.
        String token = AK + ":" + Long.toHexString(new Random().nextLong()) + ":" + policy;
        s.table("uploadTokens").add(FakeServer.m("token", token, "bucket", bucket, "deadline", deadline));
        return token;
    }

    static List<Map<String, Object>> categories(String[][] all, FakeServer.Req r) {
        String parent = r.arg("parentId") == null ? "" : r.arg("parentId");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String[] c : all) if (c[1].equals(parent)) rows.add(FakeServer.m("id", c[0], "title", c[2], "parentId", c[1]));
        return rows;
    }

    static String[] category(String[][] all, String id) {
        for (String[] c : all) if (c[0].equals(id)) return c;
        throw new IllegalArgumentException("unknown category " + id);
    }

    /** An item of the category, or of a category under it; no category matches all. */
    static boolean inCategory(Map<String, Object> e, String id, String[][] all) {
        return FakeServer.blank(id) || id.equals(e.get("categoryId")) || id.equals(category(all, (String) e.get("categoryId"))[1]);
    }

    static boolean same(Object value, String filter) {
        return FakeServer.blank(filter) || filter.equals(String.valueOf(value));
    }

    static boolean isCity(String id) {
        for (Object[] a : DesktopRoutes.AREAS) if (("" + a[0]).equals(id)) return id.length() == 6 && id.endsWith("00") && !id.endsWith("0000");
        return false;
    }

    /** endFlag 1: the activities that have ended; 2: those that have not; none: all. */
    static boolean ended(Map<String, Object> a, String flag) {
        return FakeServer.blank(flag) || ("1".equals(flag) == DesktopRoutes.now().compareTo((String) a.get("endTime")) >= 0);
    }

    /** Whether the item's time overlaps the span: 0 or none all, 1 today, 2 tomorrow, 3 this week, 4 this weekend, 5 this month. */
    static boolean inTime(Map<String, Object> e, String span) {
        if (FakeServer.blank(span) || span.equals("0")) return true;
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.setFirstDayOfWeek(Calendar.MONDAY);
        Calendar to = (Calendar) from.clone();
        switch (span) {
            case "1" -> to.add(Calendar.DAY_OF_MONTH, 1);
            case "2" -> { from.add(Calendar.DAY_OF_MONTH, 1); to.add(Calendar.DAY_OF_MONTH, 2); }
            case "3", "4" -> {
                from.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                if (span.equals("4")) from.add(Calendar.DAY_OF_MONTH, 5);
                to = (Calendar) from.clone();
                to.add(Calendar.DAY_OF_MONTH, span.equals("4") ? 2 : 7);
            }
            case "5" -> { from.set(Calendar.DAY_OF_MONTH, 1); to = (Calendar) from.clone(); to.add(Calendar.MONTH, 1); }
            default -> throw new IllegalArgumentException("unknown time span " + span);
        }
        SimpleDateFormat f = new SimpleDateFormat(DesktopRoutes.TIME);
        return ((String) e.get("startTime")).compareTo(f.format(to.getTime())) < 0 && ((String) e.get("endTime")).compareTo(f.format(from.getTime())) >= 0;
    }

    static void times(String start, String end) {
        SimpleDateFormat f = new SimpleDateFormat(DesktopRoutes.TIME);
        f.setLenient(false);
        try {
            if (!f.parse(start).before(f.parse(end))) throw new IllegalArgumentException("the end must come after the start");
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("times must be " + DesktopRoutes.TIME);
        }
    }

    /** The words of an HTML text. */
    static String text(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", " ").trim();
    }

    static String serviceOf(Map<String, Object> order) {
        return String.valueOf(((Map<?, ?>) ((List<?>) order.get("details")).get(0)).get("serviceId"));
    }

    /** The hosts of the service-desk screens (MyServiceActivity's list, MyServiceContentActivity's detail and cancel). */
    static final Set<String> SERVICE_DESK_HOSTS = Set.of("api.app.example", "api.service-desk.example");

    /**
     * An order (or a page of them) with the fields of its first service beside it, as the service-order screens read it.
     * Orders keep OrderInfo's status numbers (1 unpaid, 2 waiting, 3 in service, 4 done, 5 cancelled); the service-desk
     * screens read theirs (2 done, 3 cancelled, 4 cancelled by the organisation, which nothing does here; 1 the rest).
     */
    @SuppressWarnings("unchecked")
    static Object withService(FakeServer.Req r, Object reply) {
        Map<String, Object> envelope = (Map<String, Object>) reply;
        Object data = envelope.get("data");
        boolean page = data instanceof Map<?, ?> m && m.containsKey("rows");
        List<Map<String, Object>> orders = page ? (List<Map<String, Object>>) ((Map<?, ?>) data).get("rows")
                : data == null ? new ArrayList<>() : new ArrayList<>(List.of((Map<String, Object>) data));
        for (int i = 0; i < orders.size(); i++) {
            Map<String, Object> o = orders.get(i);
            Map<?, ?> d = (Map<?, ?>) ((List<?>) o.get("details")).get(0);
            o.putAll(FakeServer.m("serviceId", d.get("serviceId"), "serviceTitle", d.get("serviceTitle"), "price", d.get("price"),
                    "unit", d.get("unit"), "tags", d.get("tags"), "portrait", d.get("bannerUrl"), "deletedFlag", 0));
            if (SERVICE_DESK_HOSTS.contains(r.host())) {
                o = new LinkedHashMap<>(o);
                o.put("status", List.of(1, 1, 1, 1, 2, 3).get(DesktopRoutes.num(o.get("status"))));
                orders.set(i, o);
            }
        }
        if (!page && data != null) envelope.put("data", orders.get(0));
        return reply;
    }
}
