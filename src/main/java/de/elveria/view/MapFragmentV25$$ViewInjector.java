/*
 * Binds the views of MapFragmentV25's layout to its fields and undoes that binding. inject first
 * lets the superclass bind its own fields. It then finds each view by id under source, failing if
 * the view is absent, casts it to the field's type and stores it on the target. The close icon
 * also gets a click handler. reset first clears the superclass fields, then sets every field bound
 * here back to null, so the fragment keeps no views once they are gone.
 */
package de.elveria.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.linearlistview.LinearListView;

import de.elveria.R;

public class MapFragmentV25$$ViewInjector<T extends MapFragmentV25> extends AbsBaseFragment$$ViewInjector<T> {
  /**
   * The description strings passed to the finder only feed the error it raises when a required
   * view is missing or has the wrong type. They name the field, and for the close icon also the
   * method, that needed the view.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.map_view_filter_container, "field 'filterContainer'");
    target.filterContainer = finder.castView(view, R.id.map_view_filter_container, "field 'filterContainer'");
    view = finder.findRequiredView(source, R.id.map_view_map_container, "field 'mapContainer'");
    target.mapContainer = finder.castView(view, R.id.map_view_map_container, "field 'mapContainer'");
    view = finder.findRequiredView(source, R.id.overlap_layout, "field 'overlapLayout'");
    target.overlapLayout = finder.castView(view, R.id.overlap_layout, "field 'overlapLayout'");
    // The close icon is both a field and a click target, so one lookup serves both: the cast value
    // goes into overlapClose while the raw view gets the listener.
    view = finder.findRequiredView(source, R.id.overlap_close, "field 'overlapClose' and method 'closeOverlapInfo'");
    target.overlapClose = finder.castView(view, R.id.overlap_close, "field 'overlapClose'");
    // A debouncing listener lets only the first of several quick taps reach closeOverlapInfo.
    // target is declared final because the anonymous listener captures it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.closeOverlapInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.overlap_image, "field 'overlapImage'");
    target.overlapImage = finder.castView(view, R.id.overlap_image, "field 'overlapImage'");
    view = finder.findRequiredView(source, R.id.overlap_details_button, "field 'overlapDetailsButton'");
    target.overlapDetailsButton = finder.castView(view, R.id.overlap_details_button, "field 'overlapDetailsButton'");
    view = finder.findRequiredView(source, R.id.overlap_title, "field 'overlapTitle'");
    target.overlapTitle = finder.castView(view, R.id.overlap_title, "field 'overlapTitle'");
    view = finder.findRequiredView(source, R.id.overlap_opening_text, "field 'overlapOpeningTv'");
    target.overlapOpeningTv = finder.castView(view, R.id.overlap_opening_text, "field 'overlapOpeningTv'");
    view = finder.findRequiredView(source, R.id.overlap_adress, "field 'overlapAdress'");
    target.overlapAdress = finder.castView(view, R.id.overlap_adress, "field 'overlapAdress'");
    view = finder.findRequiredView(source, R.id.overlap_adress_container, "field 'overlapAdressContainer'");
    target.overlapAdressContainer = finder.castView(view, R.id.overlap_adress_container, "field 'overlapAdressContainer'");
    view = finder.findRequiredView(source, R.id.overlap_overlay_info_container, "field 'overlapOverlayInfoContainer'");
    target.overlapOverlayInfoContainer = finder.castView(view, R.id.overlap_overlay_info_container, "field 'overlapOverlayInfoContainer'");
    view = finder.findRequiredView(source, R.id.overlap_overlay_info_tv, "field 'overlapOverlayInfoTv'");
    target.overlapOverlayInfoTv = finder.castView(view, R.id.overlap_overlay_info_tv, "field 'overlapOverlayInfoTv'");
    view = finder.findRequiredView(source, R.id.overlap_newsarea_container, "field 'overlapNewsAreaContainer'");
    target.overlapNewsAreaContainer = finder.castView(view, R.id.overlap_newsarea_container, "field 'overlapNewsAreaContainer'");
    view = finder.findRequiredView(source, R.id.overlap_newsarea_article_list, "field 'overlapNewsAreaListView'");
    target.overlapNewsAreaListView = finder.castView(view, R.id.overlap_newsarea_article_list, "field 'overlapNewsAreaListView'");
  }

  /**
   * Must mirror inject: any field bound there needs a null here, or the fragment keeps a reference
   * to a view after reset.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.filterContainer = null;
    target.mapContainer = null;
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
  }
}
