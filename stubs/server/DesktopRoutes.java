// The desktop's service endpoints (mobile/desktop/net/api: ActivityApi, CommonApi, OrderApi, ShoppingCartApi,
// UserApi) on the replacement server, computed from FakeServer's state: the catalogue, the cart, the users, and
// the tables "addresses", "orders" and "activityApplies" (sign-ups, made by activity4App/applyActivity).
// Orders: 1 wait pay, 2 wait service, 3 in service, 4 done, 5 cancelled. Sign-ups: 1 wait pay, 2 signed up,
// 3 returned, 4 closed. Payment is not rebuilt: the pay endpoints hand out order parameters and nothing pays.
import java.text.SimpleDateFormat;
import java.util.*;

class DesktopRoutes {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** Areas: id, parentId, name (provinces are the children of 0). */
    static final Object[][] AREAS = {
            {110000L, 0L, "北京市"}, {110100L, 110000L, "北京市"}, {110101L, 110100L, "东城区"}, {110105L, 110100L, "朝阳区"},
            {110101001L, 110101L, "东华门街道"}, {110101002L, 110101L, "景山街道"}, {110105001L, 110105L, "建外街道"},
            {440000L, 0L, "广东省"}, {440100L, 440000L, "广州市"}, {440106L, 440100L, "天河区"}, {440106001L, 440106L, "五山街道"}};

    static String now() { return new SimpleDateFormat(TIME).format(new Date()); }

    static void add(Map<String, FakeServer.Handler> routes) {
        routes.put("oss4App/getTime", (r, s) -> FakeServer.ok(now()));
        routes.put("cnArea4App/listChildrenAreaByCondition", (r, s) -> {
            r.need("GET");
            long parent = Long.parseLong(r.arg("parentId"));
            List<Object> rows = new ArrayList<>();
            for (Object[] a : AREAS)
                if ((Long) a[1] == parent) rows.add(FakeServer.m("id", a[0], "parentId", a[1], "areaName", a[2], "shortName", a[2]));
            return FakeServer.ok(rows);
        });

        // addresses of a user; the first one, or one saved with isDefault 1, becomes the only default
        routes.put("userAddressInfo4App/list", (r, s) -> {
            r.need("GET");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> a : s.table("addresses")) if (a.get("userId").equals(r.arg("userId"))) mine.add(a);
            return FakeServer.ok(page(mine, r));
        });
        routes.put("userAddressInfo4App/create", (r, s) -> {
            r.need("POST");
            String user = user(r, s);
            Map<String, Object> a = FakeServer.m("id", s.id(), "userId", user);
            s.table("addresses").add(a);
            return saveAddress(a, r, s);
        });
        routes.put("userAddressInfo4App/update", (r, s) -> {
            r.need("POST");
            Map<String, Object> a = s.find(s.table("addresses"), "id", r.arg("id"));
            if (a == null) return FakeServer.fail(1, "address not found");
            return saveAddress(a, r, s);
        });
        routes.put("userAddressInfo4App/delete", (r, s) -> {
            r.need("DELETE");
            Map<String, Object> a = s.find(s.table("addresses"), "id", r.arg("id"));
            if (a == null) return FakeServer.fail(1, "address not found");
            s.table("addresses").remove(a);
            return FakeServer.ok(null);
        });

        // the cart: rows of FakeServer's userShoppingCart4App/create
        routes.put("userShoppingCart4App/update", (r, s) -> {
            r.need("POST");
            Map<String, Object> c = s.find(s.cart, "id", r.arg("id"));
            int q = r.intArg("quantity", 0);
            if (c == null || !c.get("userId").equals(r.arg("userId"))) return FakeServer.fail(1, "cart row not found");
            if (q < 1) return FakeServer.fail(1, "quantity must be at least 1");
            c.put("quantity", q);
            return FakeServer.ok(c);
        });
        routes.put("userShoppingCart4App/batchDelete", (r, s) -> {
            r.need("POST");
            if (!(r.body() instanceof List<?> ids)) throw new IllegalArgumentException("a list of ids is required");
            s.cart.removeIf(c -> ids.contains(c.get("id")));
            return FakeServer.ok(null);
        });

