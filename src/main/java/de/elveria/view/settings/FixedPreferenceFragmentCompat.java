/*
 * Overrides how preference dialogs are displayed so that a multi-select list preference gets a
 * MultiSelectListPreferenceDialogFragmentCompat, with its target fragment set before it is shown
 * under a fixed tag. The static helper accepts any PreferenceFragmentCompat and returns true only
 * when it showed a dialog, and otherwise the superclass displays the preference's dialog.
 */
package de.elveria.view.settings;

import android.os.Build;

import androidx.fragment.app.DialogFragment;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.MultiSelectListPreferenceDialogFragmentCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sets the target fragment when starting a preference dialog.
 */
public abstract class FixedPreferenceFragmentCompat extends PreferenceFragmentCompat {

    private static final String FRAGMENT_TAG_DIALOG = "android.support.v7.preference.PreferenceFragment.DIALOG";

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if (!onDisplayPreferenceDialog(this, preference)) {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    public static boolean onDisplayPreferenceDialog(PreferenceFragmentCompat fragment, Preference preference) {
        // check if dialog is already showing
        if (fragment.getFragmentManager().findFragmentByTag(FRAGMENT_TAG_DIALOG) != null) {
            return false;
        }

        final Logger log = LoggerFactory.getLogger(FixedPreferenceFragmentCompat.class);

        DialogFragment dialogFragment = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH && preference instanceof MultiSelectListPreference) {
            log.info("Fixed", "drin");
            dialogFragment = MultiSelectListPreferenceDialogFragmentCompat.newInstance(preference.getKey());
        }

        if (dialogFragment != null) {
            log.info("Fixed", "drin2");
            // The dialog looks up its preference by key through the target fragment, so the target
            // must be set before show.
            dialogFragment.setTargetFragment(fragment, 0);
            dialogFragment.show(fragment.getFragmentManager(), FRAGMENT_TAG_DIALOG);
            return true;
        }
        return false;
    }
}
