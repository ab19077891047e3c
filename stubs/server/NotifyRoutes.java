// The apk files of the apk-download notification (utils/notify/LeheNotificationManager): any backend host,
// "apk/download?name=&size=" gives size bytes (default 100000) made from the name. FakeServer.serve sends
// a Content-Length and, for a "Range: bytes=N-" request, only the rest from byte N (206).
import java.nio.charset.StandardCharsets;
import java.util.*;

class NotifyRoutes {
    static void add(Map<String, FakeServer.Handler> routes) {
        routes.put("apk/download", (r, s) -> {
            String name = r.arg("name");
            int size = r.intArg("size", 100000);
            if (FakeServer.blank(name) || size < 1) throw new FakeServer.HttpError(404, "name and a size of at least 1 required");
            byte[] from = name.getBytes(StandardCharsets.UTF_8), apk = new byte[size];
            for (int i = 0; i < size; i++) apk[i] = (byte) (from[i % from.length] + i / from.length);
            return new FakeServer.Raw("application/vnd.android.package-archive", apk);
        });
    }
}
