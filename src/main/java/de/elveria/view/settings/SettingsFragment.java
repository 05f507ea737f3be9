/*
 * Shows the user settings screen: it loads the XML preference screen, then adds preferences built
 * in code for news-category push, region push and waste reminders, each only when its feature
 * check passes and its category exists in the XML. While the fragment is resumed it listens for
 * shared-preference changes. Turning region push on or off enables or disables two service
 * components and, when on, asks for location permission, starting the location service if granted
 * and switching the preference back off if denied. Waste-reminder and blackscreen-news changes
 * trigger one remote push-settings update per change. News categories whose names match a
 * configured list are dropped from the visible list, but their ids are kept as selectable values.
 */
package de.elveria.view.settings;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

import de.elveria.R;
import de.elveria.analytics.AnalyticManager;
import de.elveria.analytics.trackingdata.ScreenTrackingData;
import de.elveria.entity.geoxl.RealmlessMainCategory;
import de.elveria.entity.news.RealmlessArticleCategory;
import de.elveria.entity.waste.WasteDistrict;
import de.elveria.entity.waste.WasteType;
import de.elveria.entity.waste.WrappedWasteDistricts;
import de.elveria.entity.waste.WrappedWasteTypes;
import de.elveria.event.screenflow.ShowLicensesEvent;
import de.elveria.feature.push.PushModuleProvider;
import de.elveria.feature.push.data.PushPrefs;
import de.elveria.feature.regionpush.component.RegionPushDistanceCalcIntentService;
import de.elveria.feature.regionpush.component.RegionPushLocationService;
import de.elveria.job.iob.Callback;
import de.elveria.job.iob.LoadArticleCategoriesLocalSyncIob;
import de.elveria.job.iob.LoadMainCategoriesLocalSyncIob;
import de.elveria.model.settings.AutoSummaryListPreference;
import de.elveria.model.settings.AutoSummaryMultiSelectListPreference;
import de.elveria.util.Check;
import de.elveria.util.DisplayHelper;
import de.elveria.util.Flavor;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.util.preferences.Prefs;
import de.elveria.view.ToolbarChanger;
import de.elveria.view.ToolbarParams;
import de.elveria.view.ui.ListGroupPreference;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.LoggerFactory;

/**
 * Fragment to change user settings
 */
public class SettingsFragment extends FixedPreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener, ActivityCompat.OnRequestPermissionsResultCallback {

