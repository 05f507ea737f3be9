/*
 * Binds the three views of a contribution row into a ContributionsListAdapter.ViewHolder and
 * clears them again. inject looks up each view by resource id as required, so a layout missing any
 * of them fails with an error that names the field. reset nulls the same three fields, so the
 * holder stops referencing the views.
 */
package de.elveria.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.elveria.R;

public class ContributionsListAdapter$ViewHolder$$ViewInjector<T extends ContributionsListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_item_text1_tv, "field 'authorTextView'");
        target.authorTextView = (TextView) finder.castView(view, R.id.list_item_text1_tv, "field 'authorTextView'");
        view = finder.findRequiredView(source, R.id.list_item_text2_tv, "field 'titleTextView'");
        target.titleTextView = (TextView) finder.castView(view, R.id.list_item_text2_tv, "field 'titleTextView'");
        view = finder.findRequiredView(source, R.id.image1, "field 'imageView1'");
        target.imageView1 = (ImageView) finder.castView(view, R.id.image1, "field 'imageView1'");
    }

    @Override public void reset(T target) {
        target.authorTextView = null;
        target.titleTextView = null;
        target.imageView1 = null;
    }
}
