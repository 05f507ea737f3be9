/*
 * Drives the places screens through the AppDevice rule against the class-wide CityServerRule, and
 * every test first calls signInAndLoad. Each test sends commands with play and then checks what
 * the screen shows, through texts, view bounds, marker titles or views found by id. Where no
 * visible text tells the state, the tests read private fields by name with ReflectionHelpers: the
 * AR renderer's drawable lists and the map fragment's GoogleMap. The opening-hours check works out
 * from the test's own clock whether the shop should be open right now.
 */
package de.elveria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;

import de.elveria.AppDevice;
import de.elveria.CityServerRule;
import de.elveria.R;
import de.zennenix.area.AREAModel.AREATrail;
import de.zennenix.area.AREAModel.AREATrailStore;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;

/**
 * Places: the lists, a place's detail, the map with its markers, a trail's detail and the places
 * nearby, from the start with the sample data, on a device at the town's centre.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    /**
     * One server is shared by all tests of the class, so any state it keeps between requests
     * carries from one test to the next.
     */
    @ClassRule
    public static final CityServerRule SERVER = new CityServerRule();

    @Rule
    public final AppDevice device = new AppDevice(300);

    /**
     * Reads GLSurfaceView's private renderer field from the AR view's surface. It is looked up
     * again on every call, so it always reflects the activity that is current at that moment.
     */
    private GLSurfaceView.Renderer renderer() {
        return ReflectionHelpers.getField(device.current().findViewById(R.id.area_20_main_fragment_gl_surface_view), "mRenderer");
    }

    /**
     * How many trails ("drawTOUR") or areas ("drawPLANE") the AR view's renderer draws.
     */
    private int drawn(String drawables) {
        // The field named by drawables is cast to List of unknown type and only its size is used.
        // A wrong name or a field that is not a list fails the test here.
        return ((List<?>) ReflectionHelpers.getField(renderer(), drawables)).size();
    }

    private String text(int id) {
        // The cast assumes the view with this id is a TextView on the current activity.
        return ((TextView) device.current().findViewById(id)).getText().toString();
    }

    @Test
    public void shoppingListsTheShopsAndAShopsDetailItsHoursAndWhetherItIsOpen() {
        device.signInAndLoad();
        device.play("tap Einkaufen");
        // the list right under the app bar, which lies over the screen
        assertEquals(device.bounds(R.id.toolbar).bottom, device.bounds(R.id.frame_container_layout).top);
        List<String> shops = device.texts();
        // The list itself is the assertion message, so a failure shows which shops were actually
        // listed.
        assertTrue(shops.toString(), shops.contains("Buchhandlung am Markt") && shops.contains("Stadt-Apotheke"));
        // A church must not appear among the shops, so the list is filtered by category and not
        // just every place.
        assertFalse(shops.contains("St. Lorenz"));

        device.play("tap Buchhandlung am Markt");
        assertEquals("09:00 – 18:30", text(R.id.poi_detailed_opening_times_monday));
        assertEquals("09:00 – 14:00", text(R.id.poi_detailed_opening_times_saturday));
        assertEquals("geschlossen", text(R.id.poi_detailed_opening_times_sunday));
        // open on weekdays from 9 to 18:30, on Saturdays from 9 to 14
        LocalDateTime now = LocalDateTime.now();
        // Saturday closes at 14:00 and every other day at 18:30. Sunday is ruled out by the next
        // line before this value matters.
        LocalTime closing = now.getDayOfWeek() == DayOfWeek.SATURDAY ? LocalTime.of(14, 0) : LocalTime.of(18, 30);
        // A worked case: on a Saturday at 15:00, closing is 14:00 and 15:00 is not before it, so
        // open is false. On a Tuesday at 09:00, 09:00 is not before 09:00 and is before 18:30, so
        // open is true.
        boolean open = now.getDayOfWeek() != DayOfWeek.SUNDAY && !now.toLocalTime().isBefore(LocalTime.of(9, 0)) && now.toLocalTime().isBefore(closing);
        String status = text(R.id.poi_detailed_opening_times_indicator);
        // The status must start with one of the two open wordings exactly when open is true. The
        // status text is the message, so a failure shows what was displayed.
        assertEquals(status, open, status.startsWith("derzeit geöffnet") || status.startsWith("schließt bald"));
    }

    @Test
    public void chosenCategoriesAsAListAndAsAMapWithAMarkerForEachPlaceAndAMarkersDetail() {
        device.signInAndLoad();
        device.play("tap Orte nach Auswahl");
        device.play("tap Fertig");
        List<String> places = device.texts();
        // indexOf gives -1 for a missing entry. The test relies on both names being present for
        // the order check to mean anything.
        assertTrue(places.toString(), places.indexOf("Altstadt-Rundweg") < places.indexOf("Aussichtsturm"));

        device.play("back");
        device.play("back");
        device.play("drawer");
        device.play("tap Karte nach Auswahl");
        device.play("tap Fertig");
        // a trail has a marker at its start and one at its end
        assertEquals(List.of("Altstadt-Rundweg", "Altstadt-Rundweg", "Aussichtsturm", "Buchhandlung am Markt", "Neuer Brunnen am Markt",
                "St. Lorenz", "Stadt-Apotheke", "Stadtmuseum", "Stadtpark"), device.markerTitles());
        // the layer switch still works once the AR view opened over the map is closed again
        device.play("tap In der Umgebung");
        // Coming back from the AR view is the situation being tested; the map type is read only
        // after this.
        device.play("back");
        Fragment map = ((AppCompatActivity) device.current()).getSupportFragmentManager().findFragmentById(R.id.container);
        // The map fragment's private field named map, read by reflection, because its map type
        // shows up in no text.
        GoogleMap googleMap = ReflectionHelpers.getField(map, "map");
        int mapType = googleMap.getMapType();
        device.play("tap @id/layer_switch");
        // Only a change is required, not a particular target type.
        assertNotEquals(mapType, googleMap.getMapType());

        device.play("marker St. Lorenz");
        // The marker's info text joins name, street, postcode and town into one string.
        assertTrue(device.texts().contains("St. Lorenz Lorenzer Platz 1 90403 Musterstadt"));
        device.play("tap Details");
        assertEquals("St. Lorenz", text(R.id.poi_detailed_title_tv));
    }

    @Test
    public void trailDetailShowsItsElevationRangeAndTheArViewTheTrail() {
        device.signInAndLoad();
        device.play("tap Sehenswertes");
        device.play("tap Kirchen");
        device.play("tap Museen");
        device.play("tap Fertig");
        assertFalse(device.texts().contains("St. Lorenz"));

        device.play("tap Altstadt-Rundweg");
        List<String> trail = device.texts();
        assertTrue(trail.toString(), trail.contains("Altstadt-Rundweg") && trail.contains("309m - 355m"));

        // in the AR view, from its start over three points to its end
        device.play("tap Umgebung");
        // The trail store is a singleton read right after the AR view opens, so it holds what that
        // view loaded.
        List<AREATrail> trails = AREATrailStore.getInstance().getStore();
        assertEquals(1, trails.size());
        // drawn, with all its points, also again on a new surface, as after the screen was paused
        for (int surface = 1; surface <= 2; surface++) {
            assertEquals("surface " + surface, 1, drawn("drawTOUR"));
            assertEquals(4, trails.get(0).getPois().size());
            // Null GL arguments are enough here; the test depends on the renderer not using them
            // on these paths.
            renderer().onSurfaceCreated(null, null);
            renderer().onDrawFrame(null);
        }
    }

    @Test
    public void nearbyHintsMakeThePlacesInRangeTheVisits() {
        device.signInAndLoad();
        device.play("tap Einstellungen");
        device.play("tap Hinweise auf Orte in der Nähe");
        device.play("back");
        device.play("drawer");
        device.play("tap Startseite");
        device.play("menu Orte in der Nähe");

        // the points within 200 m of the town's centre
        List<String> visits = device.texts();
        // Takes everything after the clear-all button. If that button were missing, indexOf gives
        // -1, +1 gives 0, and the whole screen would be compared.
        List<String> places = visits.subList(visits.indexOf("Alle entfernen") + 1, visits.size());
        // Each place is preceded by its own remove button, so the list alternates button and name.
        assertEquals(List.of("Entfernen", "St. Lorenz", "Entfernen", "Buchhandlung am Markt", "Entfernen", "Stadt-Apotheke",
                "Entfernen", "Neuer Brunnen am Markt"), places);
        // the panel lies below the app bar, whose item closes it again
        assertEquals(device.bounds(R.id.toolbar).bottom, device.bounds(R.id.visits_panel_view).top);
        device.play("menu Orte in der Nähe");
        // The same menu entry that opened the panel closes it. isShown is false once the panel or
        // any ancestor is not visible.
        assertFalse(device.current().findViewById(R.id.visits_panel_view).isShown());

        // after the app was left and resumed, walking up to the tower, 440 m away, brings its hint
        device.play("drawer");
        device.play("tap Umgebung");
        // the sample trail and the park's area in the AR view
        assertEquals(1, drawn("drawTOUR"));
        assertEquals(1, drawn("drawPLANE"));
        device.play("back");
        // Moves the simulated device to these coordinates; the tower hint must appear after this
        // step.
        device.play("go 49.4559,11.0808");
        assertTrue(device.texts().contains("[Hinweis] In Ihrer Nähe: Aussichtsturm"));

        // switched off, walking to the pharmacy brings no hint; switched on there, it does
        device.play("drawer");
        device.play("tap Einstellungen");
        device.play("tap Hinweise auf Orte in der Nähe");
        device.play("back");
        device.play("go 49.4516,11.0751");
        // Kept as a single string so it can be searched for the partial wording and also shown as
        // the message.
        String off = device.texts().toString();
        assertFalse(off, off.contains("Ihrer Nähe"));
        device.play("drawer");
        device.play("tap Einstellungen");
        device.play("tap Hinweise auf Orte in der Nähe");
        List<String> on = device.texts();
        // Switching hints on at the pharmacy's position brings one grouped hint that counts three
        // places.
        assertTrue(on.toString(), on.contains("[Hinweis] 3 Orte in Ihrer Nähe"));
    }
}
