/*
 * Each constant filters a mixed list of points of interest and overlays by subtype and sorts the
 * result. Sorting is either by name, using a German-locale collator, or by distance from a given
 * location. Callers pick a constant and call the one method it supports; the other method throws a
 * RuntimeException for that constant. The alphabetical constants implement withData, and
 * POIS_BY_DISTANCE_ASC implements withDataAndDistance. ALL_ALPHABETICALLY_ASC copies the input
 * before sorting, while the filtering constants sort whatever ListUtil.filter returns.
 */
package de.elveria.util;

import android.location.Location;
import android.util.SparseIntArray;

import de.elveria.model.geoxl.OverlaxPm2;
import de.elveria.model.geoxl.PoiOrOverlaxPm;
import de.elveria.model.geoxl.PoixPm;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public enum PoisAndOverlaysSorterAndFilter {

    ALL_ALPHABETICALLY_ASC {
        @Override
        public List<PoiOrOverlaxPm> withData(List<PoiOrOverlaxPm> data) {
            // Copying leaves the caller's list order untouched, since Collections.sort sorts in
            // place.
            List<PoiOrOverlaxPm> result = new ArrayList<>(data);
            Collections.sort(result, alphabeticalComparator);
            return result;
        }

        @Override
        public List<PoiOrOverlaxPm> withDataAndDistance(List<PoiOrOverlaxPm> data, Location location) {
            throw new RuntimeException("withDataAndDistance not allowed for value " + name());
        }
    },
    POIS_ALPHABETICALLY_ASC {
        @Override
        public List<PoiOrOverlaxPm> withData(List<PoiOrOverlaxPm> data) {
            // Keeps only PoixPm entries and drops overlays before sorting.
            List<PoiOrOverlaxPm> filteredData = ListUtil.filter(poiOrOverlaxPm -> (poiOrOverlaxPm instanceof PoixPm), data);
            Collections.sort(filteredData, alphabeticalComparator);
            return filteredData;
        }

        @Override
        public List<PoiOrOverlaxPm> withDataAndDistance(List<PoiOrOverlaxPm> data, Location location) {
            throw new RuntimeException("withDataAndDistance not allowed for value " + name());
        }
    },
    POIS_BY_DISTANCE_ASC {
        @Override
        public List<PoiOrOverlaxPm> withData(List<PoiOrOverlaxPm> data) {
            throw new RuntimeException("withData not allowed for value " + name());
        }

        @Override
        public List<PoiOrOverlaxPm> withDataAndDistance(List<PoiOrOverlaxPm> data, Location location) {
            List<PoiOrOverlaxPm> filteredData = ListUtil.filter(poiOrOverlaxPm -> (poiOrOverlaxPm instanceof PoixPm), data);
            // Distances are computed once per item and cached by id, so the comparator looks them
            // up instead of calling distanceTo on every comparison.
            final SparseIntArray id2Distance = new SparseIntArray(filteredData.size());

            for (PoiOrOverlaxPm poi : filteredData) {
                // Items without a primary location, or any item when location is null, get no
                // entry. SparseIntArray.get then returns 0 for them, so they sort ahead of every
                // located item. The int cast truncates to whole metres, so 12.9 becomes 12.
                if (poi.primaryLocation() != null && location != null)
                    id2Distance.put(poi.id(), (int) poi.primaryLocation().distanceTo(location));
            }

            Collections.sort(filteredData, (lhs, rhs) -> {
                if (lhs != null && rhs != null) {
                    Integer lhsDistance = id2Distance.get(lhs.id());
                    Integer rhsDistance = id2Distance.get(rhs.id());
                    return Integer.compare(lhsDistance, rhsDistance);
                } else if (lhs == null && rhs == null) {
                    return 0;
                } else {
                    // Null entries sort after non-null ones: a null lhs gives a positive result
                    // and a null rhs a negative one.
                    return lhs == null ? 999 : -999;
                }
            });
            return filteredData;
        }
    },
    OVERLAYS_ALPHABETICALLY_ASC {
        @Override
        public List<PoiOrOverlaxPm> withData(List<PoiOrOverlaxPm> data) {
            // Keeps only OverlaxPm2 entries before sorting.
            List<PoiOrOverlaxPm> filteredData = ListUtil.filter(poiOrOverlaxPm -> (poiOrOverlaxPm instanceof OverlaxPm2), data);
            Collections.sort(filteredData, alphabeticalComparator);
            return filteredData;
        }

        @Override
        public List<PoiOrOverlaxPm> withDataAndDistance(List<PoiOrOverlaxPm> data, Location location) {
            throw new RuntimeException("withDataAndDistance not allowed for value " + name());
        }
    };

    /**
     * Shared by the alphabetical constants. Names are compared with a German-locale Collator, so
     * the order is locale-aware rather than by raw char values. Nulls go last, as in the distance
     * comparator. A Collator is fetched on every comparison.
     */
    final Comparator<PoiOrOverlaxPm> alphabeticalComparator = (lhs, rhs) -> {
        if (lhs != null && rhs != null) {
            return Collator.getInstance(Locale.GERMANY).compare(lhs.name(), rhs.name());
        } else if (lhs == null && rhs == null) {
            return 0;
        } else {
            return lhs == null ? 999 : -999;
        }
    };

    /**
     * Returns the entries this constant keeps, sorted by name; the distance constant throws
     * instead.
     */
    public abstract List<PoiOrOverlaxPm> withData(List<PoiOrOverlaxPm> poiOrOverlaxPms);

    /**
     * Returns PoixPm entries sorted by ascending distance from location; every constant except
     * POIS_BY_DISTANCE_ASC throws.
     */
    public abstract List<PoiOrOverlaxPm> withDataAndDistance(List<PoiOrOverlaxPm> data, Location location);
}
