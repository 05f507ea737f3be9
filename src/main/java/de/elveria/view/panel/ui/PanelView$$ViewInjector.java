/*
 * Binds PanelView's toggle switch and content view fields to the views with matching ids and
 * clears both on reset. ButterKnife's findRequiredView throws when an id is missing.
 */
package de.elveria.view.panel.ui;

import android.view.View;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.ButterKnife;

import de.elveria.R;

public class PanelView$$ViewInjector<T extends PanelView> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.panel_view_category_toggle_switch, "field 'categoryToggleSwitch'");
    // castView checks that the found view is a ToggleSwitch before it is assigned.
    target.categoryToggleSwitch = (ToggleSwitch) finder.castView(view, R.id.panel_view_category_toggle_switch, "field 'categoryToggleSwitch'");
    view = finder.findRequiredView(source, R.id.panel_view_content_view, "field 'contentView'");
    target.contentView = view;
  }

  @Override public void reset(T target) {
    target.categoryToggleSwitch = null;
    target.contentView = null;
  }
}
