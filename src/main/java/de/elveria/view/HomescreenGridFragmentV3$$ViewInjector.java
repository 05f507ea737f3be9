/*
 * Binds the view fields of the home screen fragment through Butter Knife, and clears them again.
 * inject lets the superclass bind its own fields first, then looks up each of the five views by
 * resource id and casts it to its field's type. The text passed with each id appears in the error
 * raised when a view is missing or has the wrong type. reset mirrors inject: the superclass clears
 * its fields, then the five fields are set to null.
 */
package de.elveria.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import de.elveria.R;

public class HomescreenGridFragmentV3$$ViewInjector<T extends de.elveria.view.HomescreenGridFragmentV3>
extends de.elveria.view.AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent injector binds the base fragment's fields first, so both sets of fields are
    // filled by the time this method returns.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with an exception naming the field if the layout lacks this id; the
    // view is never left null silently.
    view = finder.findRequiredView(source, R.id.homescreen_scrolling_container, "field 'scrollingContainer'");
    target.scrollingContainer = (NestedScrollView) finder.castView(view, R.id.homescreen_scrolling_container, "field 'scrollingContainer'");
    view = finder.findRequiredView(source, R.id.homescreen_highlights_section, "field 'highlightsSection'");
    target.highlightsSection = (ViewGroup) finder.castView(view, R.id.homescreen_highlights_section, "field 'highlightsSection'");
    view = finder.findRequiredView(source, R.id.homescreen_highlights_articles_rv, "field 'highlightsRv'");
    target.highlightsRv = (RecyclerView) finder.castView(view, R.id.homescreen_highlights_articles_rv, "field 'highlightsRv'");
    view = finder.findRequiredView(source, R.id.homescreen_home_groups_rv, "field 'homeGroupsRv'");
    target.homeGroupsRv = (GridLayout) finder.castView(view, R.id.homescreen_home_groups_rv, "field 'homeGroupsRv'");
    view = finder.findRequiredView(source, R.id.home_screen_quicklins_section, "field 'homescreenQuicklinksSectionVs'");
    target.homescreenQuicklinksSectionVs = (ViewStub) finder.castView(view, R.id.home_screen_quicklins_section, "field 'homescreenQuicklinksSectionVs'");
  }

  @Override public void reset(T target) {
    // The superclass clears its fields first, then this class drops its own references so the
    // fragment stops holding destroyed views.
    super.reset(target);

    target.scrollingContainer = null;
    target.highlightsSection = null;
    target.highlightsRv = null;
    target.homeGroupsRv = null;
    target.homescreenQuicklinksSectionVs = null;
  }
}
