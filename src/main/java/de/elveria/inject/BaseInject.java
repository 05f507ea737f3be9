/*
 * Chooses which Fragment implementation to build for each app screen from integer layout-version
 * resources read through Flavor. Most screens switch on the general layout version, while the
 * homescreen, the article screens and event details each read their own resource. A value outside
 * a screen's cases throws the one shared static exception. Several screens map both versions to
 * the same class, the AR-game and sales screens take no version at all, and the image config hooks
 * return null in this class.
 */
package de.elveria.inject;

import androidx.fragment.app.Fragment;

import de.elveria.R;
import de.elveria.config.ARGameDetailedConfig;
import de.elveria.config.ARGameListConfig;
import de.elveria.config.ARGameListHistoryConfig;
import de.elveria.config.ARGameLoginConfig;
import de.elveria.config.ARGameRegistrationConfig;
import de.elveria.config.ARGameShoppingItemListConfig;
import de.elveria.config.ARGameUserSettingsConfig;
import de.elveria.config.AllCategorySelectionConfig;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.config.ArticleListConfig;
import de.elveria.config.DefectCreationConfig;
import de.elveria.config.DefectDetailedConfig;
import de.elveria.config.DefectListConfig;
import de.elveria.config.DefectSettingLoginConfig;
import de.elveria.config.DefectSettingRegisterConfig;
import de.elveria.config.EventDetailedConfig;
import de.elveria.config.EventListConfig;
import de.elveria.config.HomescreenConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.NewsAreaArticleListConfig;
import de.elveria.config.OverlayDetailedConfig;
import de.elveria.config.PoiDetailedConfig;
import de.elveria.config.PoiListConfig;
import de.elveria.config.SalesInviteConfig;
import de.elveria.config.SubCategoryListConfig;
import de.elveria.config.WastePickupListConfig;
import de.elveria.sales.SalesInviteFragment;
import de.elveria.util.Flavor;
import de.elveria.util.ImageX;
import de.elveria.view.ARGameDetailedFragmentV2;
import de.elveria.view.ARGameHistoryListFragment;
import de.elveria.view.ARGameListFragmentV2;
import de.elveria.view.ARGameLoginFragment;
import de.elveria.view.ARGameRegistrationFragment;
import de.elveria.view.ARGameShoppingItemListFragment;
import de.elveria.view.ARGameUserSettingsFragment;
import de.elveria.view.AllCategorySelectionFragmentV1;
import de.elveria.view.AllCategorySelectionFragmentV2;
import de.elveria.view.ArticleDetailedFragmentV1;
import de.elveria.view.ArticleDetailedFragmentV25;
import de.elveria.view.ArticleListFragmentV1;
import de.elveria.view.ArticleListFragmentV2;
import de.elveria.view.DefectCreationFragmentV1;
import de.elveria.view.DefectCreationFragmentV2;
import de.elveria.view.DefectDetailedFragmentV1;
import de.elveria.view.DefectDetailedFragmentV2;
import de.elveria.view.DefectListFragmentV1;
import de.elveria.view.DefectListFragmentV2;
import de.elveria.view.DefectSettingLoginFragmentV1;
import de.elveria.view.DefectSettingLoginFragmentV2;
import de.elveria.view.DefectSettingRegisterFragmentV1;
import de.elveria.view.DefectSettingRegisterFragmentV2;
import de.elveria.view.EventDetailedFragmentV1;
import de.elveria.view.EventDetailedFragmentV2;
import de.elveria.view.EventListFragmentV1;
import de.elveria.view.EventListFragmentV2;
import de.elveria.view.HomescreenGridFragmentV1;
import de.elveria.view.HomescreenGridFragmentV2;
import de.elveria.view.HomescreenGridFragmentV3;
import de.elveria.view.MapFragmentCm;
import de.elveria.view.MapFragmentV25;
import de.elveria.view.NewsAreaArticleListFragmentV1;
import de.elveria.view.NewsAreaArticleListFragmentV2;
import de.elveria.view.OverlayDetailedFragmentV25;
import de.elveria.view.PoiDetailedFragmentV25;
import de.elveria.view.PoiListFragmentV1;
import de.elveria.view.PoiListFragmentV25;
import de.elveria.view.SubCategorySelectionFragmentV1;
import de.elveria.view.SubCategorySelectionFragmentV2;
import de.elveria.view.WastePickupListFragmentV1;
import de.elveria.view.WastePickupListFragmentV2;

public abstract class BaseInject {

    /**
     * Reads the resource on every call rather than caching it, so each factory call sees the
     * current flavor value.
     */
    protected static int getLayoutVersion() {
        return Flavor.getInt(R.integer.cfg_layout_version);
    }

    /**
     * Shared by the article list and article detail screens, so both change layout together.
     */
    protected static int getArticleListLayoutVersion() {
        return Flavor.getInt(R.integer.cfg_article_list_layout_version);
    }

