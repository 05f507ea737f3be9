/*
 * Loads the navigation groups once, during static initialization, by parsing a JSON raw resource
 * with Gson into WrappedGroups. It keeps only the groups not marked hidden, in one shared static
 * list. Callers get either that list itself or a new list filtered by section. The App context
 * must be usable before this class is first touched, because the static block reads resources
 * through it.
 */
package de.elveria.model.nav;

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

public class NavStore {

    /**
     * Filled only by the static block, and left empty if parsing gives null or no items.
     */
    static final List<Group> navItems = new ArrayList<Group>();

    static {
        InputStream navInputStream = App.getContext().getResources().openRawResource(R.raw.nav_groups);

        BufferedReader reader = new BufferedReader(new InputStreamReader(navInputStream));
        WrappedGroups wrappedGroups = new Gson().fromJson(reader, WrappedGroups.class);

        if (wrappedGroups != null && wrappedGroups.getItems() != null) {
            List<Group> navItems = wrappedGroups.getItems();
            Iterator<Group> iterator = navItems.iterator();
            while (iterator.hasNext()) {
                Group navItem = iterator.next();
                // Removing through the iterator avoids a ConcurrentModificationException while
                // hidden groups are dropped.
                if (navItem.isHide()) {
                    iterator.remove();
                }
            }
            NavStore.navItems.addAll(navItems);
        }

        try {
            navInputStream.close();
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared list itself, not a copy.
     */
    public static List<Group> getAllNavItems() {
        return navItems;
    }

    /**
     * Builds a new list in load order, matching sections by reference, so a null section matches
     * groups with no section.
     */
    public static List<Group> getNavItemsOfSection(Group.Section section) {
        List<Group> filteredNavItems = new ArrayList<>();
        for (Group navItem : navItems) {
            if (navItem.getSection() == section) {
                filteredNavItems.add(navItem);
            }
        }
        return filteredNavItems;
    }
}