    public static final String TAG = SettingsFragment.class.getSimpleName();
    /**
     * Latest region-push switch state, read from shared preferences on each change of that key and
     * reset to false when location permission is denied; manageLocationPushServices reads it to
     * choose between starting and stopping the location service. It is not saved by the fragment
     * and starts as false.
     */
    boolean regionPushEnabled;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The layout params may be null or another type if the view is not yet attached; the
        // instanceof check then skips the margin change instead of failing on a cast.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        int actionBarSize = DisplayHelper.getActionBarHeightPx(getContext());
        // Pushes the list down by the action bar height in pixels so it sits below the toolbar,
        // while the left, right and bottom margins keep their current values.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(((ViewGroup.MarginLayoutParams) layoutParams).leftMargin, actionBarSize,
                    ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin, ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin);
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is registered here and removed in onPause, so onSharedPreferenceChanged
        // only runs while this fragment is resumed; changes made while it is paused are not seen.
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        getArguments();

        ToolbarParams toolbarParams = new ToolbarParams();

        String title = "";
        toolbarParams.setTitle(title);
        toolbarParams.setLogoDrawable(null);
        toolbarParams.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.toolbar_background_default)));
        toolbarParams.setElementMenuIconColor(ContextCompat.getColor(getContext(), R.color.toolbar_elements_default));
        toolbarParams.setElementActionIconColor(ContextCompat.getColor(getContext(), R.color.toolbar_elements_default));
        // The toolbar is restyled only when the host activity implements ToolbarChanger; otherwise
        // these params are built and then dropped.
        if (getActivity() instanceof ToolbarChanger) {
            ((ToolbarChanger) getActivity()).setToolbarParamsAndUpdate(toolbarParams);
        }

        ScreenTrackingData trackingData = new ScreenTrackingData(
                "" + "/Android", ""
        );

        AnalyticManager.track(0, trackingData);
    }

    @Override
    public void onPause() {
        super.onPause();

        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The XML screen must load first, because every block below looks up its category by key
        // in the screen this call creates.
        addPreferencesFromResource(R.xml.preferences);

        TypedValue newTheme = new TypedValue();
        // Resolves the activity theme's preferenceTheme attribute to a style resource. The wrapper
        // built from it styles the preferences created in code the same way as those inflated from
        // XML.
        getActivity().getTheme().resolveAttribute(R.attr.preferenceTheme, newTheme, true);
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), newTheme.resourceId);

        Preference openSourcePreference = findPreference(getString(R.string.pref_key_opensource_licenses));
        // The licenses entry may be missing from the XML, so the listener is attached only when it
        // exists.
        if (openSourcePreference != null) {
            openSourcePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // A sticky post stays on the bus, so a subscriber that registers after this
                    // click still receives the event; returning true marks the click as handled.
                    EventBus.getDefault().postSticky(new ShowLicensesEvent());
                    return true;
                }
            });
        }

        // Add Multicategorypush categories to settings
        if (Check.multiCategoryPush()) {
            PreferenceCategory blackscreenPushPreferenceCategory = (PreferenceCategory) getPreferenceScreen().findPreference(getString(R.string.pref_cat_key_blackscreen_push));
            if(blackscreenPushPreferenceCategory != null) {
                final ListGroupPreference blackscreenPushMainCategoriesPreference = new ListGroupPreference(contextThemeWrapper);
                blackscreenPushMainCategoriesPreference.setKey(getString(R.string.pref_key_blackscreen_push_main_category_filter));
                blackscreenPushMainCategoriesPreference.setTitle(getString(R.string.pref_title_blackscreen_push_main_category_filter));
                blackscreenPushMainCategoriesPreference.setDialogTitle(R.string.pref_title_blackscreen_push_main_category_filter);
                blackscreenPushMainCategoriesPreference.setPositiveButtonText(android.R.string.ok);
                LoadArticleCategoriesLocalSyncIob articleCategoriesLocalSyncIob = new LoadArticleCategoriesLocalSyncIob(new Callback<List<RealmlessArticleCategory>>() {
                    @Override
                    public void onSuccess(List<RealmlessArticleCategory> categories) {
                        if (categories != null) {
                            // Both helpers use the same case-insensitive name test, so each
                            // category ends up either in the visible list or in the hidden id
                            // list.
                            List<String> idsToHide = findCategoryIdsToHide(categories);
                            List<RealmlessArticleCategory> hiddenCategorys = hideCategories(categories);

                            // hidden ids stay selectable values without a visible entry
                            CharSequence[] entries = new CharSequence[hiddenCategorys.size()];
                            // Values are longer than entries. Example: 5 categories with 2
                            // matching the hide list give 3 entries and 5 values, where values 0
                            // to 2 are the visible ids in entry order and values 3 and 4 are the
                            // hidden ids.
                            CharSequence[] entryValues = new CharSequence[hiddenCategorys.size() + idsToHide.size()];
                            for (int i = 0; i < entries.length; i++) {
                                entries[i] = hiddenCategorys.get(i).getName();
                                entryValues[i] = String.valueOf(hiddenCategorys.get(i).getId());
                            }
                            for (int i = 0; i < idsToHide.size(); i++) {
                                entryValues[hiddenCategorys.size() + i] = idsToHide.get(i);
                            }

                            blackscreenPushMainCategoriesPreference.setEntries(entries);
                            blackscreenPushMainCategoriesPreference.setEntryValues(entryValues);
                            blackscreenPushMainCategoriesPreference.enableAllValues();
                            // The preference is added only after a non-null result, so a null list
                            // or an error leaves the category without this filter.
                            blackscreenPushPreferenceCategory.addPreference(blackscreenPushMainCategoriesPreference);

                            // The preference is looked up again by key after being added, then
                            // made dependent on the blackscreen news switch, so it is disabled
                            // whenever that switch is off.
                            getPreferenceScreen().findPreference(getString(R.string.pref_key_blackscreen_push_main_category_filter))
                                    .setDependency(getString(R.string.pref_key_blackscreen_news_push_active));

                        }
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                }, true);
            }
        }

        // update preferences if regionpush is enabled
        if (Check.regionPush()) {
            PreferenceCategory regionPushPreferenceCategory = (PreferenceCategory) getPreferenceScreen().findPreference(getString(R.string.pref_cat_key_region_push));
            if(regionPushPreferenceCategory != null) {
                final ListGroupPreference preferenceListGroup = new ListGroupPreference(contextThemeWrapper);
                preferenceListGroup.setKey(getString(R.string.pref_key_region_push_main_category_filter));
                preferenceListGroup.setTitle(getString(R.string.pref_title_region_push_main_category_filter));
                preferenceListGroup.setDialogTitle(R.string.pref_title_region_push_main_category_filter);
                preferenceListGroup.setPositiveButtonText(android.R.string.ok);
                LoadMainCategoriesLocalSyncIob loadMainCategoriesLocalSyncIob = new LoadMainCategoriesLocalSyncIob(new Callback<List<RealmlessMainCategory>>() {
                    @Override
                    public void onSuccess(List<RealmlessMainCategory> mainCategories) {
                        if (mainCategories != null) {
                            // Unlike the news filter, every main category is shown, and entry i
                            // and value i come from the same category.
                            CharSequence[] entries = new CharSequence[mainCategories.size()];
                            CharSequence[] entryValues = new CharSequence[mainCategories.size()];
                            for (int i = 0; i < mainCategories.size(); i++) {
                                entries[i] = mainCategories.get(i).getName();
                                entryValues[i] = String.valueOf(mainCategories.get(i).getId());
                            }

                            preferenceListGroup.setEntries(entries);
                            preferenceListGroup.setEntryValues(entryValues);
                            preferenceListGroup.enableAllValues();
                            regionPushPreferenceCategory.addPreference(preferenceListGroup);

                            // Makes the region filter dependent on the region-push switch, so it
                            // can only be edited while region push is on.
                            getPreferenceScreen().findPreference(getString(R.string.pref_key_region_push_main_category_filter)).setDependency(getString(R.string.pref_key_region_push_active));
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
            }
        }

        if (Check.wasteReminderPush()) {
            PreferenceCategory wasteReminderPreferenceCategory = (PreferenceCategory) getPreferenceScreen().findPreference(getString(R.string.pref_cat_key_wastereminder));
            if(wasteReminderPreferenceCategory != null) {

                // Defaults to false, so reminders stay off until the user turns them on.
                final SwitchPreferenceCompat wasteReminderActive = new SwitchPreferenceCompat(contextThemeWrapper);
                wasteReminderActive.setKey(getString(R.string.pref_key_wastereminder_active));
                wasteReminderActive.setTitle(getString(R.string.pref_title_wastereminder_active));
                wasteReminderActive.setDefaultValue(false);

                wasteReminderPreferenceCategory.addPreference(wasteReminderActive);


                final AutoSummaryListPreference wasteReminderTime = new AutoSummaryListPreference(contextThemeWrapper);
                wasteReminderTime.setEnabled(true);
                // With shouldDisableView, the time row is drawn greyed out whenever its dependency
                // on the active switch disables it.
                wasteReminderTime.setShouldDisableView(true);
                wasteReminderTime.setKey(getString(R.string.pref_key_wastereminder_time));
                wasteReminderTime.setTitle(R.string.pref_title_wastereminder_time);
                wasteReminderTime.setEntries(R.array.pref_entries_wastereminder_time);
                // The fixed values must match the entries array in
                // R.array.pref_entries_wastereminder_time in count and order, because entry i is
                // shown for value i.
                wasteReminderTime.setEntryValues(new CharSequence[]{
                        "daybefore", "eveningbefore"
                });
                wasteReminderTime.setDefaultValue("daybefore");
                wasteReminderTime.setDialogTitle(R.string.pref_title_wastereminder_time);
                wasteReminderPreferenceCategory.addPreference(wasteReminderTime);


                // Waste types are read from Prefs under "wasteTypes" with a null default. If
                // nothing is stored or the item list is null, the types preference is left out.
                WrappedWasteTypes wrappedWasteTypes = Prefs.INSTANCE.getObject("wasteTypes", WrappedWasteTypes.class, null);
                if (wrappedWasteTypes != null && wrappedWasteTypes.getItems() != null) {
                    List<WasteType> items = wrappedWasteTypes.getItems();
                    CharSequence[] entryValues = new CharSequence[items.size()];
                    CharSequence[] entries = new CharSequence[items.size()];
                    for (int i = 0; i < items.size(); i++) {
                        // Ids are stored as decimal strings. For example, a type with id 7 becomes
                        // the value "7" next to its name.
                        entryValues[i] = Integer.toString(items.get(i).getId());
                        entries[i] = items.get(i).getName();
                    }

                    ListGroupPreference wasteTypeCategory = new ListGroupPreference(contextThemeWrapper);
                    wasteTypeCategory.setKey(getString(R.string.pref_key_wastereminder_types));
                    wasteTypeCategory.setTitle(getString(R.string.pref_title_wastereminder_types));
                    wasteTypeCategory.setEntries(entries);
                    wasteTypeCategory.setEntryValues(entryValues);
                    wasteTypeCategory.enableAllValues();
                    wasteTypeCategory.setDialogTitle(R.string.pref_title_wastereminder_types);
                    wasteTypeCategory.setPositiveButtonText(android.R.string.ok);

                    wasteReminderPreferenceCategory.addPreference(wasteTypeCategory);
                }

                // Districts follow the same rule under "wasteDistricts": no stored list means no
                // district preference is added.
                WrappedWasteDistricts wrappedWasteDistricts = Prefs.INSTANCE.getObject("wasteDistricts", WrappedWasteDistricts.class, null);
                if (wrappedWasteDistricts != null && wrappedWasteDistricts.getItems() != null) {
                    List<WasteDistrict> items = wrappedWasteDistricts.getItems();
                    CharSequence[] entryValues = new CharSequence[items.size()];
                    CharSequence[] entries = new CharSequence[items.size()];
                    for (int i = 0; i < items.size(); i++) {
                        entryValues[i] = Integer.toString(items.get(i).getId());
                        entries[i] = items.get(i).getName();
                    }

                    // Districts use a multi-select list, and the selected ids are saved as a
                    // string set under the multi-districts key, which onSharedPreferenceChanged
                    // reads back.
                    AutoSummaryMultiSelectListPreference wasteDistrictPref = new AutoSummaryMultiSelectListPreference(contextThemeWrapper);
                    wasteDistrictPref.setKey(getString(R.string.pref_key_wastereminder_multi_districts));
                    wasteDistrictPref.setTitle(getString(R.string.pref_title_wastereminder_districts));
                    wasteDistrictPref.setEntries(entries);
                    wasteDistrictPref.setEntryValues(entryValues);
                    wasteDistrictPref.setDialogTitle(R.string.pref_title_wastereminder_districts);
                    wasteDistrictPref.setPositiveButtonText(android.R.string.ok);

                    wasteReminderPreferenceCategory.addPreference(wasteDistrictPref);
                }

                // Only the time preference is tied to the active switch. The types and district
                // preferences stay editable whether reminders are on or off.
                getPreferenceScreen().findPreference(getString(R.string.pref_key_wastereminder_time))
                        .setDependency(getString(R.string.pref_key_wastereminder_active));
            }
        }
    }

    /**
     * Returns the stored value. If none is stored yet, it first saves the first entry value and
     * returns that, so the entry values must not be empty.
     */
    private String getCurrentValueOrSetAndGetFirst(ListPreference preference) {
        String currentValue = preference.getValue();
        if (currentValue == null) {
            preference.setValue((String) preference.getEntryValues()[0]);
            currentValue = preference.getValue();
        }

        return currentValue;
    }

    /**
     * Shows the entry label that belongs to newValue as the summary. newValue must be one of the
     * entry values, because the index found is used directly on the entries array.
     */
    private void updateListSummary(ListPreference preference, String newValue) {
        int idx = preference.findIndexOfValue(newValue);
        preference.setSummary(preference.getEntries()[idx]);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        boolean doUpdate = false;
        if (Check.regionPush()) {
            // The other blocks below still run for this key, but only when their own key tests
            // match.
            if (key.equals(getString(R.string.pref_key_region_push_active))) {
                regionPushEnabled = sharedPreferences.getBoolean(getString(R.string.pref_key_region_push_active), false);
                // The component state follows the switch: ENABLED when on and DISABLED when off,
                // for both the location service and the distance calculation service.
                int state = regionPushEnabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

                ComponentName regionLocationService = new ComponentName(this.getContext(), RegionPushLocationService.class);
                ComponentName geoFenceGenerationIntentService = new ComponentName(this.getContext(), RegionPushDistanceCalcIntentService.class);
                // DONT_KILL_APP keeps the app process running while the component state changes.
                this.getContext().getPackageManager().setComponentEnabledSetting(regionLocationService, state, PackageManager.DONT_KILL_APP);
                this.getContext().getPackageManager().setComponentEnabledSetting(geoFenceGenerationIntentService, state, PackageManager.DONT_KILL_APP);

                // Permission is requested only when turning region push on. Turning it off only
                // disables the components here and does not stop a running location service.
                if (regionPushEnabled) { // need granted location permissions
                    PermissionRequest request = PermissionRequest.newBuilder()
                            .fragment(this)
                            .requestedPermissions(new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
                            .rationale("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen standortbezogene Pushnachrichten zu senden.")
                            .denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihren Standort auf der Karte anzuzeigen und Ihnen Objekte in Ihrer Nähe zu zeigen.")
                            .callback(granted -> {
                                LoggerFactory.getLogger(SettingsFragment.class).info("request granted? " + granted);
                                // When permission is granted, the location service is started
                                // through manageLocationPushServices. When it is denied, the
                                // stored value, the field and the visible switch are all set back
                                // to false so they agree with each other.
                                if (granted) {
                                    manageLocationPushServices();
                                } else {
                                    getPreferenceManager().getSharedPreferences().edit().putBoolean(getString(R.string.pref_key_region_push_active), false).apply();
                                    regionPushEnabled = false;
                                    ((SwitchPreferenceCompat) getPreferenceScreen().findPreference(getString(R.string.pref_key_region_push_active))).setChecked(false);
                                }
                            })
                            .build();
                    request.submit();
                }

            }
        }
        if (Check.pushService()){
            if (Check.wasteReminderPush()) {
                // An update is needed when the reminder switch itself changes, or when time,
                // districts or types change while reminders are on. Example: changing the reminder
                // time while reminders are off leaves doUpdate false, and no remote call is made.
                if (key.equals(getString(R.string.pref_key_wastereminder_active))
                        || (sharedPreferences.getBoolean(getString(R.string.pref_key_wastereminder_active), false)
                        && (key.equals(getString(R.string.pref_key_wastereminder_time))
                        || key.equals(getString(R.string.pref_key_wastereminder_multi_districts))
                        || key.equals(getString(R.string.pref_key_wastereminder_types)))
                )) {
                    doUpdate = true;
                }
            }
            if (Check.blackscreenNewsPush()) {
                // Same rule for blackscreen news: the switch itself, or the category filter while
                // the switch is on.
                if( key.equals(getString(R.string.pref_key_blackscreen_news_push_active))
                        || (sharedPreferences.getBoolean(getString(R.string.pref_key_blackscreen_news_push_active), false)
                        && (key.equals(getString(R.string.pref_key_blackscreen_push_main_category_filter))))) {
                    doUpdate = true;
                }
            }
            boolean wasteReminderActive = sharedPreferences.getBoolean(getString(R.string.pref_key_wastereminder_active), false);
            String wasteReminderTime = sharedPreferences.getString(getString(R.string.pref_key_wastereminder_time), "noTime");
            Set<String> wasteReminderMultiDistricts = new HashSet<>();
            wasteReminderMultiDistricts.add("noTypes");
            wasteReminderMultiDistricts = sharedPreferences.getStringSet(getString(R.string.pref_key_wastereminder_multi_districts), wasteReminderMultiDistricts);

            Set<String> wasteReminderTypes = new HashSet<>();
            wasteReminderTypes.add("noTypes");
            wasteReminderTypes = sharedPreferences.getStringSet(getString(R.string.pref_key_wastereminder_types), wasteReminderTypes);


            boolean blackscreenNewsActive = sharedPreferences.getBoolean(getString(R.string.pref_key_blackscreen_news_push_active), false);
            // doUpdate can be set by both blocks, but at most one remote update is sent per change
            // event, carrying the full push arguments built by PushPrefs.
            if (doUpdate) {
                PushModuleProvider.getPushModule(null).updatePushSettingsRemote(getContext(), PushPrefs.getPushArgs(getContext()));
            }
        }

    }

    private void manageLocationPushServices() {
        // This runs from the permission callback, when the fragment may already be detached. A
        // null context is logged and nothing is started or stopped.
        Context context = SettingsFragment.this.getContext();
        if (context == null) {
            LoggerFactory.getLogger(SettingsFragment.class).error("context is null");
            return;
        }
        Intent regionLocationServiceIntent = new Intent(context, RegionPushLocationService.class);
        if (regionPushEnabled) {
            // On API 26 and later, services started from the background must be started as
            // foreground services. Earlier versions use a plain start.
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(regionLocationServiceIntent);
            } else {
                context.startService(regionLocationServiceIntent);
            }
        } else {
            context.stopService(regionLocationServiceIntent);
        }
    }

    /**
     * Removes unneeded categories from the list, so in settings are just the relevant categories
     *
     * @param allCategorys The full list containing all categories
     * @return List which should be visible in the settings
     */
    List<RealmlessArticleCategory> hideCategories(List<RealmlessArticleCategory> allCategorys) {
        // Each configured string is a case-insensitive substring to match against category names,
        // and one match is enough to hide a category.
        String[] categoriesToHideArray = Flavor.getStringArray(R.array.cfg_multi_category_push_hide_from_settings_list);
        List<RealmlessArticleCategory> newCategoriesListToShow = new ArrayList<>();
        // Works on a copy, so the list passed in is left unchanged and can still be used by
        // findCategoryIdsToHide.
        for (RealmlessArticleCategory category : allCategorys) {
            newCategoriesListToShow.add(category);
        }

        for (RealmlessArticleCategory category : allCategorys) {
            for (String s : categoriesToHideArray) {
                // Category names must not be null. Example: with the configured string "sport", a
                // category named "Regional Sport" is removed because "REGIONAL SPORT" contains
                // "SPORT".
                if (category.getName().toUpperCase().contains(s.toUpperCase())) {
                    // remove(Object) removes the first element equal to category. If a category
                    // matches several strings, the later removals find nothing to remove.
                    newCategoriesListToShow.remove(category);
                }
            }
        }

        return newCategoriesListToShow;
    }

    /**
     * Searches the categories which has to be hidden and returns their ids
     *
     * @param allCategorys The full list containing all categories
     * @return List of ids which are undisplayed
     */
    List<String> findCategoryIdsToHide(List<RealmlessArticleCategory> allCategorys) {
        // Reads the same configured list as hideCategories, so the returned ids are exactly those
        // of the categories that method removes.
        String[] categoriesToHideArray = Flavor.getStringArray(R.array.cfg_multi_category_push_hide_from_settings_list);
        List<String> idsToHide = new ArrayList<>();

        for (RealmlessArticleCategory category : allCategorys) {
            for (String s : categoriesToHideArray) {
                if (category.getName().toUpperCase().contains(s.toUpperCase())) {
                    // Ids are added as decimal strings in input order, so they match the format of
                    // the visible entry values.
                    idsToHide.add(Integer.toString(category.getId()));
                    // Stops at the first matching string, so each category id is added only once
                    // even if several strings match its name.
                    break;
                }
            }
        }

        return idsToHide;
    }
}
