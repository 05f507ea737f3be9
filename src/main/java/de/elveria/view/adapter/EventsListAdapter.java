/*
 * Lets event list adapters be swapped: set the events, then read one by position.
 */
package de.elveria.view.adapter;

import de.elveria.entity.calendar.Event;

import java.util.List;

public interface EventsListAdapter {
    void setData(List<Event> data);

    Event getItem(int i);
}
