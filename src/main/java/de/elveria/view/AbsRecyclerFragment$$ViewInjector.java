/*
 * Binds the fragment's list view: inject applies the parent bindings, then finds the required view
 * with id android.R.id.list, casts it and stores it in recyclerView; reset clears the parent
 * bindings and nulls that field.
 */
package de.elveria.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class AbsRecyclerFragment$$ViewInjector<T extends AbsRecyclerFragment> extends AbsBaseFragment$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Parent bindings run first, so inherited fields are set before this one.
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, android.R.id.list, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, android.R.id.list, "field 'recyclerView'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.recyclerView = null;
    }
}
