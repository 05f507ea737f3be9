/*
 * Holds a comparator that orders groups by ascending id through the difference of their ids; as a
 * non-static inner class it needs a Sorter instance to be created.
 */
package de.elveria.util;

import de.elveria.model.group.Group;

import java.util.Comparator;

public class Sorter {

    public class GroupComperatorById implements Comparator<Group> {

        @Override
        public int compare(Group lhs, Group rhs) {
            return lhs.getId() - rhs.getId();
        }
    }
}
