/*
 * Wraps one SnappyDB key-value store named "prefs" as an app-wide singleton that the other
 * preference classes read and write through. The handle is a static field: openDatabase opens it
 * lazily with a Kryo instance that can serialize Location, closeDatabase releases it, and every
 * typed put and get checks it for null. Puts return false instead of writing while the store is
 * closed or when SnappyDB throws. Gets fall back to the caller's default when the store is closed,
 * the key is missing or reading throws. Composite keys are built by plain concatenation of a
 * prefix and an id.
 */
package de.elveria.util.preferences;

import android.location.Location;

import com.esotericsoftware.kryo.Kryo;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import de.elveria.App;
import de.elveria.util.LocationSerializer;

public enum Prefs {
    INSTANCE;

    private static final String DB_NAME = "prefs";
    /**
     * Shared by all calls; it is null before the first open, after a successful close and when
     * opening failed.
     */
    private static DB database = null;

    public static final String KEY_USER_ID = "userId";
    public static final String KEY_USER_TOKEN = "userToken";
    public static final String KEY_USER_EMAIL = "userEmail";
    public static final String KEY_USER_AUTH_ID = "userAuthId";
    public static final String KEY_FIRSTSTART = "firstStart";
    public static final String KEY_LASTVERSIONCODE = "lastVersionCode";
    public static final String KEY_DRAWERLEARNED = "drawerLearned";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_WASTE_DISTRICTS = "wasteDistricts";
    public static final String KEY_WASTE_TYPES = "wasteTypes";
    public static final String KEY_MAPTYPE = "mapType";
    /**
     * The trailing colon marks this as a prefix to be joined with an id through getCombinedKey,
     * like the prefixes in the other prefs classes.
     */
    public static final String KEY_GEO_LOCATION_REQUEST = "geoLocationRequest:";
    public static final String KEY_PUSH_TOKEN = "pushToken";
    public static final String KEY_LAST_UPDATE_TIMESTAMP = "lastUpdateTimestamp";
    public static final String KEY_CONTRIBUTION_USER_ID = "contributionUserId";
    public static final String KEY_CONTRIBUTION_USER_TOKEN = "contributionUserToken";
    public static final String KEY_CONTRIBUTION_USER_EMAIL = "contributionUserEmail";
    public static final String KEY_DAILY_ALARM_NEXT_DATETIME_MILLIS = "dailyAlarmNextDateTimeMillis";
    public static final String KEY_CONTRIBUTION_PRIVACY_TERM_ACCEPTED = "contributionPrivacyTermAccepted";
    public static final String KEY_NEWSAREA_RADIUS_KM = "newsAreaRadius";




    /**
     * Repeated calls return the same handle. If opening fails, null is returned and the next call
     * tries again.
     */
    public DB openDatabase() {
        if (database == null) {
            database = openSnappy();
        }
        return database;
    }

    /**
     * The field is cleared only after a successful close; if close throws, the old handle stays in
     * place.
     */
    public void closeDatabase() {
        if (database != null) {
            try {
                database.close();
                database = null;
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        }
    }

    private DB openSnappy() {
        Kryo kryo = new Kryo();
        // Locations written through put or getObject rely on this serializer, which is registered
        // as the default for the Location class.
        kryo.addDefaultSerializer(Location.class, new LocationSerializer());
        try {
            return DBFactory.open(App.getContext(), DB_NAME, kryo);
        } catch (SnappydbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean putInt(String key, int value) {
        try {
            if (database != null) {
                database.putInt(key, value);
                return true;
            } else
                return false;
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public int getInt(String key, int defaultValue) {
        try {
            // exists is checked first, so a missing key yields the default rather than an
            // exception from getInt.
            return (database != null && database.exists(key)) ? database.getInt(key) : defaultValue;
        } catch (SnappydbException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public boolean putLong(String key, long value) {
        try {
            if (database != null) {
                database.putLong(key, value);
                return true;
            } else
                return false;
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public long getLong(String key, long defaultValue) {
        try {
            return (database != null && database.exists(key)) ? database.getLong(key) : defaultValue;
        } catch (SnappydbException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }


    /**
     * A true result means the value was handed to the store; false means the store was closed or
     * the write threw.
     */
    public boolean putBoolean(String key, boolean value) {
        try {
            if (database != null) {
                database.putBoolean(key, value);
                return true;
            } else
                return false;
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return (database != null && database.exists(key)) ? database.getBoolean(key) : defaultValue;
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return defaultValue;
    }


    public boolean putLocation(String key, Location value) {
        try {
            // A null key is rejected up front with false.
            if (database != null && key != null) {
                database.put(key, value);
                return true;
            } else
                return false;
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public Location getLocation(String key, Location defaultValue) {
        try {
            return (database != null && database.exists(key)) ? database.getObject(key, Location.class) : defaultValue;
        } catch (SnappydbException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public <T> boolean putObject(String key, T value) {
        try {
            // A null value returns false and leaves any stored value unchanged, unlike putString,
            // which deletes the key.
            if (database != null && value != null) {
                database.put(key, value);
                return true;
            } else
                return false;
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public <T> T getObject(String key, Class<T> clazz, T defaultValue) {
        try {
            // clazz must match the type that was stored, because Kryo deserializes the bytes as
            // that class.
            return (database != null && database.exists(key)) ? database.getObject(key, clazz) : defaultValue;
        } catch (SnappydbException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public boolean putString(String key, String value) {
        try {
            // Passing null deletes the key, so a later getString returns the caller's default.
            if (value == null) {
                if (database != null) {
                    database.del(key);
                    return true;
                } else
                    return false;
            } else {
                if (database != null) {
                    database.put(key, value);
                    return true;
                } else
                    return false;
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getString(String key, String defaultValue) {
        try {
            return (database != null && database.exists(key)) ? database.get(key) : defaultValue;
        } catch (SnappydbException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }


    /**
     * Returns false when the key is absent, the store is closed or the lookup throws.
     */
    public boolean exists(String key) {
        boolean result = false;
        try {
            if (database != null)
                result = database.exists(key);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the raw handle without opening the store, so it may be null; callers use it for
     * prefix searches with findKeys.
     */
    public DB getDatabase() {
        return database;
    }



    /**
     * Example: ("currentPoiState:", 42) gives "currentPoiState:42". Negative ids keep their sign:
     * ("lastPoiPushCommit:", -100) gives "lastPoiPushCommit:-100".
     */
    public static String getCombinedKey(String keyPart, int id){
        return getCombinedKey(keyPart, String.valueOf(id));
    }

    public static String getCombinedKey(String keyPart, String id){
        // No separator is inserted, so any separator must already end the prefix.
        return keyPart + id;
    }


}
