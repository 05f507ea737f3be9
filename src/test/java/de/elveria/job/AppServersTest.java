/*
 * Calls each remote job's onRun directly on the test thread against the local CityServer. The
 * outcome is read from the EventBus events that AppEvents records, so the tests assert on the
 * payload of the completion event. sync fills the default Realm, which the local loaders and the
 * elevation test then read. loaded turns a callback-based loader into a list. The push test waits
 * by idling the main looper rather than for an event.
 */
package de.elveria.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.elveria.AppEvents;
import de.elveria.CityServerRule;
import de.elveria.entity.gallery.GalleryItem;
import de.elveria.entity.geoxl.Elevation;
import de.elveria.entity.geoxl.RealmlessPoi;
import de.elveria.entity.geoxl.RealmlessSubCategory;
import de.elveria.entity.geoxl.realm.OverlaxRo;
import de.elveria.entity.waste.WastePickup;
import de.elveria.event.LoginSuccessfulEvent;
import de.elveria.event.PoiUpdateCompletedEvent;
import de.elveria.event.loading.LoadingElevationCompletedEvent;
import de.elveria.event.loading.LoadingGalleryItemsCompletedEvent;
import de.elveria.event.loading.LoadingWastePickupsCompletedEvent;
import de.elveria.event.loading.LoadingWeatherCompletedEvent;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.feature.push.DefaultPushModule;
import de.elveria.feature.push.data.PushPrefs;
import de.elveria.job.iob.Callback;
import de.elveria.job.iob.LoadPoisLocalSyncIob;
import de.elveria.job.iob.LoadSubCategoriesLocalSyncIob;
import de.elveria.model.geoxl.OverlaxPinPm;
import de.elveria.model.weather.WeatherPm;
import de.elveria.util.Hasher;
import de.elveria.util.RealmHelper;
import de.elveria.util.preferences.AllCategorySelectionPrefs;

