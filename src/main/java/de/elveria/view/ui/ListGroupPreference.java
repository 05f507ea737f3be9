/*
 * Multi-select preference whose row lists the labels of the currently selected values instead of a
 * plain summary. On every bind, setupEntries maps the stored values to their entry labels, the
 * list container is emptied, and the labels are added in alphabetical order, one inflated TextView
 * each. Stored values that match no entry value are removed from the saved set before the labels
 * are built.
 */
package de.elveria.view.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.MultiSelectListPreference;
import androidx.preference.PreferenceViewHolder;

import de.elveria.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListGroupPreference extends MultiSelectListPreference {

    /**
     * Labels of the selected values, rebuilt on each bind and sorted in place by setEntries.
     */
    private List<String> entries = new ArrayList<>();


    public ListGroupPreference(Context context) {
        super(context);
        setLayoutResource(R.layout.preference_list_view);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        setupEntries();

        final LayoutInflater inflater =
                (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final LinearLayout listView =
                (LinearLayout) ((LinearLayout) holder.itemView)
                        .findViewById(R.id.pref_summary_list);
        // A bind can run again on the same row, so old item views are removed first; otherwise
        // labels would pile up.
        clearPreviousSelection(listView);

        setEntries(inflater, listView);
    }

    private void setEntries(LayoutInflater inflater, LinearLayout listView) {
        // Selected values come from a set with no defined order, so sorting the labels gives a
        // stable alphabetical list.
        Collections.sort(entries);

            for (String entry: entries) {
                addEntryView(listView, inflater, entry);
            }

    }


    private void clearPreviousSelection(LinearLayout listView) {
        listView.removeAllViews();
    }


    /**
     * Maps each stored value to the label at the same index in the entries array.
     */
    private void setupEntries() {
        // Without an entries array it returns early, leaving the label list from the previous bind
        // untouched.
        if (getEntries() == null) {
            return;
        }
        entries.clear();
        for (String value : getValues()) {
            int valueIndex = findIndexOfValue(value);
            // An unknown value is dropped from the saved set without notification and the mapping
            // restarts from the cleaned set; each pass removes one such value, so it stops after
            // as many restarts as there are unknown values.
            if (valueIndex == -1) {
                // got a faulty value thats not even part of the entries
                // this is a workaround
                Set<String> values = new HashSet<>(getValues());
                values.remove(value);
                setValues(values,false);
                setupEntries();
                return;
            } else if (valueIndex < getEntries().length) {
                entries.add(getEntries()[valueIndex].toString());

            }

        }
    }


    private void addEntryView(LinearLayout parent, LayoutInflater inflater, String entry) {
        final TextView itemView = (TextView) inflater
                .inflate(R.layout.preference_list_view_item, null);

        itemView.setText(entry);

        parent.addView(itemView);
    }

    @Override
    public void setTitle(int titleResId) {
        super.setTitle(titleResId);
    }


    @Override
    public void setValues(Set<String> values) {
        super.setValues(values);
        notifyChanged();
    }

    /**
     * With notify false the value is stored without this class's notifyChanged; setupEntries uses
     * this while it is running inside a bind.
     */
    public void setValues(Set<String> values,boolean notify) {
        if (notify) {
            setValues(values);
        } else {
            super.setValues(values);
        }
    }

    /**
     * Stores every entry value as the default value, not as the current selection; does nothing
     * when no entry values are set.
     */
    public void enableAllValues() {
        if(getEntryValues()!=null) {
            Set<String> values = new HashSet<>();
            for (CharSequence text : getEntryValues()) {
                values.add(text.toString());
            }
            setDefaultValue(values);
            notifyChanged();
        }
    }
}