        // orders
        routes.put("orgServiceOrderInfo4App/clacCartAmount", (r, s) -> {
            r.need("POST");
            double sum = 0;
            for (Object o : list(r.body())) {
                Map<?, ?> line = (Map<?, ?>) o;
                sum += price(goods(s, String.valueOf(line.get("serviceId")))) * ((Number) line.get("sum")).intValue();
            }
            return FakeServer.ok(round(sum));
        });
        routes.put("orgServiceOrderInfo4App/CartCommit", (r, s) -> {
            r.need("POST");
            Map<String, Object> order = newOrder(s, (Map<?, ?>) r.body(), null);
            List<Object> orders = new ArrayList<>(List.of(order));
            return FakeServer.ok(FakeServer.m("serviceCount", order.get("serviceCount"), "totalAmount", order.get("finalSum"),
                    "orderInfoList", orders));
        });
        routes.put("orgServiceOrderInfo4App/submitOrder", (r, s) -> {
            r.need("POST");
            String paymentNo = "P" + s.id();
            double total = 0;
            for (Object o : list(r.body())) {
                Map<?, ?> req = (Map<?, ?>) o;
                Map<String, Object> address = s.find(s.table("addresses"), "id", req.get("userAddressId"));
                if (address == null || !address.get("userId").equals(req.get("userId"))) return FakeServer.fail(1, "address not found");
                Map<String, Object> order = newOrder(s, req, address);
                order.put("orderPaymentNo", paymentNo);
                s.table("orders").add(order);
                total += (Double) order.get("finalSum");
                Set<Object> bought = new HashSet<>();
                for (Object d : (List<?>) order.get("details")) bought.add(((Map<?, ?>) d).get("serviceId"));
                s.cart.removeIf(c -> c.get("userId").equals(req.get("userId")) && bought.contains(c.get("goodsId")));
            }
            return FakeServer.ok(FakeServer.m("totalAmount", round(total), "orderPaymentNo", paymentNo));
        });
        routes.put("orgServiceOrderInfo4App/list", (r, s) -> {
            r.need("GET");
            int status = r.intArg("status", 0);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> o : s.table("orders"))
                if (o.get("userId").equals(r.arg("userId")) && (status == 0 || num(o.get("status")) == status)) mine.add(o);
            return FakeServer.ok(page(mine, r));
        });
        routes.put("orgServiceOrderInfo4App/detail", (r, s) -> {
            r.need("GET");
            Map<String, Object> o = s.find(s.table("orders"), "id", r.arg("id"));
            return o == null ? FakeServer.fail(1, "order not found") : FakeServer.ok(o);
        });
        routes.put("orgServiceOrderInfo4App/cancelOrder", (r, s) -> move(s, r.arg("id"), 1, 5, null));
        routes.put("orgServiceOrderInfo4App/finishOrder", (r, s) -> move(s, r.arg("id"), 3, 4, r.arg("userId")));
        FakeServer.Handler pay = (r, s) -> {
            r.need("POST");
            String no = r.arg("orderPaymentNo");
            if (FakeServer.blank(no) || s.find(s.table("orders"), "orderPaymentNo", no) == null) return FakeServer.fail(1, "order not found");
            return FakeServer.ok(payParams(r.path().endsWith("wxpay"), no, r.arg("totalAmount")));
        };
        routes.put("openapi/payment/alipay", pay);
        routes.put("openapi/payment/wxpay", pay);

        // sign-ups of a user for activities
        routes.put("activity4App/list4MyApply", (r, s) -> {
            r.need("GET");
            int status = r.intArg("status", 0);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> a : s.table("activityApplies"))
                if (a.get("userId").equals(r.arg("userId")) && num(a.get("applyStatus")) == status) mine.add(a);
            return FakeServer.ok(page(mine, r));
        });
        routes.put("activity4App/quitActivity", (r, s) -> {
            r.need("POST");
            for (Map<String, Object> a : s.table("activityApplies"))
                if (a.get("activityId").equals(r.arg("activityId")) && a.get("userId").equals(r.arg("userId"))
                        && (num(a.get("applyStatus")) == 1 || num(a.get("applyStatus")) == 2)) {
                    a.put("applyStatus", 3);
                    return FakeServer.ok(null);
                }
            return FakeServer.fail(1, "no sign-up to cancel");
        });
        routes.put("activity4App/activityPay", (r, s) -> {
            r.need("POST");
            Map<String, Object> a = s.find(s.table("activityApplies"), "orderId", r.arg("orderId"));
            if (a == null || num(a.get("applyStatus")) != 1) return FakeServer.fail(1, "nothing to pay");
            return FakeServer.ok(payParams("WX_PAY".equals(r.arg("paymentMethod")), (String) a.get("orderId"), String.valueOf(a.get("fee"))));
        });
    }

    static String user(FakeServer.Req r, FakeServer.State s) {
        String user = r.arg("userId");
        if (FakeServer.blank(user) || s.find(new ArrayList<>(s.users.values()), "id", user) == null)
            throw new FakeServer.HttpError(400, "unknown user");
        return user;
    }

    static Object saveAddress(Map<String, Object> a, FakeServer.Req r, FakeServer.State s) {
        for (String k : List.of("contact", "mobile", "phone", "areaId", "address")) {
            String v = r.arg(k);
            if (v != null) a.put(k, v);
        }
        if (FakeServer.blank((String) a.get("contact")) || FakeServer.blank((String) a.get("mobile"))) return FakeServer.fail(1, "contact and mobile required");
        StringBuilder prefix = new StringBuilder();
        for (String id : String.valueOf(a.getOrDefault("areaId", "")).split(","))
            for (Object[] area : AREAS) if (String.valueOf(area[0]).equals(id)) prefix.append(area[2]);
        a.put("areaPrefix", prefix.toString());
        boolean first = true;
        for (Map<String, Object> o : s.table("addresses")) if (o != a && o.get("userId").equals(a.get("userId"))) first = false;
        if (first || r.intArg("isDefault", 0) == 1) {
            for (Map<String, Object> o : s.table("addresses")) if (o.get("userId").equals(a.get("userId"))) o.put("isDefault", 0);
            a.put("isDefault", 1);
        } else a.putIfAbsent("isDefault", 0);
        return FakeServer.ok(a);
    }

    /** An order of the services in req ({details: [{serviceId, orderQuantity, remark}], userId}) at catalogue prices. */
    static Map<String, Object> newOrder(FakeServer.State s, Map<?, ?> req, Map<String, Object> address) {
        String id = s.id();
        List<Object> details = new ArrayList<>();
        double sum = 0;
        int count = 0;
        for (Object o : list(req.get("details"))) {
            Map<?, ?> line = (Map<?, ?>) o;
            Map<String, Object> g = goods(s, String.valueOf(line.get("serviceId")));
            int q = ((Number) line.get("orderQuantity")).intValue();
            if (q < 1) throw new IllegalArgumentException("quantity must be at least 1");
            double price = price(g), total = round(price * q);
            details.add(FakeServer.m("bannerUrl", g.get("portrait"), "finalQuantity", q, "id", s.id(), "orderId", id,
                    "orderQuantity", q, "price", price, "serviceId", g.get("id"), "servicePrice", price, "serviceTitle", g.get("title"),
                    "tags", "", "totalAmount", total, "unit", g.get("unit"), "remark", line.get("remark") == null ? "" : line.get("remark")));
            sum += total;
            count += q;
        }
        if (details.isEmpty()) throw new IllegalArgumentException("no services");
        Map<String, Object> a = address == null ? Map.of() : address;
        return FakeServer.m("id", id, "orderNo", "O" + id, "orderPaymentNo", "", "status", 1, "userId", req.get("userId"), "userName", "",
                "orgId", s.orgId, "orgName", "Service centre " + s.orgId, "details", details, "serviceCount", count,
                "orderSum", round(sum), "finalSum", round(sum), "offerAmount", 0.0, "receivableAmount", round(sum), "paidAmount", "0",
                "orderTime", now(), "paymentTime", "", "finishedTime", "", "remark", "",
                "userAddressId", a.getOrDefault("id", ""), "contacts", a.getOrDefault("contact", ""), "mobile", a.getOrDefault("mobile", ""),
                "phone", a.getOrDefault("phone", ""), "areaId", a.getOrDefault("areaId", ""), "areaPrefix", a.getOrDefault("areaPrefix", ""),
                "address", a.getOrDefault("address", ""));
    }

    /** Moves an order from one status to the next; refused from any other status. */
    static Object move(FakeServer.State s, String id, int from, int to, String user) {
        Map<String, Object> o = s.find(s.table("orders"), "id", id);
        if (o == null || (user != null && !o.get("userId").equals(user))) return FakeServer.fail(1, "order not found");
        if (num(o.get("status")) != from) return FakeServer.fail(1, "order status does not allow this");
        o.put("status", to);
        if (to == 4) o.put("finishedTime", now());
        return FakeServer.ok(null);
    }

    /** The parameters a pay SDK is started with; nothing is charged. */
    static Object payParams(boolean wx, String no, String amount) {
        // Both kinds of parameters carry fixed ids, and the WeChat paySign is only the Java hash
        // of the order number and amount. The Alipay string has no sign at all. A real pay
        // service's parameters are signed, so a pay SDK started with these cannot take a payment.
        if (!wx) return "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + amount + "\"}&method=alipay.trade.app.pay";
        return FakeServer.Json.write(FakeServer.m("appid", "wx0000000000000000", "mch_id", "1000000000", "prepay_id", "wx" + no,
                "payNonceStr", Long.toHexString(new Random().nextLong()), "payTimestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "paySign", Integer.toHexString((no + amount).hashCode())));
    }

    static Map<String, Object> goods(FakeServer.State s, String id) {
        Map<String, Object> g = s.find(s.catalogue, "id", id);
        if (g == null) throw new FakeServer.HttpError(404, "service " + id + " not found");
        return g;
    }

    static double price(Map<String, Object> g) { return Double.parseDouble((String) g.get("price")); }
    static int num(Object v) { return ((Number) v).intValue(); }
    static double round(double v) { return Math.round(v * 100) / 100.0; }
    static List<?> list(Object o) {
        if (o instanceof List<?> l) return l;
        throw new IllegalArgumentException("a list is required");
    }

    static Map<String, Object> page(List<Map<String, Object>> rows, FakeServer.Req r) {
        int size = Math.max(1, r.intArg("size", 20)), from = Math.max(0, r.intArg("index", 1) - 1) * size;
        return FakeServer.m("total", rows.size(), "rows", new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))));
    }
}
