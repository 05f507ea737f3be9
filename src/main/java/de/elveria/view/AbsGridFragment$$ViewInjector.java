/*
 * Extends the base injector: binds the grid view by id after the base fragment's views, and clears
 * it on reset after the base fields.
 */
package de.elveria.view;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import de.elveria.R;

public class AbsGridFragment$$ViewInjector<T extends de.elveria.view.AbsGridFragment> extends AbsBaseFragment$$ViewInjector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);
        target.gridView = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.grid_view, "field 'gridView'"), R.id.grid_view, "field 'gridView'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.gridView = null;
    }
}
