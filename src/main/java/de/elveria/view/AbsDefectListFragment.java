package de.elveria.view;

import de.elveria.R;
import de.elveria.config.DefectListConfig;
import de.elveria.entity.defect.Defect;
import de.elveria.util.DateHelper;
import de.elveria.util.Flavor;
import de.elveria.util.ListUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Base DefectListFragment with logic for "hiding" status 4 defects (archive status) from the Android app
 */
public abstract class AbsDefectListFragment extends AbsListFragment<DefectListConfig> {

    /**
     * Filters run in order: drop status 4, then apply one of the flavor filters (the "new" filter
     * wins if both flags are set), then drop completed defects that are older than the configured
     * number of days.
     */
    protected List<Defect> filterEntries(List<Defect> items) {
        // don't show "archived" defects (statusId == 4)
        List<Defect> filtered = ListUtil.filter(defect -> defect.getStatus() != 4, items);

        // hide new defects, or show only status 3 defects
        if (Flavor.getBool(R.bool.cfg_defect_filter_new)) {
            filtered = ListUtil.filter(defect -> defect.getStatus() != 1, filtered);
        } else if (Flavor.getBool(R.bool.cfg_defect_filter_open)) {
            filtered = ListUtil.filter(defect -> defect.getStatus() == 3, filtered);
        }

        // don't show completed defects older than the configured number of days
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Completion dates are parsed with the "yyyy-MM-dd HH:mm:ss" pattern. The day count is
        // read from resources once per defect, and getContext must be non-null here.
        filtered = ListUtil.filter(defect -> !DateHelper.isOlderThanDays(
                getContext().getResources().getInteger(R.integer.cfg_defect_completed_days_delta),
                defect.getCompleted(),
                dateFormat), filtered);

        return filtered;
    }

}
