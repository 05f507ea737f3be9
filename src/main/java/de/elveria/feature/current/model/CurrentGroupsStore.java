/*
 * Loads the list of group definitions from the raw resource current_groups once, when the class is
 * first used, and keeps only the groups that are not marked hidden. The JSON is parsed with Gson
 * into WrappedGroups. Loading needs App.getContext() to be ready before the first access.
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

public class CurrentGroupsStore {

    /**
     * Shared by all callers and filled only in the static block; the getter hands out this same
     * mutable list.
     */
    final static List<Group> currentGroupList = new ArrayList<>();

    static {

        InputStream groupsInputStream = App.getContext().getResources().openRawResource(
                R.raw.current_groups);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(groupsInputStream));
        Gson gson = new Gson();
        WrappedGroups wrappedGroups = gson.fromJson(bufferedReader, WrappedGroups.class);
        // A null result, such as Gson gives for an empty resource, or a missing items list leaves
        // the store empty.
        if (wrappedGroups != null && wrappedGroups.getItems() != null) {
            List<Group> allGroups = wrappedGroups.getItems();
            Iterator<Group> iterator = allGroups.iterator();
            while (iterator.hasNext()) {
                // Hidden groups are removed through the iterator, which avoids the
                // ConcurrentModificationException a list remove inside the loop would throw.
                if (iterator.next().isHide()) {
                    iterator.remove();
                }
            }
            currentGroupList.addAll(allGroups);
        }

        try {
            groupsInputStream.close();
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list, so changes by a caller are seen by every other caller.
     */
    public static List<Group> getAllCurrentGroups() {
        return currentGroupList;
    }
}
