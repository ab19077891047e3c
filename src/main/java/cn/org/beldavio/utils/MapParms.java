package cn.org.beldavio.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The shared parameter map that screens fill before a POST; callers clear it before use.
 */
public class MapParms {
    private static final MapParms INSTANCE = new MapParms();
    private final Map<String, String> map = new LinkedHashMap<>();

    public static MapParms getInstance() {
        return INSTANCE;
    }

    public MapParms put(String key, Object value) {
        map.put(key, value == null ? null : String.valueOf(value));
        return this;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
