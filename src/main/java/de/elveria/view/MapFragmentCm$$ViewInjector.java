/*
 * Binds the map fragment's views by resource id onto its fields and connects four of them to click
 * handlers. These bindings sit on top of the base fragment's own bindings. inject runs the
 * superclass binding first. It then looks up each required view in the given source, casts it to
 * the field's type and stores it on the target. Each click listener filters rapid repeated clicks
 * and forwards to a method on the same target. reset reverses this: it resets the superclass, then
 * nulls every field set here, so the target holds no views once the binding is released.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

/**
 * T is bounded by MapFragmentCm, so the listeners can reach that fragment's package-visible fields
 * and handler methods directly.
 */
public class MapFragmentCm$$ViewInjector<T extends MapFragmentCm> extends AbsBaseFragment$$ViewInjector<T> {

    /**
     * findRequiredView fails when an id is absent from the source view, and the quoted text names
     * the field, and the method where present, in that failure. Every id here must therefore exist
     * in the fragment's layout. castView then checks the found view against the field's declared
     * type.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Superclass bindings run first, so the base fragment's fields are set before this class's
        // views are looked up.
        super.inject(finder, target, source);

        target.layerSwitch = finder.castView(finder.findRequiredView(source, R.id.layer_switch, "field 'layerSwitch'"), R.id.layer_switch, "field 'layerSwitch'");
        target.overlapLayout = finder.castView(finder.findRequiredView(source, R.id.overlap_layout, "field 'overlapLayout'"), R.id.overlap_layout, "field 'overlapLayout'");
        // Reused for the four views that need both a field and a click listener, because the raw
        // View is needed to attach the listener after the cast.
        View view;
        view = finder.findRequiredView(source, R.id.overlap_close, "field 'overlapClose' and method 'closeOverlapInfo'");
        target.overlapClose = finder.castView(view, R.id.overlap_close, "field 'overlapClose'");
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap on the close
        // button hides the panel only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // closeOverlapInfo takes no argument, unlike the other three handlers, which
                // receive the clicked view.
                target.closeOverlapInfo();
            }
        });
        target.overlapImage = finder.castView(finder.findRequiredView(source, R.id.overlap_image, "field 'overlapImage'"), R.id.overlap_image, "field 'overlapImage'");
        target.overlapDetailsButton = finder.castView(finder.findRequiredView(source, R.id.overlap_details_button, "field 'overlapDetailsButton'"), R.id.overlap_details_button, "field 'overlapDetailsButton'");
        target.overlapTitle = finder.castView(finder.findRequiredView(source, R.id.overlap_title, "field 'overlapTitle'"), R.id.overlap_title, "field 'overlapTitle'");
        target.overlapOpeningTv = finder.castView(finder.findRequiredView(source, R.id.overlap_opening_text, "field 'overlapOpeningTv'"), R.id.overlap_opening_text, "field 'overlapOpeningTv'");
        target.overlapAdress = finder.castView(finder.findRequiredView(source, R.id.overlap_adress, "field 'overlapAdress'"), R.id.overlap_adress, "field 'overlapAdress'");
        target.overlapAdressContainer = finder.castView(finder.findRequiredView(source, R.id.overlap_adress_container, "field 'overlapAdressContainer'"), R.id.overlap_adress_container, "field 'overlapAdressContainer'");
        target.overlapOverlayInfoContainer = finder.castView(finder.findRequiredView(source, R.id.overlap_overlay_info_container, "field 'overlapOverlayInfoContainer'"), R.id.overlap_overlay_info_container, "field 'overlapOverlayInfoContainer'");
        target.overlapOverlayInfoTv = finder.castView(finder.findRequiredView(source, R.id.overlap_overlay_info_tv, "field 'overlapOverlayInfoTv'"), R.id.overlap_overlay_info_tv, "field 'overlapOverlayInfoTv'");
        target.overlapNewsAreaContainer = finder.castView(finder.findRequiredView(source, R.id.overlap_newsarea_container, "field 'overlapNewsAreaContainer'"), R.id.overlap_newsarea_container, "field 'overlapNewsAreaContainer'");
        target.overlapNewsAreaListView = finder.castView(finder.findRequiredView(source, R.id.overlap_newsarea_article_list, "field 'overlapNewsAreaListView'"), R.id.overlap_newsarea_article_list, "field 'overlapNewsAreaListView'");
        target.crossReferencesContainer = finder.castView(finder.findRequiredView(source, R.id.cross_references_container, "field 'crossReferencesContainer'"), R.id.cross_references_container, "field 'crossReferencesContainer'");
        view = finder.findRequiredView(source, R.id.show_in_list_crv, "field 'showInListCrv' and method 'showInList'");
        target.showInListCrv = finder.castView(view, R.id.show_in_list_crv, "field 'showInListCrv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showInList(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.show_in_ar_crv, "field 'showInArCrv' and method 'showInAr'");
        target.showInArCrv = finder.castView(view, R.id.show_in_ar_crv, "field 'showInArCrv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showInAr(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.all_cat_selection_crv, "field 'allCatSelectionCrv' and method 'callAllCatSelection'");
        target.allCatSelectionCrv = finder.castView(view, R.id.all_cat_selection_crv, "field 'allCatSelectionCrv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callAllCatSelection(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toggle_maptype_crv, "field 'toggleMaptypeCrv' and method 'toggleMapType'");
        target.toggleMaptypeCrv = finder.castView(view, R.id.toggle_maptype_crv, "field 'toggleMaptypeCrv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleMapType(p0);
            }
        });
        // emptyCrv is only bound, with no click handler.
        target.emptyCrv = finder.castView(finder.findRequiredView(source, R.id.empty_crv, "field 'emptyCrv'"), R.id.empty_crv, "field 'emptyCrv'");
    }

    /**
     * Mirrors inject: any field added there needs a matching null here, or the fragment keeps a
     * reference to views of a layout that is gone. The superclass fields are cleared first.
     */
    @Override
    public void reset(T target) {
        super.reset(target);

        target.layerSwitch = null;
        target.overlapLayout = null;
        target.overlapClose = null;
        target.overlapImage = null;
        target.overlapDetailsButton = null;
        target.overlapTitle = null;
        target.overlapOpeningTv = null;
        target.overlapAdress = null;
        target.overlapAdressContainer = null;
        target.overlapOverlayInfoContainer = null;
        target.overlapOverlayInfoTv = null;
        target.overlapNewsAreaContainer = null;
        target.overlapNewsAreaListView = null;
        target.crossReferencesContainer = null;
        target.showInListCrv = null;
        target.showInArCrv = null;
        target.allCatSelectionCrv = null;
        target.toggleMaptypeCrv = null;
        target.emptyCrv = null;
    }
}
