package de.elveria.view;

import androidx.preference.PreferenceManager;

import de.elveria.R;
import de.elveria.config.WastePickupListConfig;
import de.elveria.feature.push.data.PushPrefs;
import de.elveria.model.group.WasteTypeMapping;

public abstract class AbsWastePickupListFragment extends AbsListFragment<WastePickupListConfig> {
    /**
     * Returns waste type ids specified either in provided config or in preferences
     *
     * @return waste type ids
     */
    protected int[] loadWasteTypeIds() {
        if (getConfig() == null) {
            // Without a config no ids are returned, and preferences are not read.
            return new int[0];
        }
        WasteTypeMapping[] selectedTypes = getConfig().getWasteTypeIds();
        if (selectedTypes.length == 0) {
            // config does not specify any types, take types from preferences
            return PushPrefs.stringSetToIntArray(
                    PreferenceManager.getDefaultSharedPreferences(getContext()).getStringSet(getString(R.string.pref_key_wastereminder_types), null)
            );
        } else { // config holds a mapping => stored old type ids are converted to new ones
            // Stored preference ids use the old numbering and are translated through the config
            // mapping.
            int[] oldSelectedTypes = PushPrefs.stringSetToIntArray(
                    PreferenceManager.getDefaultSharedPreferences(getContext()).getStringSet(getString(R.string.pref_key_wastereminder_types), null)
            );
            int[] types = new int[oldSelectedTypes.length];
            int counter = 0;
            // Ids without a mapping are dropped, so the tail of types stays 0 beyond counter; e.g.
            // stored {3,7} with only 3 mapped to 12 returns {12,0}.
            for (int type : oldSelectedTypes) {
                for (WasteTypeMapping mapping : selectedTypes) {
                    if (mapping.getWasteIdOld() == type) {
                        types[counter++] = mapping.getWasteIdNew();
                        // Only the first mapping matching an old id is used.
                        break;
                    }
                }
            }
            return types;
        }
    }

    /**
     * Returns waste district ids specified either in provided config or in preferences
     *
     * @return district ids
     */
    protected int[] loadWasteDistrictIds() {
        if (getConfig() == null) {
            return new int[0];
        }
        int[] enteredDistrictIds = getConfig().wasteDistrictIds();
        // An empty config list falls back to the districts saved in preferences.
        if (enteredDistrictIds.length == 0) {// no district ids in config, take ids from prefs
            enteredDistrictIds = PushPrefs.stringSetToIntArray(
                    PreferenceManager.getDefaultSharedPreferences(getContext()).getStringSet(getString(R.string.pref_key_wastereminder_multi_districts), null)
            );
        }
        return enteredDistrictIds;
    }
}
