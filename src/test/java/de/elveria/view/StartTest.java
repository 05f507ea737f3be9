/*
 * Tests the start-up path from StartActivity through sign-in and the first sync to MainActivity,
 * with AppDevice against a class-wide CityServerRule. signIn drives the sign-in form directly, for
 * the case that must fail. The other tests use signInAndLoad and then walk every drawer entry and
 * home tile. They check that each one changes the screen's texts, and that the home tiles, like
 * the weather, appear exactly once after screens are left again.
 */
package de.elveria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import de.elveria.AppDevice;
import de.elveria.CityServerRule;
import de.elveria.R;
import de.elveria.model.group.Group;
import de.elveria.model.nav.NavStore;
import de.elveria.sales.SalesLoginActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * The start as the app joins it, behind the sales sign-in: App, StartActivity, the sign-in, the
 * first sync and MainActivity with its homescreen and drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @ClassRule
    public static final CityServerRule SERVER = new CityServerRule();

    @Rule
    public final AppDevice device = new AppDevice(300);

    /**
     * Launches StartActivity fresh and fills the form by its field labels. It does not wait for a
     * result; callers settle themselves.
     */
    private void signIn(String password) {
        device.launch(StartActivity.class);
        device.play("type E-Mail=vertrieb@musterstadt.example");
        device.play("type Passwort=" + password);
        device.play("tap Anmelden");
    }

    @Test
    public void startSignsInSyncsAndShowsTheHomescreenOfTheTown() {
        device.signInAndLoad();

        // the highlights of the town's news, and its name, from the sign-in, alone in the app bar
        device.play("back");
        List<String> texts = device.texts();
        // First text, and the last two texts, are checked together in one list, so a failure shows
        // all three at once.
        assertEquals(List.of("Neuer Wochenmarkt ab Samstag", "Musterstadt", "5"), List.of(texts.get(0), texts.get(texts.size() - 2), texts.get(texts.size() - 1)));

        // the highlights right under the app bar, which lies over the screen
        int bar = device.bounds(R.id.toolbar).bottom;
        int highlights = device.bounds(R.id.homescreen_highlights_articles_rv).top;
        // The highlights may start up to 19 pixels below the bar, but never above it.
        assertTrue(bar + " " + highlights, bar <= highlights && highlights < bar + 20);

        // the weather tile, also after the weather's own screen, and once after another activity
        device.play("drawer");
        device.play("tap Wetter");
        device.play("back");
        device.play("drawer");
        device.play("tap Umgebung");
        device.play("back");
        // Exactly one weather text is expected: neither lost nor duplicated after the weather
        // screen and the AR screen were each left again.
        assertEquals(device.texts().toString(), 1, Collections.frequency(device.texts(), "3 °C, bewölkt"));

        // a later sync of the data brings its notice once
        device.play("drawer");
        device.play("tap Daten aktualisieren");
        List<String> synced = device.texts();
        // Exactly one notice: one sync must not show it twice.
        assertEquals(synced.toString(), 1, Collections.frequency(synced, "[Hinweis] Die Daten sind aktuell."));
    }

    @Test
    public void salesSignInRefusesAWrongPassword() {
        // A password the test server refuses.
        signIn("Stadtplan2025");

        // Waits until the error text appears, since sign-in answers asynchronously. The test then
        // checks it stayed on the sign-in screen.
        assertTrue(device.settleUntil(() -> device.texts().contains("Fehler beim Einloggen")));
        assertTrue(device.current() instanceof SalesLoginActivity);
    }

    @Test
    public void everyDrawerEntryAndHomescreenTileOpensItsScreen() {
        device.signInAndLoad();
        device.play("back");
        // For each navigation item, it opens the drawer, records the texts, taps the item and
        // requires that the texts changed. It then goes back to the home screen for the next item.
        for (Group entry : NavStore.getAllNavItems()) {
            device.play("drawer");
            List<String> drawn = device.texts();
            device.play("tap " + entry.getName());
            assertNotEquals(entry.getName(), drawn, device.texts());
            device.play("back");
        }

        // The count is taken once up front. The test assumes going back leaves the same number of
        // tiles.
        ViewGroup tiles = device.current().findViewById(R.id.homescreen_home_groups_rv);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            List<String> home = device.texts();
            // The RecyclerView is found again on every pass instead of reusing tiles, since
            // returning with back can give new views.
            View tile = ((ViewGroup) device.current().findViewById(R.id.homescreen_home_groups_rv)).getChildAt(i);
            // A direct click on the child view, not a text command: tiles are addressed by
            // position.
            tile.performClick();
            device.settle();
            assertNotEquals("tile " + i, home, device.texts());
            device.play("back");
        }
    }
}
