package de.elveria.model.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

/**
 * ListPreference that has no fixed string as summary but displays the entry text
 * that is the current selection. The offset: The entry text <b>and</b> the entry value
 * needs to exist in the list.
 */
public class AutoSummaryListPreference extends ListPreference {

    public AutoSummaryListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    public AutoSummaryListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoSummaryListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSummaryListPreference(Context context) {
        super(context);
    }

    @Override
    public CharSequence getSummary() {
        // getEntry is null when there is no value or it matches no entry value.
        CharSequence summary = getEntry();
        if (summary == null) {
            // Shown instead of an empty summary.
            summary = "--";
        }
        return summary;
    }

}
