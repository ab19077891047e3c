// The launcher home's endpoints on the replacement server, computed from FakeServer's state: sign-in by
// password or SMS code, registration, password reset, logout, the real-name check and the news (categories,
// articles, read counts). Phone accounts are users of FakeServer's users map (key "mobile:<number>"), so the
// other parts' endpoints accept them. The SMS stand-in sends no message: the code for a number is its last
// six digits, valid once asked for with sms/sendCode. Tables: "smsCodes", "passwords", "realNames",
// "cmsCategories", "cmsContents".
import java.util.*;

class HomeRoutes {
    static void add(Map<String, FakeServer.Handler> routes) {
        routes.put("sms/sendCode", (r, s) -> {
            r.need("GET");
            String mobile = r.arg("receiver");
            if (mobile == null || !mobile.matches("1\\d{10}")) return FakeServer.fail(1, "手机号格式不正确");
            s.table("smsCodes").removeIf(c -> c.get("mobile").equals(mobile));
            s.table("smsCodes").add(FakeServer.m("mobile", mobile, "code", mobile.substring(5)));
            return FakeServer.ok(null);
        });
        routes.put("user4App/login4Code", (r, s) -> {
            r.need("POST");
            String mobile = r.arg("loginName");
            if (!codeOk(r, s)) return FakeServer.fail(1, "验证码错误");
            Map<String, Object> u = account(s, mobile);
            return FakeServer.ok(u != null ? u : newAccount(s, mobile));
        });
        routes.put("user4App/login", (r, s) -> {
            r.need("POST");
            Map<String, Object> u = account(s, r.arg("loginName"));
            Map<String, Object> p = u == null ? null : s.find(s.table("passwords"), "userId", u.get("id"));
            if (p == null || !p.get("psw").equals(r.arg("psw"))) return FakeServer.fail(1, "手机号或密码错误");
            return FakeServer.ok(u);
        });
        routes.put("user4App/register", (r, s) -> {
            r.need("POST");
            String mobile = r.arg("loginName"), psw = r.arg("psw");
            if (!codeOk(r, s)) return FakeServer.fail(1, "验证码错误");
            if (account(s, mobile) != null) return FakeServer.fail(1, "该手机号已注册");
            if (psw == null || psw.length() < 6 || psw.length() > 16) return FakeServer.fail(1, "密码长度必须是6~16位");
            Map<String, Object> u = newAccount(s, mobile);
            s.table("passwords").add(FakeServer.m("userId", u.get("id"), "psw", psw));
            return FakeServer.ok(u);
        });
        routes.put("user4App/retrievePassword", (r, s) -> {
            r.need("POST");
            String psw = r.arg("psw");
            Map<String, Object> u = account(s, r.arg("loginName"));
            if (!codeOk(r, s)) return FakeServer.fail(1, "验证码错误");
            if (u == null) return FakeServer.fail(1, "该手机号未注册");
            if (psw == null || psw.length() < 6 || psw.length() > 16) return FakeServer.fail(1, "密码长度必须是6~16位");
            s.table("passwords").removeIf(p -> p.get("userId").equals(u.get("id")));
            s.table("passwords").add(FakeServer.m("userId", u.get("id"), "psw", psw));
            return FakeServer.ok(null);
        });
        routes.put("user4App/logout", (r, s) -> {
            r.need("POST");
            DesktopRoutes.user(r, s);
            return FakeServer.ok(null);
        });

        // real-name check: "0" none, "1" in review (after create), "2" passed, "3" refused; nobody reviews here
        routes.put("userRealInfo4App/status", (r, s) -> {
            r.need("GET");
            Map<String, Object> n = s.find(s.table("realNames"), "userId", DesktopRoutes.user(r, s));
            return FakeServer.ok(n == null ? "0" : n.get("status"));
        });
        routes.put("userRealInfo4App/create", (r, s) -> {
            r.need("POST");
            String user = DesktopRoutes.user(r, s), number = r.arg("certificateNumber"), pics = r.arg("certificatePicIds");
            Map<String, Object> n = s.find(s.table("realNames"), "userId", user);
            if (n != null && !"3".equals(n.get("status"))) return FakeServer.fail(1, "实名信息已提交");
            if (FakeServer.blank(r.arg("realName")) || number == null || !number.matches("\\d{17}[0-9Xx]|\\d{15}"))
                return FakeServer.fail(1, "姓名或身份证号不正确");
            if (pics == null || pics.split(",").length != 3) return FakeServer.fail(1, "需要三张身份证照片");
            s.table("realNames").remove(n);
            s.table("realNames").add(FakeServer.m("userId", user, "realName", r.arg("realName"), "certificateNumber", number,
                    "certificateType", r.arg("certificateType"), "certificatePicIds", pics, "status", "1"));
            return FakeServer.ok(null);
        });
        // news: categories (top-level ones have no parentId) and their articles, paged
        routes.put("cmsCategory4App/list", (r, s) -> {
            r.need("GET");
            String parent = r.arg("parentId") == null ? "" : r.arg("parentId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : categories(s)) if (c.get("parentId").equals(parent)) rows.add(c);
            return FakeServer.ok(DesktopRoutes.page(rows, r).get("rows"));
        });
        routes.put("cmsContent4App/list", (r, s) -> {
            r.need("GET");
            String category = r.arg("categoryId");
            boolean all = "1".equals(r.arg("all"));
            categories(s);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : s.table("cmsContents")) {
                Map<String, Object> c = s.find(s.table("cmsCategories"), "id", a.get("categoryId"));
                if (a.get("categoryId").equals(category) || all && ("0".equals(category) || c.get("parentId").equals(category))) rows.add(a);
            }
            return FakeServer.ok(DesktopRoutes.page(rows, r));
        });
        routes.put("cmsContent4App/addReadCount", (r, s) -> {
            r.need("GET");
            categories(s);
            Map<String, Object> a = s.find(s.table("cmsContents"), "id", r.arg("id"));
            if (a == null) return FakeServer.fail(1, "article not found");
            a.put("readCount", DesktopRoutes.num(a.get("readCount")) + 1);
            return FakeServer.ok(a.get("readCount"));
        });
    }