    /**
     * Created once when the class loads, so Flavor must resolve resources by then, and the message
     * always shows the general layout version of that moment. For example, with cfg_layout_version
     * 2 and cfg_layout_version_homescreen 4, the homescreen call throws "layout version not
     * supported: 2". The same instance, with its load-time stack trace, is thrown every time.
     */
    public static RuntimeException INVALID_LAYOUT_VERSION_EXCEPTION = new RuntimeException("layout version not supported: " + getLayoutVersion());

    /**
     * The homescreen has its own resource and is the only screen with three accepted versions (1
     * to 3).
     */
    public Fragment getHomescreenGridFragment(HomescreenConfig cfg) {
        switch (Flavor.getInt(R.integer.cfg_layout_version_homescreen)) {
            case 1:
                return HomescreenGridFragmentV1.newInstance(cfg);
            case 2:
                return HomescreenGridFragmentV2.newInstance(cfg);
            case 3:
                return HomescreenGridFragmentV3.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * Version 2 of the article list resource selects the V25 detail class, not a V2 class.
     */
    public Fragment getArticleDetailedFragment(ArticleDetailedConfig cfg) {
        switch (getArticleListLayoutVersion()) {
            case 1:
                return ArticleDetailedFragmentV1.newInstance(cfg);
            case 2:
                return ArticleDetailedFragmentV25.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * Uses the same article-specific resource as the detail screen, not the general layout
     * version.
     */
    public Fragment getArticleListFragment(ArticleListConfig cfg) {
        switch (getArticleListLayoutVersion()) {
            case 1:
                return ArticleListFragmentV1.newInstance(cfg);
            case 2:
                return ArticleListFragmentV2.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * Switches on the general layout version, accepting only 1 or 2.
     */
    public Fragment getNewsAreaArticleListFragment(NewsAreaArticleListConfig cfg) {
        switch (getLayoutVersion()) {
            case 1:
                return NewsAreaArticleListFragmentV1.newInstance(cfg);
            case 2:
                return NewsAreaArticleListFragmentV2.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    public Fragment getEventListFragment(EventListConfig cfg) {
        switch (getLayoutVersion()) {
            case 1:
                return EventListFragmentV1.newInstance(cfg);
            case 2:
                return EventListFragmentV2.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * Event details read a separate resource, so their layout can differ from the event list,
     * which uses the general version.
     */
    public Fragment getEventDetailedFragment(EventDetailedConfig cfg) {
        int eventLayoutVersion = de.elveria.util.Flavor.getInt(R.integer.cfg_event_detailed_layout_version);

        switch (eventLayoutVersion) {
            case 1:
                return EventDetailedFragmentV1.newInstance(cfg);
            case 2:
                return EventDetailedFragmentV2.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * Version 2 selects the V25 list class.
     */
    public Fragment getPoiListFragment(PoiListConfig cfg) {
        switch (getLayoutVersion()) {
            case 1:
                return PoiListFragmentV1.newInstance(cfg);
            case 2:
                return PoiListFragmentV25.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * Both accepted versions return the same V25 class; the switch still rejects any other value
     * with the shared exception.
     */
    public Fragment getPoiDetailedFragment(PoiDetailedConfig cfg) {
        switch (getLayoutVersion()) {
            case 1:
                return PoiDetailedFragmentV25.newInstance(cfg);
            case 2:
                return PoiDetailedFragmentV25.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * Like the POI detail screen, versions 1 and 2 both yield the V25 class, and other values
     * throw.
     */
    public Fragment getOverlayDetailedFragment(OverlayDetailedConfig cfg) {
        switch (getLayoutVersion()) {
            case 1:
                return OverlayDetailedFragmentV25.newInstance(cfg);
            case 2:
                return OverlayDetailedFragmentV25.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * Version 1 selects the Cm map class and version 2 the V25 class; both receive the same
     * map-and-AR config.
     */
    public Fragment getMapFragment(MapAndArConfig cfg) {
        switch (getLayoutVersion()) {
            case 1:
                return MapFragmentCm.newInstance(cfg);
            case 2:
                return MapFragmentV25.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * General layout version: 1 selects V1 and 2 selects V2; anything else throws.
     */
    public Fragment getAllCategorySelectionFragment(AllCategorySelectionConfig cfg) {
        switch (getLayoutVersion()) {
            case 1:
                return AllCategorySelectionFragmentV1.newInstance(cfg);
            case 2:
                return AllCategorySelectionFragmentV2.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * Same version mapping as the all-category screen, applied to the subcategory selection.
     */
    public Fragment getSubCategorySelectionFragment(SubCategoryListConfig cfg) {
        switch (getLayoutVersion()) {
            case 1:
                return SubCategorySelectionFragmentV1.newInstance(cfg);
            case 2:
                return SubCategorySelectionFragmentV2.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * The defect setting screens follow the general version with matching V1 and V2 classes.
     */
    public Fragment getDefectSettingLoginFragment(DefectSettingLoginConfig cfg) {
        switch (getLayoutVersion()) {
            case 1:
                return DefectSettingLoginFragmentV1.newInstance(cfg);
            case 2:
                return DefectSettingLoginFragmentV2.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * Registration follows the same version as login, so both defect setting screens always share
     * a layout generation.
     */
    public Fragment getDefectSettingRegisterFragment(DefectSettingRegisterConfig cfg) {
        switch (getLayoutVersion()) {
            case 1:
                return DefectSettingRegisterFragmentV1.newInstance(cfg);
            case 2:
                return DefectSettingRegisterFragmentV2.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * The defect list uses the general version, with V1 or V2 chosen directly from it.
     */
    public Fragment getDefectListFragment(DefectListConfig cfg) {
        switch (getLayoutVersion()) {
            case 1:
                return DefectListFragmentV1.newInstance(cfg);
            case 2:
                return DefectListFragmentV2.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * The defect detail uses the same mapping as the defect list, so list and detail stay
     * consistent.
     */
    public Fragment getDefectDetailedFragment(DefectDetailedConfig cfg) {
        switch (getLayoutVersion()) {
            case 1:
                return DefectDetailedFragmentV1.newInstance(cfg);
            case 2:
                return DefectDetailedFragmentV2.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * Defect creation uses the same general version as the rest of the defect screens.
     */
    public Fragment getDefectCreationFragment(DefectCreationConfig cfg) {
        switch (getLayoutVersion()) {
            case 1:
                return DefectCreationFragmentV1.newInstance(cfg);
            case 2:
                return DefectCreationFragmentV2.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * The waste pickup list maps version 1 to V1 and version 2 to V2.
     */
    public Fragment getWastePickupListFragment(WastePickupListConfig cfg) {
        switch (getLayoutVersion()) {
            case 1:
                return WastePickupListFragmentV1.newInstance(cfg);
            case 2:
                return WastePickupListFragmentV2.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * Both accepted versions return the V2 game list class; the switch only serves to reject
     * unsupported values.
     */
    public Fragment getGameListFragment(ARGameListConfig cfg) {
        switch (getLayoutVersion()) {
            case 1:
                return ARGameListFragmentV2.newInstance(cfg);
            case 2:
                return ARGameListFragmentV2.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * Like the game list, versions 1 and 2 both return the V2 detail class.
     */
    public Fragment getGameDetailedFragment(ARGameDetailedConfig cfg) {
        switch (getLayoutVersion()) {
            case 1:
                return ARGameDetailedFragmentV2.newInstance(cfg);
            case 2:
                return ARGameDetailedFragmentV2.newInstance(cfg);
            default:
                throw INVALID_LAYOUT_VERSION_EXCEPTION;
        }
    }

    /**
     * No version switch here, so this screen is built for any layout version, including ones the
     * other screens reject.
     */
    public Fragment getARGameUserSettingsFragment(ARGameUserSettingsConfig cfg) {
        return ARGameUserSettingsFragment.newInstance(cfg);
    }

    /**
     * The login screen ignores layout versions and always returns the same class.
     */
    public Fragment getARGameLoginFragment(ARGameLoginConfig cfg) {
        return ARGameLoginFragment.newInstance(cfg);
    }

    /**
     * Always builds the one registration class regardless of configuration.
     */
    public Fragment getARGameRegistrationFragment(ARGameRegistrationConfig cfg) {
        return ARGameRegistrationFragment.newInstance(cfg);
    }

    /**
     * Unversioned, like the other AR-game account screens.
     */
    public Fragment getARGameHistoryListFragment(ARGameListHistoryConfig cfg) {
        return ARGameHistoryListFragment.newInstance(cfg);
    }


    /**
     * Unversioned; the config passes straight to the fragment's factory.
     */
    public Fragment getARGameShoppingItemListFragment(ARGameShoppingItemListConfig cfg) {
        return ARGameShoppingItemListFragment.newInstance(cfg);
    }

    /**
     * The sales invite screen has a single implementation, independent of any layout version.
     */
    public Fragment getSalesInviteFragment(SalesInviteConfig cfg) {
        return SalesInviteFragment.newInstance(cfg);
    }

    /**
     * Returns null for every id in this class, so callers must handle a missing crop config.
     */
    public ImageX.CropConfig getImageCropConfig(String imageCropConfigId) {
        return null;
    }

    /**
     * Returns null for every id in this class, the same as the crop config hook.
     */
    public ImageX.OverImageConfig getImageOverImageConfig(String imageOverImageConfigId) {
        return null;
    }

}
