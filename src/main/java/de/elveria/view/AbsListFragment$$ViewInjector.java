/*
 * Extends the base injector: binds the list view from the platform list id after the base
 * fragment's views, and clears it on reset after the base fields.
 */
package de.elveria.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class AbsListFragment$$ViewInjector<T extends de.elveria.view.AbsListFragment> extends AbsBaseFragment$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, android.R.id.list, "field 'listView'"), android.R.id.list, "field 'listView'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.listView = null;
    }
}
