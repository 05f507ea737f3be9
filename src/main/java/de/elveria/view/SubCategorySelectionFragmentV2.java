/*
 * Lets the user tick subcategories and pick a search radius, then hands the choice on as an AR
 * config or a POI list config through the EventBus. The radius is read from and written back to
 * the "newsAreaRadius" preference and clamped to the flavor's maximum view radius, and the
 * slider's maximum stands for no limit. A location is requested in onCreateView and onResume, and
 * again on a slider change when none is known. Subcategories arrive through
 * LoadingSubCategoriesCompletedEvent and go into the adapter, whose checked ids showPois reads.
 * The list header's checkbox switches all entries at once.
 */
package de.elveria.view;

import android.Manifest;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import de.elveria.R;
import de.elveria.config.LayoutV25FilterConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.PoiListConfig;
import de.elveria.config.SubCategoryListConfig;
import de.elveria.config.ViewConfig;
import de.elveria.entity.geoxl.RealmlessSubCategory;
import de.elveria.event.loading.LoadingSubCategoriesCompletedEvent;
import de.elveria.event.screenflow.SelectedSubCategoryEvent;
import de.elveria.event.screenflow.ShowArEvent;
import de.elveria.job.iob.LoadSubCategoriesLocalSyncIob;
import de.elveria.model.selection.SubCategoryModel;
import de.elveria.util.Flavor;
import de.elveria.util.LocationHelper;
import de.elveria.util.TextX;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.util.preferences.Prefs;
import de.elveria.view.adapter.SubCategorySelectionAdapterV2;
import de.elveria.view.ui.RangeSlider;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SubCategorySelectionFragmentV2 extends AbsBaseFragment<SubCategoryListConfig> implements AdapterView.OnItemClickListener, SubCategorySelectionFragment {
    public final String TAG = "SubCatSelFmgt2";
    RangeSlider distanceRangeSlider;
    ListView subCatListView;
    private SubCategorySelectionAdapterV2 mAdapter;
    private Location myLocation;
    private int radiusKm;
    View listHeaderViewParent;

    public SubCategorySelectionFragmentV2() {
        setLayoutVersion(2);
    }

    public static SubCategorySelectionFragmentV2 newInstance(SubCategoryListConfig config) {
        SubCategorySelectionFragmentV2 fragment = new SubCategorySelectionFragmentV2();
        injectConfig(fragment, config);
        return fragment;
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subcat_selection_v2, container, false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fetchLocation();
        // With no stored value the maximum view radius is used. Values below 0 or above the
        // maximum are replaced by it, and so is any value while no location is known; if the
        // maximum were 50, a stored 80 would become 50.
        radiusKm = Prefs.INSTANCE.getInt("newsAreaRadius", Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW);
        // fetchLocation first resets myLocation to null, so this check sees a location only if the
        // permission callback has already set one.
        if (myLocation == null || radiusKm < 0 || radiusKm > Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) {
            radiusKm = Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void fetchLocation() {
        myLocation = null;
        // The request is made only when isGrantedFetchLocation returns true and a context exists;
        // otherwise myLocation stays null.
        if (isGrantedFetchLocation() && getContext() != null) {

            PermissionRequest.newBuilder()
                    .fragment(this)
                    .requestedPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
                    .rationale("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer N\u00e4he anzeigen zu k\u00f6nnen")
                    .denialMessage("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer N\u00e4he anzeigen zu k\u00f6nnen.")
                    .callback(granted -> {
                        if (granted) {
                            // A location is stored only when permission is granted; on denial
                            // myLocation stays null.
                            myLocation = LocationHelper.INSTANCE.getLocation(60, 300);
                        }
                    })
                    .build()
                    .submit();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The slider's top end is labelled with the "all" text, because the maximum means no
        // radius limit.
        distanceRangeSlider.setHandleMax(true);
        distanceRangeSlider.setMaxTextRes(R.string.subcat_selection_range_slider_radius_all);
        distanceRangeSlider.setMaxValue(Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW);

        distanceRangeSlider.getSeekBar().setProgress(radiusKm);

        distanceRangeSlider.setLabelFormatStringRes(R.string.subcat_selection_distance_km_slider_label_format);
        distanceRangeSlider.setLabelText(radiusKm);
        distanceRangeSlider.setOnRangeSliderChangeListener(new RangeSlider.OnRangeSliderChangeListener() {
            @Override
            public void onChanged(final int newValue) {

                // Every change is saved at once, so the next onCreateView starts from it.
                radiusKm = newValue;
                Prefs.INSTANCE.putInt("newsAreaRadius", radiusKm);
                // Without a location no distance limit can apply: a new request starts, and a
                // radius below the maximum is pushed back to the maximum with an extra notice
                // appended.
                if (myLocation == null) {
                    fetchLocation();
                    String message = getString(R.string.all_error_no_location_found);
                    if (radiusKm < Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) {
                        distanceRangeSlider.getSeekBar().setProgress(Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW);
                        message = message + "\n" + getString(R.string.all_info_radius_set_to_max);
                    }
                    showNoticeShort(message);
                }
            }
        });

        // The same highlight colour goes to the header and to the adapter, so checked rows and a
        // checked header look alike.
        final int highlightBgColor = ContextCompat.getColor(getContext(), R.color.bg_accent_dark_transp);


        listHeaderViewParent = getActivity().getLayoutInflater().inflate(R.layout.lyt_header_subcatsel_list_v2, null);
        final View listHeaderView = listHeaderViewParent.findViewById(R.id.list_header_view);
        CheckBox headerCheckbox = (CheckBox) listHeaderViewParent.findViewById(R.id.checkbox);
        if (headerCheckbox != null) {
            // The header's first background follows the checkbox's state as inflated from the
            // layout.
            listHeaderView.setBackgroundColor(headerCheckbox.isChecked() ? highlightBgColor : Color.TRANSPARENT);
        }
        // isSelectable false keeps the header out of onItemClick; its own click listener below
        // handles it. It is added before setAdapter, which older Android versions require.
        subCatListView.addHeaderView(listHeaderViewParent, null, false);
        listHeaderViewParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until the adapter exists and the header holds a CheckBox. The
                // box is toggled before switchAll, so the adapter receives the new state, and the
                // background is then recoloured to match.
                if (mAdapter != null && v != null && v.findViewById(R.id.checkbox) instanceof CheckBox) {
                    final CheckBox box = (CheckBox) v.findViewById(R.id.checkbox);
                    box.toggle();
                    mAdapter.switchAll(box.isChecked());
                    if (box != null) {
                        listHeaderView.setBackgroundColor(box.isChecked() ? highlightBgColor : Color.TRANSPARENT);
                    }
                }
            }
        });

        subCatListView.setAdapter(createAdapter(highlightBgColor));

        subCatListView.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        fetchLocation();
    }

    /**
     * The adapter starts without data; rows come later through setData in onEventMainThread.
     * Keeping it in mAdapter is what showPois, onItemClick and the header listener rely on.
     */
    protected ListAdapter createAdapter(int highlightBgColor) {
        final Location location = myLocation;
        mAdapter = new SubCategorySelectionAdapterV2(getContext(), null, highlightBgColor);
        return mAdapter;
    }

    @Override
    protected void triggerContentLoading() {
        // Nothing loads without a config; the config's subcategory id selects what is loaded.
        if (getConfig() != null) {
            new LoadSubCategoriesLocalSyncIob(getConfig().subCategoryId());
        }
    }



    /**
     * Gathers the checked subcategory ids and opens either the AR view or the POI list, chosen by
     * the config's toAr flag. A null main category title becomes an empty string.
     */
    public void showPois(final View btn) {

        // Copying into a new list keeps later ticks in the adapter from changing the config being
        // built.
        final ArrayList itemList = new ArrayList<>(mAdapter.getCheckedSubCatIds());
        String title = "";
        if (getConfig().mainCategoryTitle() != null) {
            title = getConfig().mainCategoryTitle();
        }

        // The AR path uses fixed quantities, respectSelection false and filter parent 0; the list
        // path below uses filter parent 1.
        if (getConfig().toAr()) {
            MapAndArConfig config = MapAndArConfig.builder()
                    .mainCategoryId(getConfig().mainCategoryId())
                    .mainCategoryTitle(title)
                    .respectSelection(false)
                    .chosenSubCategoryIds(itemList)
                    .poiQty(3)
                    .overlayQty(3)
                    .defectQty(0)
                    .hidePOIs(getConfig().hidePOIs())
                    .hideOverlays(getConfig().hideOverlays())
                    .viewConfig(ViewConfig.just(TextX.safeString(R.string.title_augmented_reality)))
                    .geoConfig(getConfig().geoConfig())
                    .layout25FilterConfig(LayoutV25FilterConfig.builder().parent(0).build())
                    .build();

            EventBus.getDefault().post(new ShowArEvent(config, 0));
        } else {
            // The slider maximum means "all" on screen and is swapped for the API maximum; other
            // values go from km to metres. E.g. 20 km gives 20000, while the maximum gives
            // NEWSAREA_MAX_RADIUS_KM_API * 1000.
            final int radiusMax = radiusKm == Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW ? Flavor.NEWSAREA_MAX_RADIUS_KM_API * 1000 : radiusKm * 1000;

            PoiListConfig config = PoiListConfig.builder()
                    .mainCategoryId(getConfig().mainCategoryId())
                    .mainCategoryTitle(title)
                    .chosenSubCategoryIds(itemList)
                    .userLocation(myLocation)
                    .radiusMax(radiusMax)
                    .onlyOpenPois(false)
                    .parentTitle(getString(R.string.title_entries_format, getConfig().parentTitle()))
                    .hidePOIs(getConfig().hidePOIs())
                    .hideOverlays(getConfig().hideOverlays())
                    .geoConfig(getConfig().geoConfig())
                    .layout25FilterConfig(LayoutV25FilterConfig.builder().parent(1).build())
                    .build();

            // Posted sticky, so a subscriber that registers after the post still receives the
            // selection; the AR event above is posted plainly.
            EventBus.getDefault().postSticky(new SelectedSubCategoryEvent(config, 6));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Object itemAtPosition = parent.getItemAtPosition(position);
        // Only SubCategoryModel rows are handled; the adapter is given the inverted checked state
        // of the clicked model.
        if (itemAtPosition != null && itemAtPosition instanceof SubCategoryModel) {
            final SubCategoryModel model = (SubCategoryModel) itemAtPosition;
            mAdapter.updateEntry(model, !model.isChecked());
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LoadingSubCategoriesCompletedEvent event) {
        Logger fLog = LoggerFactory.getLogger(SubCategorySelectionFragmentV2.class);
        fLog.debug("onevent");
        // The payload is cast unchecked and assumed to be a list of RealmlessSubCategory.
        List<RealmlessSubCategory> itemList = (List<RealmlessSubCategory>) event.getPayload();
        if (itemList != null) {
            for (RealmlessSubCategory subCategory : itemList) {
                fLog.info(subCategory.toString());
            }
        }
        // A null or empty result shows the empty view, yet the result still goes to the adapter
        // and the loading indicator is hidden.
        if (itemList == null || itemList.size() == 0) {
            showEmptyView(R.string.sub_category_error_no_entries);
        }
        mAdapter.setData(SubCategoryModel.from(itemList));
        hideLoading();
    }
}
