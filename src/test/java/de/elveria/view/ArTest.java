package de.elveria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import de.elveria.AppDevice;
import de.elveria.CityServerRule;
import de.elveria.R;
import de.elveria.entity.armarketing.realm.RenderItem;
import de.elveria.feature.area20.Area20MainActivity;
import de.elveria.util.RealmHelper;
import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREAView.AREARadarView;
import de.zennenix.argaming.ARGamingModel.OpenGLModelClickListener;

import io.realm.Realm;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.LocalDate;
import java.util.List;

/**
 * The AR game with its account, targets, history and prizes, and the AR marketing with its render
 * data, from the start with the sample data, on a device at the town's centre.
 */
@RunWith(RobolectricTestRunner.class)
public class ArTest {

    @ClassRule
    public static final CityServerRule SERVER = new CityServerRule();

    @Rule
    public final AppDevice device = new AppDevice(300);

    private void signInToTheGame(String email, String password) {
        device.play("type E-Mail=" + email);
        device.play("type Passwort=" + password);
        device.play("tap Anmelden");
    }

    /**
     * What the renderer does when a target's model is touched.
     */
    private void touchTarget(int targetId) {
        View surface = device.current().findViewById(R.id.area_20_game_fragment_gl_surface_view);
        Object renderer = ReflectionHelpers.getField(surface, "mRenderer");
        ((OpenGLModelClickListener) ReflectionHelpers.getField(renderer, "clickListener")).onTargetClicked(targetId);
        device.settle();
    }

    @Test
    public void gameTakesOnlyTheRightPasswordCountsATargetOnceAndGivesPrizesOnlyForPoints() {
        device.signInAndLoad();
        device.play("tap Schneemann-Suche");
        signInToTheGame("anna@musterstadt.example", "sonnenblume7");
        assertTrue(device.texts().contains("[Hinweis] E-Mail-Adresse oder Passwort falsch."));
        signInToTheGame("anna@musterstadt.example", "Sonnenblume7");
        device.play("tap Zustimmen");

        // at the town's centre every target is too far away to be drawn and collected
        device.play("tap @id/area_20_game_fragment_gl_surface_view");
        assertFalse(device.texts().contains("AWA gefunden"));
        // 11 m south of the target at St. Lorenz, which then stands straight ahead
        device.play("go 49.4509,11.0779");
        // only this game's targets, though the server lists another game first
        List<AREAPointOfInterest> radar = ReflectionHelpers.getField((AREARadarView) device.current().findViewById(R.id.area_20_main_fragment_radar_points_view), "locations");
        assertTrue(radar.toString(), !radar.isEmpty() && radar.stream().allMatch(target -> target.getUuid().startsWith("Schneemann")));
        device.play("tap @id/area_20_game_fragment_gl_surface_view");
        assertTrue(device.texts().toString(), device.texts().contains("Glückwunsch, Sie haben einen neuen AWA entdeckt"));
        device.play("tap OK");
        touchTarget(1);
        assertTrue(device.texts().toString(), device.texts().contains("Dieses Ziel haben Sie schon gefunden."));
        device.play("tap OK, schade!");

        device.play("tap @id/area_20_main_fragment_ar_game_user_img");
        assertTrue(device.texts().toString(), device.texts().contains("Punktezahl: 10"));
        // the target's place, with the day the server took it
        device.play("tap Gesammelte Ziele");
        List<String> history = device.texts();
        int found = history.indexOf("St. Lorenz");
        assertTrue(history.toString(), found >= 0 && history.get(found + 1).startsWith(LocalDate.now().toString()));

        device.play("back");
        device.play("tap Punkte einlösen");
        device.play("tap Gutschein Stadtcafé");
        assertTrue(device.texts().toString(), device.texts().contains("Zu wenig Punkte"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void gameOfTheListAndItsRegistrationGiveAnAccountToPlayWith() {
        device.signInAndLoad();
        device.play("tap Spiele");
        device.play("tap Schneemann-Suche");
        assertTrue(device.texts().toString(), device.texts().contains("Gewinnspielteilnahme möglich"));

        device.play("back");
        device.play("drawer");
        device.play("tap Schneemann-Suche");
        device.register("Bernd", "Kessler", "bernd.kessler@musterstadt.example", "Lindenbaum3");
        assertTrue(device.texts().contains("[Hinweis] Die Registrierung war erfolgreich."));

        signInToTheGame("bernd.kessler@musterstadt.example", "Lindenbaum3");
        assertTrue(device.texts().contains("[Hinweis] Sie sind angemeldet."));
        device.play("tap Zustimmen");
        // the account's e-mail on one line, left of the info button
        TextView email = device.current().findViewById(R.id.area_20_main_fragment_ar_game_user_name_tv);
        assertEquals("bernd.kessler@musterstadt.example", email.getText().toString());
        assertEquals(1, email.getLineCount());
        assertTrue(device.bounds(R.id.area_20_main_fragment_ar_game_user_name_tv).right <= device.bounds(R.id.area_20_main_fragment_information_img).left);

        // two targets in range, both drawn right of the middle, where a touch collects nothing
        device.play("go 49.45082,11.07773");
        device.play("tap @id/area_20_game_fragment_gl_surface_view");
        assertFalse(device.texts().contains("AWA gefunden"));
        // 11 m south of St. Lorenz its figure stands in the middle, and the one 31 m further right
        // of it, which a touch on its right part collects (15 points)
        device.play("go 49.4509,11.0779");
        Rect at = device.bounds(R.id.area_20_game_fragment_gl_surface_view);
        device.play("touch " + (at.left + at.width() * 0.83f) + "," + (at.top + at.height() * 0.625f));
        device.play("tap OK");
        device.play("tap @id/area_20_main_fragment_ar_game_user_img");
        assertTrue(device.texts().toString(), device.texts().contains("Punktezahl: 15"));
    }

    @Test
    public void renderDataIsStoredWithItsPictureAndPlacedNearTheDevice() {
        device.signInAndLoad();
        Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
        // the picture is fetched and written after the item is stored
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "renderitems/1.png");
        assertTrue(device.settleUntil(() -> realm.where(RenderItem.class).equalTo("id", 1).findFirst() != null && picture.length() > 0));
        assertEquals("Brunnenfigur", realm.where(RenderItem.class).equalTo("id", 1).findFirst().getName());

        device.play("tap 3D-Stadtrundgang");
        List<AREAPointOfInterest> radar = ReflectionHelpers.getField((AREARadarView) device.current().findViewById(R.id.area_20_main_fragment_radar_points_view), "locations");
        // placed at the market's fountain, about 80 m from the town's centre
        assertEquals(1, radar.size());
        assertEquals("Brunnenfigur am Markt", radar.get(0).getUuid());
        assertEquals(79, radar.get(0).getDistance(), 10);

        // within 10 m of the figure its model is drawn
        device.play("go 49.45285,11.0769");
        assertTrue(device.current() instanceof Area20MainActivity);
    }
}
