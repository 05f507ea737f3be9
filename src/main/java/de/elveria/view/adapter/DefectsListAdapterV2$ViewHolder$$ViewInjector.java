/*
 * Binds the five views of a two-subtitle defect row into DefectsListAdapterV2.ViewHolder and
 * clears them again. The four text views are required, so inject fails with an error naming the
 * field when one is missing. reset nulls all five fields.
 */
package de.elveria.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.elveria.R;

public class DefectsListAdapterV2$ViewHolder$$ViewInjector<T extends DefectsListAdapterV2.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_item_subheading_tv, "field 'subheadingTextView'");
        target.subheadingTextView = (TextView) finder.castView(view, R.id.list_item_subheading_tv, "field 'subheadingTextView'");
        view = finder.findRequiredView(source, R.id.list_item_headline_tv, "field 'titleTextView'");
        target.titleTextView = (TextView) finder.castView(view, R.id.list_item_headline_tv, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.list_item_subtitle1_tv, "field 'subtitle1TextView'");
        target.subtitle1TextView = (TextView) finder.castView(view, R.id.list_item_subtitle1_tv, "field 'subtitle1TextView'");
        view = finder.findRequiredView(source, R.id.list_item_subtitle2_tv, "field 'subtitle2TextView'");
        target.subtitle2TextView = (TextView) finder.castView(view, R.id.list_item_subtitle2_tv, "field 'subtitle2TextView'");
        // The image view is looked up as optional, so a layout without list_item_image1 does not
        // fail here and the field may end up null.
        view = finder.findOptionalView(source, R.id.list_item_image1, null);
        target.imageView1 = (ImageView) finder.castView(view, R.id.list_item_image1, "field 'imageView1'");
    }

    @Override public void reset(T target) {
        target.subheadingTextView = null;
        target.titleTextView = null;
        target.subtitle1TextView = null;
        target.subtitle2TextView = null;
        target.imageView1 = null;
    }
}