import io.realm.Realm;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A job of each server interface, run against the server stand-in with the sample data.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServersTest {

    /**
     * A class rule, so one server serves every test in this class; the per-test AppEvents rule
     * resets the preferences and the event list.
     */
    @ClassRule
    public static final CityServerRule SERVERS = new CityServerRule();

    @Rule
    public final AppEvents events = new AppEvents();

    /**
     * What a local loader hands its callback.
     */
    public static <T> List<T> loaded(java.util.function.Consumer<Callback<List<T>>> loader) {
        // loaded returns this list as it stands when accept returns, so only items the loader
        // delivers before its construction finishes are counted.
        List<T> result = new ArrayList<>();
        loader.accept(new Callback<List<T>>() {
            @Override
            public void onSuccess(List<T> items) {
                result.addAll(items);
            }

            @Override
            public void onError(String message) {
                // Turns a loader's failure into a test failure that carries its message.
                throw new AssertionError(message);
            }
        });
        return result;
    }

    private void sync() throws Throwable {
        // Runs outside any job queue, so an exception from the job fails the test directly. The
        // following await also advances the main looper, so a completion posted there still
        // arrives.
        new SyncMapDataJob2(101, 201, RuntimeEnvironment.getApplication()).onRun();
        events.await(PoiUpdateCompletedEvent.class);
    }

    @Test
    public void mapSyncStoresTheRealmForTheLocalLoaders() throws Throwable {
        sync();

        List<RealmlessSubCategory> sights = loaded(callback -> new LoadSubCategoriesLocalSyncIob(11, callback));
        List<String> names = new ArrayList<>();
        sights.forEach(subCategory -> names.add(subCategory.getName()));
        // The names are sorted before comparing, so the test does not depend on the order in which
        // the loader returns them.
        Collections.sort(names);
        assertEquals(List.of("Kirchen", "Museen", "Rundwege"), names);

        List<RealmlessPoi> churches = loaded(callback -> new LoadPoisLocalSyncIob(3, null, List.of(1101), false, null, null, -1, null, null, callback));
        List<String> poiNames = new ArrayList<>();
        churches.forEach(poi -> poiNames.add(poi.getName()));
        // Sorted again, so only which places come back is checked, not their order.
        Collections.sort(poiNames);
        assertEquals(List.of("Aussichtsturm", "St. Lorenz"), poiNames);

        assertTrue(AllCategorySelectionPrefs.getSubCategoryCheckedState(1101, false));
    }

    @Test
    public void elevationOfAnOverlaysPins() throws Throwable {
        sync();
        Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
        // The overlay is read from the Realm that sync has just filled, and its pins are turned
        // into OverlaxPinPm values for the job.
        OverlaxRo trail = realm.where(OverlaxRo.class).equalTo("id", 31).findFirst();

        new LoadElevationRemoteJob(OverlaxPinPm.createList(trail.getPinList()), "key").onRun();

        List<Double> heights = new ArrayList<>();
        for (Elevation elevation : events.await(LoadingElevationCompletedEvent.class).getPayload().getresults()) {
            heights.add(elevation.getElevation());
        }
        // The heights stay in the order the result lists them, so this checks their order as well
        // as their values.
        assertEquals(List.of(315.0, 309.0, 312.0, 355.0), heights);
    }

    @Test
    public void wastePickupsOfTheChosenTypesAndDistrictWithinTheDays() throws Throwable {
        // The test then checks every pickup for district, for a type among the ones asked for (1
        // and 3), and for a date inside the 28 days.
        new LoadWastePickupsRemoteJob2(101, 301, new int[]{1, 3}, new int[]{12}, 28).onRun();

        List<WastePickup> pickups = events.await(LoadingWastePickupsCompletedEvent.class).getPayload().getItems();
        // At least two pickups, so the ordering check compares something.
        assertTrue(pickups.size() >= 2);
        // Dates are compared as text against LocalDate's ISO form, which matches date order only
        // if getDate uses the same yyyy-MM-dd form. previous starts as the empty string, so the
        // first pickup always passes the lower bound.
        String last = LocalDate.now().plusDays(28).toString();
        String previous = "";
        for (WastePickup pickup : pickups) {
            assertEquals("Nordstadt", pickup.getDistrictName());
            assertTrue(pickup.getWasteTypeId() == 1 || pickup.getWasteTypeId() == 3);
            assertTrue(pickup.getDate().compareTo(previous) >= 0 && pickup.getDate().compareTo(last) <= 0);
            previous = pickup.getDate();
        }
    }

    @Test
    public void defectLoginOnlyWithTheRegisteredPasswordHash() throws Throwable {
        // The password goes out as the lowercase SHA-1 hex of its bytes.
        new LoginDefectsRemoteJob(401, "anna@musterstadt.example", Hasher.getSHA1("Sonnenblume7".getBytes())).onRun();
        assertEquals(1, events.await(LoginSuccessfulEvent.class).getUserId());

        // Only the first letter's case differs from the login above. The hash therefore differs,
        // and the job must report failure; await takes any subclass of BaseLoadingFailedEvent.
        new LoginDefectsRemoteJob(401, "anna@musterstadt.example", Hasher.getSHA1("sonnenblume7".getBytes())).onRun();
        events.await(BaseLoadingFailedEvent.class);
    }

    @Test
    public void galleriesOfTheModule() throws Throwable {
        new LoadGalleryItemsRemoteJob(701).onRun();

        List<String> titles = new ArrayList<>();
        for (GalleryItem item : events.await(LoadingGalleryItemsCompletedEvent.class).getPayload().getGalleryItemList()) {
            titles.add(item.getTitle());
        }
        // Compared as a list, so the server's order of the items is kept.
        assertEquals(List.of("Winter in der Altstadt", "Blick vom Turm"), titles);
    }

    @Test
    public void weatherOfTheNearestStation() throws Throwable {
        new LoadWeatherRemoteJob2(49.59, 11.29).onRun();

        WeatherPm weather = events.await(LoadingWeatherCompletedEvent.class).getPayload();
        // A tolerance of 0.001 absorbs floating-point conversion of the temperature.
        assertEquals(-1.0, weather.temperature(), 0.001);
        assertEquals("leichter Schneefall", weather.description());
    }

    @Test
    public void pushRegistrationOfANewTokenIsStoredWhenTheBackendTakesIt() throws Throwable {
        // the app registers at its start already; that answer comes first
        idle(2000);
        PushPrefs.setNewToken("token-42");
        // The new token is stored first, so manage finds a token that differs from the backend
        // one.
        DefaultPushModule.INSTANCE.manage(RuntimeEnvironment.getApplication());

        idle(2000);
        // The backend token changes only after the server's answer has been handled on the main
        // looper, hence the second wait.
        assertEquals("token-42", PushPrefs.getBackendToken());
    }

    private static void idle(long millis) throws InterruptedException {
        // Runs the main looper's due tasks and then sleeps 20 ms, until the given wall-clock time
        // has passed. Unlike AppEvents.await it never advances the looper's clock, so delayed
        // tasks that are not yet due stay queued.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
