/*
 * Contract the POI list screen uses to feed POI or overlay entries and live opening times into an
 * adapter, and then to redraw it.
 */
package de.elveria.view.adapter;

import de.elveria.entity.liveopeningtime.LiveOpeningTime;
import de.elveria.model.geoxl.PoiOrOverlaxPm;

import java.util.List;

/**
 * Common contract for the POI list adapters so the list screen can swap V1 and V2.
 */
public interface PoisListAdapter {
    void setData(List<PoiOrOverlaxPm> data);

    PoiOrOverlaxPm getItem(int i);

    void setOpeningTimes(List<LiveOpeningTime> openingTimeList);

    void notifyDataSetChanged();
}
