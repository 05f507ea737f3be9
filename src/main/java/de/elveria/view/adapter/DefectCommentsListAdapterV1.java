/*
 * Fills a simple list row for one defect comment with an author line, a formatted timestamp and a
 * fixed icon. The author line depends on flavor configuration, so the same code shows real names
 * in some builds and an anonymized label in others.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.defect.DefectComment;
import de.elveria.util.ArrayUtil;
import de.elveria.util.Const;
import de.elveria.util.DateHelper;
import de.elveria.util.Flavor;

/**
 * Adapter for displaying defect comments in a list
 */
@SuppressWarnings("unused")
public class DefectCommentsListAdapterV1 extends AbsSimpleListAdapterV1<DefectComment> implements DefectCommentsListAdapter {

    public DefectCommentsListAdapterV1(Context context, Bundle fragmentArguments) {
        super(context, fragmentArguments);
    }

    @Override
    public void populateView(ViewHolder holder, DefectComment item, BaseAdapterConfig config) {

        // Users in this flavor array have their names shown even when the global show-author flag
        // is off.
        int[] userIdsForNotAnonymousComments = Flavor.getIntArray(R.array.cfg_defect_comments_show_author_names_user_ids);

        if (Flavor.getBool(R.bool.cfg_defect_comments_show_author_name) || ArrayUtil.contains(userIdsForNotAnonymousComments, item.getUserId())) {
            // A first name of exactly "Anonymisiert" is replaced by the flavor's city name string
            // instead of being printed.
            if (item.getFirstName().equals("Anonymisiert")) {
                holder.titleTextView.setText(Flavor.getString(R.string.defect_comment_detailed_city_name));
            } else {
                holder.titleTextView.setText(getContext().getString(R.string.defect_detailed_defect_comment_list_author_format, item.getFirstName(), item.getLastName()));
            }
        } else {
            // When neither the flag nor the user id list allows it, only the anonymized label
            // resource is shown.
            holder.titleTextView.setText(R.string.defect_comment_detailed_anonymized_name);
        }

        holder.subtitleTextView.setText(DateHelper.dinDateTimeToStyleDateTime(item.getTimestamp()));
        ImageLoader.getInstance().displayImage("drawable://2131230966", holder.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
    }

}
