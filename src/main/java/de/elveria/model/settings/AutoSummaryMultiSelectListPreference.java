/*
 * Multi-choice list preference whose summary shows the labels of the selected values, sorted and
 * joined with commas, or "--" when nothing is selected. Every constructor installs placeholder
 * entries when none were given. setValues calls notifyChanged so the shown summary follows each
 * change of values. setAllAsDefaultValues makes every entry value part of the default.
 */
package de.elveria.model.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.MultiSelectListPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * MultiSelectListPreference that has no fixed string as summary but displays entry texts
 * that are the current selections.
 */
public class AutoSummaryMultiSelectListPreference extends MultiSelectListPreference {

    public AutoSummaryMultiSelectListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initEntriesFallback();
    }

    public AutoSummaryMultiSelectListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEntriesFallback();
    }

    public AutoSummaryMultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEntriesFallback();
    }

    public AutoSummaryMultiSelectListPreference(Context context) {
        super(context);
        initEntriesFallback();
    }

    /**
     * This runs after the superclass constructor in each constructor, so entries given as XML
     * attributes are already loaded when they are checked.
     */
    private void initEntriesFallback() {
        // If there are no entries provided, this would lead to a crash.
        // But since this is caused by a developer mistake, giving a specific message would be better
        if (getEntries() == null || getEntries().length == 0 || getEntries()[0] == null || getEntries()[0] == "") {
            setEntries(new CharSequence[]{"Please provide entries via XML or via setEntries()"});
        }
        if (getEntryValues() == null || getEntryValues().length == 0 || getEntryValues()[0] == null || getEntryValues()[0] == "") {
            setEntries(new CharSequence[]{"Please provide entryValues via XML or via setEntryValues()"});
        }
    }

    // Notify listeners so the summary is refreshed whenever the values are set
    @Override
    public void setValues(Set<String> values) {
        // super stores the values. notifyChanged then lets the bound view redraw, which reads
        // getSummary again.
        super.setValues(values);
        notifyChanged();
    }

    @Override
    public CharSequence getSummary() {
        // The summary stays "--" when no value is selected or when the lookup below throws.
        String summary = "--";
        try {
            Set<String> selectedValues = getValues();
            if (selectedValues.size() > 0) {
                List<String> selectedEntries = new ArrayList<>(selectedValues.size());
                String[] selectedValueArray = selectedValues.toArray(new String[selectedValues.size()]);
                for (String selectedValue : selectedValueArray) {
                    // findIndexOfValue returns -1 for a stored value that is not among the entry
                    // values. The array access then throws, and the catch leaves "--" as the
                    // summary.
                    int idx = findIndexOfValue(selectedValue);
                    selectedEntries.add(getEntries()[idx].toString());
                }
                // Sorting the labels gives the same text whatever the Set's iteration order is.
                // For example, selections labelled "Parks" and "Museums" are shown as "Museums,
                // Parks".
                Collections.sort(selectedEntries);
                StringBuilder builder = new StringBuilder(15);
                // Index 0 exists because the set was checked to be non-empty.
                builder.append(selectedEntries.get(0));
                for (int i = 1; i < selectedEntries.size(); i++) {
                    builder.append(", ");
                    builder.append(selectedEntries.get(i));
                }

                summary = builder.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return summary;
    }

    public void setAllAsDefaultValues() {
        // Nothing happens when there are no entry values. Repeated values collapse into one set
        // element. Only the default value is replaced here, and notifyChanged asks the bound view
        // to refresh.
        if (getEntryValues() != null) {
            Set<String> allValuesSet = new HashSet<>(getEntryValues().length);
            for (CharSequence seq : getEntryValues()) {
                allValuesSet.add(seq.toString());
            }
            setDefaultValue(allValuesSet);
            notifyChanged();
        }
    }
}
