/*
 * Binds six views of the home screen fragment's layout onto its package-visible fields and clears
 * them again. inject first runs the parent injector so the base-class views are bound, then looks
 * up each view by its layout id and casts it to the field's type; reset runs the parent reset and
 * then nulls the same six fields.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;

import de.elveria.R;

public class HomescreenGridFragmentV2$$ViewInjector<T extends de.elveria.view.HomescreenGridFragmentV2> extends de.elveria.view.AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // A required lookup fails with an error naming the field given in the description string if
    // the id is missing from source, so every id below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.homescreen_scrolling_header_include, "field 'headerContainer'");
    target.headerContainer = finder.castView(view, R.id.homescreen_scrolling_header_include, "field 'headerContainer'");
    view = finder.findRequiredView(source, R.id.homescreen_scrolling_container, "field 'scrollingContainer'");
    target.scrollingContainer = finder.castView(view, R.id.homescreen_scrolling_container, "field 'scrollingContainer'");
    view = finder.findRequiredView(source, R.id.homescreen_highlights_section, "field 'highlightsSection'");
    target.highlightsSection = finder.castView(view, R.id.homescreen_highlights_section, "field 'highlightsSection'");
    view = finder.findRequiredView(source, R.id.homescreen_highlights_articles_rv, "field 'highlightsRv'");
    target.highlightsRv = finder.castView(view, R.id.homescreen_highlights_articles_rv, "field 'highlightsRv'");
    view = finder.findRequiredView(source, R.id.homescreen_home_groups_rv, "field 'homeGroupsRv'");
    target.homeGroupsRv = finder.castView(view, R.id.homescreen_home_groups_rv, "field 'homeGroupsRv'");
    view = finder.findRequiredView(source, R.id.home_screen_quicklins_section, "field 'homescreenQuicklinksSectionVs'");
    target.homescreenQuicklinksSectionVs = finder.castView(view, R.id.home_screen_quicklins_section, "field 'homescreenQuicklinksSectionVs'");
  }

  /**
   * After reset the fragment holds none of these views until the next inject, so code running in
   * between must not touch them.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.headerContainer = null;
    target.scrollingContainer = null;
    target.highlightsSection = null;
    target.highlightsRv = null;
    target.homeGroupsRv = null;
    target.homescreenQuicklinksSectionVs = null;
  }
}
