/*
 * Shows one defect comment. triggerContentLoading queues a job that fetches the comment by city id
 * and comment id, and the completion event from the event bus fills the title, timestamp and text
 * views. The title follows the flavor's naming rules, so an author may be shown by name, replaced
 * by the city name or anonymized.
 */
package de.elveria.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.DefectCommentDetailedConfig;
import de.elveria.entity.defect.DefectComment;
import de.elveria.event.loading.LoadingDefectCommentDetailedCompletedEvent;
import de.elveria.job.LoadDefectCommentDetailedRemoteJob;
import de.elveria.util.ArrayUtil;
import de.elveria.util.DateHelper;
import de.elveria.util.Flavor;

public class DefectCommentDetailedFragment extends AbsBaseFragment<DefectCommentDetailedConfig> {
    public final String TAG = "DefectCommntDetFgmt";

    public static DefectCommentDetailedFragment newInstance(DefectCommentDetailedConfig config) {
        DefectCommentDetailedFragment result = new DefectCommentDetailedFragment();
        injectConfig(result, config);
        return result;
    }

    public DefectCommentDetailedFragment() {
        super();
        setLayoutVersion(1);
    }

    // Views are bound by DefectCommentDetailedFragment$$ViewInjector
    TextView titleTv;
    TextView subtitleTv;
    TextView contentTv;

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_defect_comment_detailed, container, false);
    }

    @Override
    protected void triggerContentLoading() {
        // Without a config there are no ids, so no job is queued and the views keep their layout
        // text.
        if (getConfig() != null) {
            App.getInstance().getJobManager().addJob(new LoadDefectCommentDetailedRemoteJob(getConfig().cityId(), getConfig().defectCommentId()));
        }
    }

    public void onEventMainThread(LoadingDefectCommentDetailedCompletedEvent event) {
        DefectComment defectComment = event.getPayload().getItem();
        // Loading is hidden even when the payload holds no comment, so an empty result does not
        // leave the loading state showing.
        hideLoading();
        if (defectComment != null) {

            int[] showNamesUserIds = Flavor.getIntArray(R.array.cfg_defect_comments_show_author_names_user_ids);
            // Names are shown when the flavor flag is on or the author's user id is in the list.
            // For example, with the flag off and the list {5}, user 5 is named and user 6 gets the
            // anonymized label.
            if (Flavor.getBool(R.bool.cfg_defect_comments_show_author_name) || ArrayUtil.contains(showNamesUserIds, defectComment.getUserId())) {
                // A first name equal to the literal Anonymisiert shows the configured city name in
                // place of a person's name.
                if (defectComment.getFirstName().equals("Anonymisiert")) {
                    String cityName = Flavor.getString(R.string.defect_comment_detailed_city_name);
                    titleTv.setText(cityName);
                }
                else {
                    titleTv.setText(getContext().getString(R.string.defect_detailed_defect_comment_list_author_format, defectComment.getFirstName(), defectComment.getLastName()));
                }
            }
            else {
                titleTv.setText(R.string.defect_comment_detailed_anonymized_name);
            }

            subtitleTv.setText(DateHelper.dinDateTimeToStyleDateTime(defectComment.getTimestamp()));

            // An empty description leaves contentTv unchanged.
            if (!TextUtils.isEmpty(defectComment.getDescription())) {
                contentTv.setText(defectComment.getDescription());
            }
        }
    }
}
