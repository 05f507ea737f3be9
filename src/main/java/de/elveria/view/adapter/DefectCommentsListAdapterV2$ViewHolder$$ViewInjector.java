/*
 * Binds the headline and subtitle text views of a defect comment row into
 * DefectCommentsListAdapterV2.ViewHolder. Both views are required, so a missing id fails at inject
 * time. reset nulls both fields again.
 */
package de.elveria.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.elveria.R;

public class DefectCommentsListAdapterV2$ViewHolder$$ViewInjector<T extends DefectCommentsListAdapterV2.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_item_headline_tv, "field 'titleTextView'");
        target.titleTextView = (TextView) finder.castView(view, R.id.list_item_headline_tv, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.list_item_subtitle_tv, "field 'subtitleTextView'");
        target.subtitleTextView = (TextView) finder.castView(view, R.id.list_item_subtitle_tv, "field 'subtitleTextView'");
    }

    @Override public void reset(T target) {
        target.titleTextView = null;
        target.subtitleTextView = null;
    }
}
