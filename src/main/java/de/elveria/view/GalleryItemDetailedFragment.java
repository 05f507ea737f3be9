/*
 * Shows one gallery entry in detail: title, author, age, place, description and a swipeable
 * picture pager. Loading starts by queueing a remote job keyed by the realm id and gallery id from
 * the injected config. The completion event carries the loaded entry and is handled on the main
 * thread, where the loading indicator is hidden and each view is filled. Attribute views whose
 * source value is missing are hidden rather than left blank.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.GalleryItemDetailedConfig;
import de.elveria.entity.gallery.GalleryItemDetailed;
import de.elveria.event.loading.LoadingGalleryItemDetailedCompletedEvent;
import de.elveria.job.LoadGalleryItemDetailedRemoteJob2;
import de.elveria.util.DateX;
import de.elveria.util.ListUtil;
import de.elveria.util.UrlBuilder;
import de.elveria.view.ui.ExtendedViewPager;
import de.elveria.view.ui.ExtendedViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GalleryItemDetailedFragment extends AbsBaseFragment<GalleryItemDetailedConfig> {

    public static final String TAG = "GalleryItemDetFgmt";

    TextView titleTv;

    TextView personAttributeTv;
    TextView timeAttributeTv;
    TextView locationAttributeTv;

    ExtendedViewPager extendedViewPager;

    TextView contentTv;

    public static GalleryItemDetailedFragment newInstance(GalleryItemDetailedConfig config) {
        GalleryItemDetailedFragment f = new GalleryItemDetailedFragment();
        injectConfig(f, config);
        return f;
    }

    public GalleryItemDetailedFragment() {
        setLayoutVersion(0);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery_item_detailed, container, false);
    }

    @Override
    protected void triggerContentLoading() {
        // Without an injected config there are no ids to load, so nothing is queued.
        if (getConfig() == null) return;
        App.getInstance().getJobManager().addJob(new LoadGalleryItemDetailedRemoteJob2(getConfig().galleryRealmId(), getConfig().galleryId()));
    }

    public void onEventMainThread(LoadingGalleryItemDetailedCompletedEvent mEvent) {

        Logger log = LoggerFactory.getLogger(GalleryItemDetailedFragment.class);
        log.debug("onEventMainThread() called with: " + "mEvent = [" + mEvent + "]");

        GalleryItemDetailed item = mEvent.getPayload();
        log.debug("onEventMainThread: " + item.getTitle());

        // display content
        hideLoading();
        titleTv.setText(item.getTitle());

        // A null, empty or literal "NULL" first name hides the person line. Otherwise the first
        // and last name are joined with a space, and the last name is used as returned.
        if (item.getFirstName() != null && !item.getFirstName().equals("") && !item.getFirstName().equals("NULL")) {
            personAttributeTv.setText(item.getFirstName() + " " + item.getLastName());
        } else {
            personAttributeTv.setVisibility(View.GONE);
        }
        // The creation timestamp is parsed with the ISO blank-separated formatter and rendered as
        // a duration, using the days, hours and minutes format strings from resources.
        timeAttributeTv.setText(DateX.getDurationStringFromDateTime(item.getCreated(), DateX.FORMATTER_DATETIME_ISO_BLANK,
                getString(R.string.gallery_detailed_duration_days_format), getString(R.string.gallery_detailed_duration_hours_format),
                getString(R.string.gallery_detailed_duration_minutes_format)));

        if (item.getLocationName() != null && !item.getLocationName().equals("") && !item.getLocationName().equals("NULL")) {
            locationAttributeTv.setText(item.getLocationName());
        } else {
            locationAttributeTv.setVisibility(View.GONE);
        }

        contentTv.setText(item.getDescription());

        // gallery pictures
        if (!item.getPictureList().isEmpty()) {
            List<ExtendedViewPagerAdapter.Item> images = new ArrayList<>(item.getPictureList().size());

            // Each picture's file name becomes a full image URL under the same realm and gallery
            // ids that were used for loading. The second Item argument is left null.
            images.addAll(ListUtil.transform(item.getPictureList(), input -> new ExtendedViewPagerAdapter.Item(UrlBuilder.getGalleryImageUrl(getConfig().galleryRealmId(), getConfig().galleryId(),
                    input.getFileName()), null)));

            // The pager is made visible and given an adapter only when at least one image exists.
            // With no pictures, its visibility stays as the layout sets it.
            if (ListUtil.notEmpty(images)) {
                ExtendedViewPagerAdapter adapter = new ExtendedViewPagerAdapter(getContext(), false, images);
                extendedViewPager.setVisibility(View.VISIBLE);
                extendedViewPager.setAdapterAndUpdate(adapter);
            }
        }
    }
}
