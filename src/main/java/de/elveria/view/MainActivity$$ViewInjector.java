/*
 * Binds MainActivity's view fields to views in the inflated layout, and clears them again, as
 * ButterKnife's Injector for that activity. inject looks up each id through the Finder and casts
 * the view for typed fields, while reset sets every bound field back to null.
 */
package de.elveria.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import de.elveria.R;
import de.elveria.view.panel.ui.PanelView;

/**
 * Generic over MainActivity and its subclasses, so one injector serves any of them.
 */
public class MainActivity$$ViewInjector<T extends de.elveria.view.MainActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when an id is missing from the source, and castView throws when
        // the view is not of the field's type. The quoted field name goes into those error
        // messages.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.toolbar_logo, "field 'toolbarLogo'");
        target.toolbarLogo = finder.castView(view, R.id.toolbar_logo, "field 'toolbarLogo'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
        view = finder.findRequiredView(source, R.id.container, "field 'frameLayout'");
        target.frameLayout = finder.castView(view, R.id.container, "field 'frameLayout'");
        view = finder.findRequiredView(source, R.id.current_panel_view, "field 'currentPanelView'");
        target.currentPanelView = finder.castView(view, R.id.current_panel_view, "field 'currentPanelView'");
        // The two outside-region fields are plain View, so they are assigned without a cast.
        target.currentPanelOutsideRegion = finder.findRequiredView(source, R.id.current_panel_outside_region, "field 'currentPanelOutsideRegion'");
        view = finder.findRequiredView(source, R.id.visits_panel_view, "field 'visitsPanelView'");
        target.visitsPanelView = finder.castView(view, R.id.visits_panel_view, "field 'visitsPanelView'");
        target.visitsPanelOutsideRegion = finder.findRequiredView(source, R.id.visits_panel_outside_region, "field 'visitsPanelOutsideRegion'");
    }

    /**
     * Nulls all nine fields bound in inject, so the target holds no view references after a reset.
     */
    @Override
    public void reset(T target) {
        target.toolbar = null;
        target.toolbarLogo = null;
        target.toolbarTitle = null;
        target.drawerLayout = null;
        target.frameLayout = null;
        target.currentPanelView = null;
        target.currentPanelOutsideRegion = null;
        target.visitsPanelView = null;
        target.visitsPanelOutsideRegion = null;
    }
}
