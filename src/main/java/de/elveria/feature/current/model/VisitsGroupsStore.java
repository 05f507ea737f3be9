/*
 * Loads the list of group definitions from the raw resource visits_groups once, on first use of
 * the class, and drops groups marked hidden. Gson parses the JSON into WrappedGroups, and
 * App.getContext() must be usable before the class loads.
 */
package de.elveria.feature.current.model;

import com.google.gson.Gson;

import de.elveria.App;
import de.elveria.R;
import de.elveria.model.group.Group;
import de.elveria.model.group.WrappedGroups;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VisitsGroupsStore {

    /**
     * Filled only by the static block and shared by all callers through the getter as the same
     * mutable list.
     */
    final static List<Group> visitsGroupList = new ArrayList<>();

    static {

        InputStream groupsInputStream = App.getContext().getResources().openRawResource(
                R.raw.visits_groups);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(groupsInputStream));
        Gson gson = new Gson();
        WrappedGroups wrappedGroups = gson.fromJson(bufferedReader, WrappedGroups.class);
        // A null parse result, as for an empty resource, or a missing items list leaves the store
        // empty.
        if (wrappedGroups != null && wrappedGroups.getItems() != null) {
            List<Group> allGroups = wrappedGroups.getItems();
            Iterator<Group> iterator = allGroups.iterator();
            while (iterator.hasNext()) {
                // Removal goes through the iterator so that changing the list during the loop does
                // not throw a ConcurrentModificationException.
                if (iterator.next().isHide()) {
                    iterator.remove();
                }
            }
            visitsGroupList.addAll(allGroups);
        }

        try {
            groupsInputStream.close();
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the live shared list, not a copy.
     */
    public static List<Group> getAllVisitsGroups() {
        return visitsGroupList;
    }
}
