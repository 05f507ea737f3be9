/*
 * Reads and writes per-user flags and login state through the Prefs singleton. Agreement to the AR
 * gaming terms is stored under a key that combines a fixed prefix with the user id, so each id has
 * its own flag, read as false when absent. A user counts as logged in only when the stored userId
 * is positive and a non-empty userToken is stored.
 */
package de.elveria.util;

import de.elveria.util.preferences.Prefs;

public class UserUtil {

    public static final String KEY_PREFIX_AR_GAMING_TERMS_AGREED_USER_ID = "arGamingTermsAgreedUserId:";

    public static boolean storeUserAgreedToArGamingTerms(int userId, boolean hasUserAgreedToArGamingTerms) {
        return Prefs.INSTANCE.putBoolean(Prefs.getCombinedKey(KEY_PREFIX_AR_GAMING_TERMS_AGREED_USER_ID, userId), hasUserAgreedToArGamingTerms);
    }

    public static boolean hasUserAgreedToArGamingTerms(int userId) {
        return Prefs.INSTANCE.getBoolean(Prefs.getCombinedKey(KEY_PREFIX_AR_GAMING_TERMS_AGREED_USER_ID, userId), false);
    }

    public static boolean isLoggedIn() {
        int userId = Prefs.INSTANCE.getInt("userId", -1);
        String userToken = Prefs.INSTANCE.getString("userToken", null);

        return userId > 0 && userToken != null && !userToken.isEmpty();
    }

}