    /** Whether the request's code is the one sent to its number (loginName). */
    static boolean codeOk(FakeServer.Req r, FakeServer.State s) {
        Map<String, Object> c = s.find(s.table("smsCodes"), "mobile", r.arg("loginName"));
        return c != null && c.get("code").equals(r.arg("code"));
    }

    static Map<String, Object> account(FakeServer.State s, String mobile) {
        return s.users.get("mobile:" + mobile);
    }

    static Map<String, Object> newAccount(FakeServer.State s, String mobile) {
        Map<String, Object> u = FakeServer.m("id", s.id(), "mobile", mobile, "deviceSn", "", "orgId", s.orgId, "cmsId", s.cmsId,
                "userDetail", FakeServer.m("orgId", s.orgId, "cmsId", s.cmsId));
        s.users.put("mobile:" + mobile, u);
        return u;
    }

    /** The categories, made with a few articles on first use. */
    static List<Map<String, Object>> categories(FakeServer.State s) {
        List<Map<String, Object>> c = s.table("cmsCategories");
        if (c.isEmpty()) {
            String health = s.id(), life = s.id(), keepWell = s.id(), doctor = s.id();
            c.add(FakeServer.m("id", health, "title", "健康", "parentId", ""));
            c.add(FakeServer.m("id", life, "title", "生活", "parentId", ""));
            c.add(FakeServer.m("id", keepWell, "title", "养生", "parentId", health));
            c.add(FakeServer.m("id", doctor, "title", "就医", "parentId", health));
            String[][] articles = {{"秋季养生三件事", "早睡早起，多喝温水", keepWell}, {"社区医院就诊指南", "挂号、取药和报销", doctor},
                    {"防范电信诈骗", "陌生来电不转账", life}};
            for (String[] a : articles)
                s.table("cmsContents").add(FakeServer.m("id", s.id(), "title", a[0], "summary", a[1], "categoryId", a[2],
                        "reference", 0, "referenceUrl", "", "readCount", 0));
        }
        return c;
    }
}
