/*
 * Binds the fragment's sticky-header list: inject applies the parent bindings, then finds the
 * required view with id android.R.id.list, casts it to StickyListHeadersListView and stores it in
 * listView; reset clears the parent bindings and nulls that field.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AbsSectionedListFragment$$ViewInjector<T extends AbsSectionedListFragment> extends AbsBaseFragment$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
        target.listView = (StickyListHeadersListView) finder.castView(view, android.R.id.list, "field 'listView'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.listView = null;
    }
}
