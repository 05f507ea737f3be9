/*
 * Stores push registration state and reminder settings in the app's default SharedPreferences and
 * assembles them into a PushArgs value. Two tokens are kept apart: the newly issued token and the
 * one last sent to the backend. Both read as the NOT_REGGED sentinel until they are written.
 * getPushArgs reads the waste-reminder, news and category-filter keys, converts the stored
 * string-ID sets to int arrays through stringSetToIntArray, and logs the result. Writes use apply,
 * so they are queued asynchronously rather than committed before the setter returns.
 */
package de.elveria.feature.push.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import de.elveria.App;
import de.elveria.R;
import de.elveria.model.push.PushArgs;
import de.elveria.util.Ensure;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.LoggerFactory;

public class PushPrefs {
    private static final String TAG = "PushPrefs";

    /**
     * Sentinel returned by both token getters when nothing was stored, and written back by
     * clearBackendToken.
     */
    public static final String NOT_REGGED = "nopeNotRegged";
    public static final String NEW_TOKEN = "pushToken";
    public static final String KEY_BACKEND_SENT_TOKEN = "backendPushToken";

    public static String getBackendToken() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        return prefs.getString(KEY_BACKEND_SENT_TOKEN, NOT_REGGED);
    }

    public static String getNewToken() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        return prefs.getString(NEW_TOKEN, NOT_REGGED);
    }

    public static void setBackendToken(String token) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit();
        prefs.putString(KEY_BACKEND_SENT_TOKEN, token);
        prefs.apply();
    }

    public static void setNewToken(String token) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit();
        prefs.putString(NEW_TOKEN, token);
        prefs.apply();
    }

    /**
     * Writes the sentinel rather than removing the key, so getBackendToken afterwards returns
     * NOT_REGGED exactly as if no token had ever been set.
     */
    public static void clearBackendToken() {
        setBackendToken(NOT_REGGED);
    }

    /**
     * The key is resolved through the passed context, but the preferences written are those of
     * App.getContext(). getPushArgs reads this same key back as the blackscreen category filter.
     */
    public static void setAllPushCategories( Context context, Set<String> maincategories) {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit();
        prefs.putStringSet( context.getString(R.string.pref_key_blackscreen_push_main_category_filter),maincategories);
        prefs.apply();
    }

    /**
     * Defaults when a key is absent: reminder off, empty district, type and category sets, time
     * code "daybefore", and news push on. Empty sets become zero-length arrays in the PushArgs.
     */
    public static PushArgs getPushArgs( Context context ) {
        Ensure.requireNotNull(context, "context must not be null");
        Context appContext = context.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        boolean enabled = prefs.getBoolean(appContext.getString(R.string.pref_key_wastereminder_active), false);
        Set<String> districtIdsSet = prefs.getStringSet( appContext.getString(R.string.pref_key_wastereminder_multi_districts), new HashSet<>());
        Set<String> wasteTypeIdsSet = prefs.getStringSet( appContext.getString(R.string.pref_key_wastereminder_types), new HashSet<>());
        String timeCode = prefs.getString( appContext.getString(R.string.pref_key_wastereminder_time), "daybefore");
        boolean newsEnabled = prefs.getBoolean(appContext.getString(R.string.pref_key_blackscreen_news_push_active), true);
        Set<String> blackscreenPushCategories = prefs.getStringSet( appContext.getString(R.string.pref_key_blackscreen_push_main_category_filter), new HashSet<>());
        PushArgs pushArgs = PushArgs.create(enabled, stringSetToIntArray(districtIdsSet), stringSetToIntArray(wasteTypeIdsSet), timeCode, newsEnabled,stringSetToIntArray(blackscreenPushCategories));
        LoggerFactory.getLogger(PushPrefs.class).debug("getPushArgs: " + pushArgs);
        return pushArgs;
    }

    /**
     * Converts each string to an int in the set's iteration order; null or empty input yields a
     * zero-length array. An entry that fails to parse leaves its slot at 0, so {"7", "x"} gives
     * two elements, 7 and 0, in whichever order the set iterates.
     */
    public static int[] stringSetToIntArray(Set<String> stringSet) {
        String[] stringArray;
        int[] ret;
        if(stringSet != null && !stringSet.isEmpty()) {
            stringArray = (String[]) stringSet.toArray(new String[stringSet.size()]);
            ret = new int[stringSet.size()];

            for(int i = 0; i < stringArray.length; ++i) {
                try {
                    ret[i] = Integer.valueOf(stringArray[i]).intValue();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            return ret;
        } else {
            return new int[0];
        }
    }
}
