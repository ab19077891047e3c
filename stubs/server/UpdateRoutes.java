// The update server (api.update-service.example) of the replacement server: the builds published for each app,
// the version check that UpdateAppManager.checkVersion posts (CheckVersion {appBuild, appIdentifier, deviceType},
// to a path its caller gives: "app/checkVersion" here), and each build's apk file.
import java.nio.charset.StandardCharsets;
import java.util.*;

class UpdateRoutes {
    static final String HOST = "api.update-service.example/";

    static void add(Map<String, FakeServer.Handler> routes) {
        // Publishes a build {appIdentifier, appBuild, appSummary, isForce}; its apk is then served at appUrl.
        routes.put(HOST + "app/publish", (r, s) -> {
            r.need("POST");
            String app = r.arg("appIdentifier");
            int build = r.intArg("appBuild", 0);
            if (FakeServer.blank(app) || build < 1) return reply(400, "appIdentifier and appBuild required", null);
            Map<String, Object> b = FakeServer.m("appIdentifier", app, "appBuild", build,
                    "appSummary", r.arg("appSummary") == null ? "" : r.arg("appSummary"), "isForce", r.intArg("isForce", 0),
                    "appUrl", "https://" + HOST + "app/download?appIdentifier=" + app + "&appBuild=" + build);
            s.table("appBuilds").add(b);
            return reply(200, "ok", b);
        });
        // The newest build published for the app (the caller compares it with its own); null when there is none.
        routes.put(HOST + "app/checkVersion", (r, s) -> {
            r.need("POST");
            String app = r.arg("appIdentifier");
            if (FakeServer.blank(app)) return reply(400, "appIdentifier required", null);
            Map<String, Object> newest = null;
            for (Map<String, Object> b : s.table("appBuilds"))
                if (app.equals(b.get("appIdentifier")) && (newest == null || (int) b.get("appBuild") > (int) newest.get("appBuild"))) newest = b;
            return reply(200, "ok", newest);
        });
        // The apk of a published build.
        routes.put(HOST + "app/download", (r, s) -> {
            for (Map<String, Object> b : s.table("appBuilds"))
                if (b.get("appIdentifier").equals(r.arg("appIdentifier")) && String.valueOf(b.get("appBuild")).equals(r.arg("appBuild")))
                    return new FakeServer.Raw("application/vnd.android.package-archive",
                            ("apk " + b.get("appIdentifier") + " build " + b.get("appBuild")).getBytes(StandardCharsets.UTF_8));
            throw new FakeServer.HttpError(404, "no such build");
        });
    }

    static Map<String, Object> reply(int code, String msg, Object content) {
        return FakeServer.m("code", code, "msg", msg, "content", content);
    }
}
