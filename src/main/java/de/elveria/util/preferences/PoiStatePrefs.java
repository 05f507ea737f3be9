/*
 * Stores one state per POI, REMOVED or EXISTS, as a PreferenceStates object in Prefs under
 * "currentPoiState:" plus the POI id.
 */
package de.elveria.util.preferences;

import java.util.HashMap;
import java.util.Map;

public class PoiStatePrefs {

    public static final String KEY_PREFIX_POI_REMOVED_STATE = "currentPoiState:";


    /**
     * Only REMOVED and EXISTS have a prefix here, so reads and writes should pass one of these two
     * states.
     */
    private static Map<PreferenceStates, String> statePrefixMap = new HashMap<>();

    static {
        statePrefixMap.put(PreferenceStates.REMOVED, KEY_PREFIX_POI_REMOVED_STATE);
        statePrefixMap.put(PreferenceStates.EXISTS, KEY_PREFIX_POI_REMOVED_STATE);
    }

    /**
     * The default both selects the key and is returned when nothing is stored. Example: after
     * storePoiState(42, REMOVED), getPoiState(42, EXISTS) reads "currentPoiState:42" and returns
     * REMOVED.
     */
    public static PreferenceStates getPoiState(int id, PreferenceStates defaultState) {
        return Prefs.INSTANCE.getObject(Prefs.getCombinedKey(statePrefixMap.get(defaultState), id), PreferenceStates.class, defaultState);
    }

    public static void storePoiState(int id, PreferenceStates state) {
        Prefs.INSTANCE.putObject(Prefs.getCombinedKey(statePrefixMap.get(state), id), state);
    }


}
