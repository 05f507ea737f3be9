/*
 * Persists the checked states of a category selection screen in the shared key-value store behind
 * Prefs. It keeps one flag per main category and one per sub category, each keyed by a prefix plus
 * the numeric id, and one flag for a check-all control. Single writes, first-time writes that keep
 * a value already stored, reads with a caller default and bulk overwrites that walk stored keys by
 * prefix all go through Prefs.INSTANCE. While the store is closed, writes are dropped and reads
 * return the default.
 */
package de.elveria.util.preferences;

import android.util.Log;

import com.snappydb.DB;
import com.snappydb.SnappydbException;

public class AllCategorySelectionPrefs {

    /**
     * Keys are this prefix followed by the id with no separator added, e.g. sub category 5 is
     * stored under "allCatSelectionSubCatCheckedState:5".
     */
    public static final String KEY_PREFIX_ALLCATSELCTION_SUB_CATEGORY_CHECKED_STATE = "allCatSelectionSubCatCheckedState:";
    public static final String KEY_PREFIX_ALLCATSELCTION_MAIN_CATEGORY_CHECKED_STATE = "allCatSelectionMainCatCheckedState:";
    /**
     * No id is appended, so there is a single check-all flag for the whole selection.
     */
    public static final String KEY_ALLCATSELCTION_CHECK_ALL_CHECKED_STATE = "allCatSelectionCheckAllCheckedState";


    /**
     * The boolean result of putBoolean is ignored, so a write made while the store is closed is
     * lost without notice.
     */
    public static void storeCheckAllCheckedState(boolean checked) {
        Prefs.INSTANCE.putBoolean(KEY_ALLCATSELCTION_CHECK_ALL_CHECKED_STATE, checked);
    }

    /**
     * Stores the checked state of the main category only if no state has been stored for it yet.
     */
    public static void storeMainCategoryCheckedStateIfNotExists(int id, boolean checked) {
        // This opens the store if it is not open yet, so first-time defaults can be written even
        // before any other code has opened it.
        DB database = Prefs.INSTANCE.openDatabase();
        try {
            // findKeys returns every stored key that begins with the given string, and an empty
            // result means no state has been stored yet, so only then is the value written.
            if (database.findKeys(Prefs.getCombinedKey(KEY_PREFIX_ALLCATSELCTION_MAIN_CATEGORY_CHECKED_STATE, id)).length == 0) {
                Prefs.INSTANCE.putBoolean(Prefs.getCombinedKey(KEY_PREFIX_ALLCATSELCTION_MAIN_CATEGORY_CHECKED_STATE, id), checked);
            }
        } catch (SnappydbException e) {
            // On a store error the exception is only printed and nothing is written.
            e.printStackTrace();
        }
    }

    public static void storeMainCategoryCheckedState(int id, boolean checked) {
        Prefs.INSTANCE.putBoolean(Prefs.getCombinedKey(KEY_PREFIX_ALLCATSELCTION_MAIN_CATEGORY_CHECKED_STATE, id), checked);
    }

    public static void storeSubCategoryCheckedStateIfNotExists(int id, boolean checked) {
        // Unlike the main category variant, this uses the current handle without opening the
        // store, so nothing is stored while it is closed.
        DB database = Prefs.INSTANCE.getDatabase();
        if (database != null) {

            try {
                if (database.findKeys(Prefs.getCombinedKey(KEY_PREFIX_ALLCATSELCTION_SUB_CATEGORY_CHECKED_STATE, id)).length == 0) {
                    Prefs.INSTANCE.putBoolean(Prefs.getCombinedKey(KEY_PREFIX_ALLCATSELCTION_SUB_CATEGORY_CHECKED_STATE, id), checked);
                }
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        }
    }

    public static void storeSubCategoryCheckedState(int id, boolean checked) {
        Prefs.INSTANCE.putBoolean(Prefs.getCombinedKey(KEY_PREFIX_ALLCATSELCTION_SUB_CATEGORY_CHECKED_STATE, id), checked);
    }

    /**
     * The default is returned when the flag was never stored, the store is closed or reading
     * fails.
     */
    public static boolean getCheckAllCheckedState(boolean defaultChecked) {
        return Prefs.INSTANCE.getBoolean(KEY_ALLCATSELCTION_CHECK_ALL_CHECKED_STATE, defaultChecked);
    }

    public static boolean getMainCategoryCheckedState(int id, boolean defaultChecked) {
        return Prefs.INSTANCE.getBoolean(Prefs.getCombinedKey(KEY_PREFIX_ALLCATSELCTION_MAIN_CATEGORY_CHECKED_STATE, id), defaultChecked);
    }

    public static boolean getSubCategoryCheckedState(int id, boolean defaultChecked) {
        return Prefs.INSTANCE.getBoolean(Prefs.getCombinedKey(KEY_PREFIX_ALLCATSELCTION_SUB_CATEGORY_CHECKED_STATE, id), defaultChecked);
    }

    /**
     * Overwrites every stored sub category, main category and check-all flag with the same value.
     * Only keys already present in the store are found by the prefix searches, so a category that
     * was never stored keeps resolving to the caller's default on read.
     */
    public static void setAllSubCatsCheckedStates(boolean checked) {
        DB database = Prefs.INSTANCE.getDatabase();
        try {
            for (String key : database.findKeys(KEY_PREFIX_ALLCATSELCTION_SUB_CATEGORY_CHECKED_STATE)) {
                Prefs.INSTANCE.putBoolean(key, checked);
                if (key.contains("143987")) {
                    Log.v("rfwe", getSubCategoryCheckedState(143987, false) + "");
                }
            }
            for (String key : database.findKeys(KEY_PREFIX_ALLCATSELCTION_MAIN_CATEGORY_CHECKED_STATE)) {
                Prefs.INSTANCE.putBoolean(key, checked);
            }
            // A prefix search for the check-all key matches that key itself once it has been
            // stored, so this loop runs at most once per matching key.
            for (String key : database.findKeys(KEY_ALLCATSELCTION_CHECK_ALL_CHECKED_STATE)) {
                Prefs.INSTANCE.putBoolean(key, checked);
            }

        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only main category flags change here; sub category and check-all flags keep their stored
     * values.
     */
    public static void setAllMainCatsCheckedStates(boolean checked) {
        DB database = Prefs.INSTANCE.getDatabase();
        try {
            for (String key : database.findKeys(KEY_PREFIX_ALLCATSELCTION_MAIN_CATEGORY_CHECKED_STATE)) {
                Prefs.INSTANCE.putBoolean(key, checked);
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

}
