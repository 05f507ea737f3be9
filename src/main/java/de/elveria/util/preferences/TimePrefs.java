/*
 * Stores millisecond timestamps for a fixed set of events in Prefs as longs. Each event id maps to
 * its own prefix, and the id is appended to it again, so the key is the prefix followed by the
 * negative id.
 */
package de.elveria.util.preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class TimePrefs {

    /**
     * Each id is used both as the lookup key in timePrefixMap and as the suffix of the stored key,
     * so only ids present in that map have a prefix.
     */
    public static final int KEY_LAST_POI_PUSH_COMMIT = -100;
    public static final int KEY_LAST_RECENT_NEWS_UPDATE_COMMIT = -101;


    /**
     * Marks the id parameters in source only; the annotation is not kept in class files, so
     * nothing checks the ids at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimePrefIds {
    }

    private static final String KEY_PREFIX_LAST_POI_PUSH_COMMIT = "lastPoiPushCommit:";
    private static final String KEY_PREFIX_LAST_RECENT_NEWS_UPDATE_COMMIT = "lastRecentNewsUpdateCommit:";

    private static Map<Integer, String> timePrefixMap = new HashMap<>();

    static {
        timePrefixMap.put(KEY_LAST_POI_PUSH_COMMIT, KEY_PREFIX_LAST_POI_PUSH_COMMIT);
        timePrefixMap.put(KEY_LAST_RECENT_NEWS_UPDATE_COMMIT, KEY_PREFIX_LAST_RECENT_NEWS_UPDATE_COMMIT);
    }

    public static long getTime(@TimePrefIds int id, long defaultValue) {
        // Example: getTime(KEY_LAST_POI_PUSH_COMMIT, 0) reads "lastPoiPushCommit:-100" and returns
        // 0 if it was never stored or the store is closed.
        return Prefs.INSTANCE.getLong(Prefs.getCombinedKey(timePrefixMap.get(id), id), defaultValue);
    }

    public static void storeTime(@TimePrefIds int id, long timeInMillis) {
        // The write is dropped without notice while the store is closed, because the result of
        // putLong is ignored.
        Prefs.INSTANCE.putLong(Prefs.getCombinedKey(timePrefixMap.get(id), id), timeInMillis);
    }

    public static boolean exists(@TimePrefIds int id) {
        // Returns false when the store is closed, so a closed store looks the same as a timestamp
        // that was never stored.
        return Prefs.INSTANCE.exists(Prefs.getCombinedKey(timePrefixMap.get(id), id));
    }

}
