/*
 * Binds the grid fragment's scroll container, header and footer stubs and group list to its fields
 * by view id, after the parent class has bound its own. reset clears the same four fields so the
 * fragment keeps no references to these views.
 */
package de.elveria.view;

import android.view.View;
import android.view.ViewStub;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import de.elveria.R;

public class LevelGridFragment$$ViewInjector<T extends LevelGridFragment> extends AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    // findRequiredView fails with the given description when the id is absent from the layout, so
    // each of these four ids must exist in it.
    target.scrollingContainer = finder.castView((View) finder.findRequiredView(source, R.id.level_scrolling_container, "field 'scrollingContainer'"), R.id.level_scrolling_container, "field 'scrollingContainer'");
    target.headerStub = finder.castView((View) finder.findRequiredView(source, R.id.level_header_stub, "field 'headerStub'"), R.id.level_header_stub, "field 'headerStub'");
    target.footerStub = finder.castView((View) finder.findRequiredView(source, R.id.level_footer_stub, "field 'footerStub'"), R.id.level_footer_stub, "field 'footerStub'");
    target.groupsRv = finder.castView((View) finder.findRequiredView(source, R.id.level_groups_rv, "field 'groupsRv'"), R.id.level_groups_rv, "field 'groupsRv'");
  }

  @Override public void reset(final T target) {
    super.reset(target);

    target.scrollingContainer = null;
    target.headerStub = null;
    target.footerStub = null;
    target.groupsRv = null;
  }
}
