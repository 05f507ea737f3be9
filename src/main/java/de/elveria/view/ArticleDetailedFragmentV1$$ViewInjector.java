/*
 * Binds the views of the ArticleDetailedFragmentV1 layout into the fragment's package-private
 * fields. It also wires the map and POI-details containers to the fragment's click handlers. The
 * base injector runs first in inject and in reset, so inherited fields are handled the same way.
 * inject needs the inflated layout behind source. reset clears every field it set, so the fragment
 * keeps no views once its view is gone.
 */
package de.elveria.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;
import de.elveria.view.ui.CrossReferenceView;
import de.elveria.view.ui.ExtendedViewPager;

/** Injects views and components (if there are any) to {@link de.elveria.view.ArticleDetailedFragmentV1}. */
public class ArticleDetailedFragmentV1$$ViewInjector<T extends ArticleDetailedFragmentV1> extends AbsBaseFragment$$ViewInjector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        // Fields declared by AbsBaseFragment are bound here before the ones below; reset follows
        // the same order.
        super.inject(finder, target, source);

        // findRequiredView fails at injection time when the id is absent, and castView fails when
        // the view has another type. The quoted text names the field in that error, so a broken
        // layout is reported here rather than as a later null access.
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text, "field 'titleTv'"), R.id.title_text, "field 'titleTv'");
        target.subtitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.subtitle_text, "field 'subtitleTv'"), R.id.subtitle_text, "field 'subtitleTv'");
        target.extendedViewPager = (ExtendedViewPager) finder.castView((View) finder.findRequiredView(source, R.id.extended_viewpager, "field 'extendedViewPager'"), R.id.extended_viewpager, "field 'extendedViewPager'");
        target.contentWv = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.content_wv, "field 'contentWv'"), R.id.content_wv, "field 'contentWv'");
        target.fileDownloadsContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.filedownloads_container, "field 'fileDownloadsContainer'"), R.id.filedownloads_container, "field 'fileDownloadsContainer'");
        target.crossReferenceContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.cross_references_container, "field 'crossReferenceContainer'"), R.id.cross_references_container, "field 'crossReferenceContainer'");
        View view;
        // The view is kept in a local because it fills a field and also gets a click listener. The
        // description names both uses, so a missing id reports both.
        view = (View) finder.findRequiredView(source, R.id.show_on_map_container, "field 'showOnMapContainer' and method 'callPoiOnMap'");
        target.showOnMapContainer = (CrossReferenceView) finder.castView(view, R.id.show_on_map_container, "field 'showOnMapContainer'");
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // one has been handled, so a double tap does not post two map events.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.callPoiOnMap(p0);
                }
            });
        view = (View) finder.findRequiredView(source, R.id.show_poi_details_container, "field 'showPoiDetailsContainer' and method 'callPoiDetails'");
        target.showPoiDetailsContainer = (CrossReferenceView) finder.castView(view, R.id.show_poi_details_container, "field 'showPoiDetailsContainer'");
        // Wired the same way as the map container, but the click goes to callPoiDetails.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.callPoiDetails(p0);
                }
            });
        target.fileDownloadsList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.filedownloads_listview, "field 'fileDownloadsList'"), R.id.filedownloads_listview, "field 'fileDownloadsList'");
    }

    @Override
    public void reset(T target)
    {
        super.reset(target);

        // Every field assigned in inject is nulled here, so none of them still points to the
        // destroyed view hierarchy.
        target.titleTv = null;
        target.subtitleTv = null;
        target.extendedViewPager = null;
        target.contentWv = null;
        target.fileDownloadsContainer = null;
        target.crossReferenceContainer = null;
        target.showOnMapContainer = null;
        target.showPoiDetailsContainer = null;
        target.fileDownloadsList = null;
    }
}
