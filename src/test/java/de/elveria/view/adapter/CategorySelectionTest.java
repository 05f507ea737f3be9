/*
 * Tests the category selection adapters on the categories a real map sync stores. The sync job
 * runs first, and the test waits for its completion event before anything is read. categories()
 * rebuilds the main-to-sub map from the local store on every call. Because of that, a new adapter
 * only sees ticks that were stored, not ticks held in an earlier adapter. The test unticks one
 * main category's sub categories one by one, then reads the ticks through the other adapter
 * version.
 */
package de.elveria.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import de.elveria.AppEvents;
import de.elveria.CityServerRule;
import de.elveria.entity.geoxl.RealmlessMainCategory;
import de.elveria.entity.geoxl.RealmlessSubCategory;
import de.elveria.event.PoiUpdateCompletedEvent;
import de.elveria.job.AppServersTest;
import de.elveria.job.SyncMapDataJob2;
import de.elveria.job.iob.LoadMainCategoriesLocalSyncIob;
import de.elveria.job.iob.LoadSubCategoriesLocalSyncIob;
import de.elveria.model.selection.MainCategoryModel;
import de.elveria.model.selection.SubCategoryModel;
import de.elveria.util.preferences.AllCategorySelectionPrefs;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

/**
 * The category selection of the map, list and AR screens, on the synced categories as the
 * selection screens build them: what is ticked is kept for the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CategorySelectionTest {

    @ClassRule
    public static final CityServerRule SERVER = new CityServerRule();

    @Rule
    public final AppEvents events = new AppEvents();

    private static TreeMap<MainCategoryModel, List<SubCategoryModel>> categories() {
        // Main categories are ordered by name, which fixes the group order the adapters see. Two
        // main categories with the same name would share one key, and the later put replaces the
        // earlier one.
        TreeMap<MainCategoryModel, List<SubCategoryModel>> map = new TreeMap<>(Comparator.comparing(MainCategoryModel::getName));
        List<RealmlessMainCategory> mainCategories = AppServersTest.loaded(callback -> new LoadMainCategoriesLocalSyncIob(callback));
        for (RealmlessMainCategory mainCategory : mainCategories) {
            // Sub categories are loaded per main category id, one local load each.
            List<RealmlessSubCategory> subCategories = AppServersTest.loaded(callback -> new LoadSubCategoriesLocalSyncIob(mainCategory.getId(), callback));
            map.put(MainCategoryModel.from(mainCategory), SubCategoryModel.from(subCategories));
        }
        return map;
    }

    @Test
    public void untickedSubCategoriesStayUntickedAndTheirMainCategoryWithThem() throws Throwable {
        new SyncMapDataJob2(101, 201, RuntimeEnvironment.getApplication()).onRun();
        // Waits for the sync's completion event, so the local store holds the categories before
        // they are read.
        events.await(PoiUpdateCompletedEvent.class);

        AllCategorySelectionAdapterV2 selection = new AllCategorySelectionAdapterV2(RuntimeEnvironment.getApplication(), categories(), Color.GRAY);
        // Stays -1 if no group is named "Sehenswertes"; the lookups below assume it was found.
        int sights = -1;
        for (int group = 0; group < selection.getGroupCount(); group++) {
            if ("Sehenswertes".equals(((MainCategoryModel) selection.getGroup(group)).getName())) {
                sights = group;
            }
        }
        // Unticking only the first child must leave the main category ticked.
        selection.updateSubCategory((SubCategoryModel) selection.getChild(sights, 0), false);
        assertTrue(AllCategorySelectionPrefs.getMainCategoryCheckedState(11, false));
        // Starts at 1 because child 0 was already unticked above.
        for (int child = 1; child < selection.getChildrenCount(sights); child++) {
            selection.updateSubCategory((SubCategoryModel) selection.getChild(sights, child), false);
        }
        assertFalse(AllCategorySelectionPrefs.getMainCategoryCheckedState(11, true));

        // the next selection screen reads the ticks back
        List<Integer> ticked = new AllCategorySelectionAdapterV1(categories()).getCheckedSubCatIds();
        // Sorted so the check does not depend on the order the adapter returns ids in.
        Collections.sort(ticked);
        assertEquals(List.of(1201, 1202, 2099, 55433), ticked);

        selection.checkAll(true);
        // 7 ticked after checkAll against 4 before: unticking all of "Sehenswertes" took three sub
        // categories away.
        assertEquals(7, new AllCategorySelectionAdapterV1(categories()).getCheckedSubCatIds().size());
    }
}
