/*
 * Shows defect comments in the list_item_defect_comment_v2 layout with an author line and a
 * formatted timestamp, without the icon the V1 adapter shows. AbsBaseAdapter inflates the layout
 * and asks getNewViewHolder for a holder, and populateView then writes the texts.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.defect.DefectComment;
import de.elveria.util.ArrayUtil;
import de.elveria.util.DateHelper;
import de.elveria.util.Flavor;

/**
 * Adapter for displaying defect comments in a list
 */
@SuppressWarnings("unused")
public class DefectCommentsListAdapterV2 extends AbsBaseAdapter<DefectComment, DefectCommentsListAdapterV2.ViewHolder> implements DefectCommentsListAdapter {

    public DefectCommentsListAdapterV2(Context context, Bundle fragmentArguments) {
        super(context, fragmentArguments, R.layout.list_item_defect_comment_v2);
    }

    @Override
    public ViewHolder getNewViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void populateView(ViewHolder holder, DefectComment item, BaseAdapterConfig config) {

        int[] userIdsForNotAnonymousComments = Flavor.getIntArray(R.array.cfg_defect_comments_show_author_names_user_ids);

        // The name is shown if the flavor enables author names globally or the comment's user id
        // is in the configured list; otherwise the anonymized label resource is used.
        if (Flavor.getBool(R.bool.cfg_defect_comments_show_author_name) || ArrayUtil.contains(userIdsForNotAnonymousComments, item.getUserId())) {
            // A first name of exactly "Anonymisiert" shows the flavor's city name string instead
            // of a first and last name.
            if (item.getFirstName().equals("Anonymisiert")) {
                holder.titleTextView.setText(Flavor.getString(R.string.defect_comment_detailed_city_name));
            } else {
                holder.titleTextView.setText(getContext().getString(R.string.defect_detailed_defect_comment_list_author_format, item.getFirstName(), item.getLastName()));
            }
        } else {
            holder.titleTextView.setText(R.string.defect_comment_detailed_anonymized_name);
        }

        holder.subtitleTextView.setText(DateHelper.dinDateTimeToStyleDateTime(item.getTimestamp()));
    }


    /**
     * ButterKnife.inject fills these two fields from the ids listed in the matching view injector.
     */
    static public class ViewHolder {
        public TextView titleTextView;
        public TextView subtitleTextView;

        protected ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
