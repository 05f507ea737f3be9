/*
 * Robolectric UI tests that sign in, play user steps through the device rule, then check what the
 * screen shows, which activity is current, or what the city server recorded. Every test starts
 * with signInAndLoad before any other step. The server rule is static, so one instance serves all
 * tests of the class, while JUnit makes a new device rule for each test method. The push and
 * invitation checks read the server's recorded requests after the steps that send them.
 */
package de.elveria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.elveria.AppDevice;
import de.elveria.CityServerRule;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;

/**
 * The settings and what the app does with the device and its services: the waste calendar of the
 * chosen district, push messages and push settings, the town's WLAN, the sales invitation and the
 * crash screen, from the start with the sample data.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndServicesTest {

    /**
     * One server lives for the whole class, so the tests take the last matching recorded request
     * rather than the first.
     */
    @ClassRule
    public static final CityServerRule SERVER = new CityServerRule();

    @Rule
    public final AppDevice device = new AppDevice(300);

    @Test
    public void chosenDistrictAndTypeMakeTheWasteCalendar() {
        device.signInAndLoad();
        device.play("tap Einstellungen");
        device.play("tap Abfuhrbezirke");
        device.play("tap Altstadt");
        device.play("tap OK");
        device.play("tap Abfallarten");
        device.play("tap Biomüll");
        device.play("tap Gelber Sack");
        device.play("tap Restmüll");
        device.play("tap OK");
        device.play("back");
        device.play("drawer");
        device.play("tap Abfallkalender");

        // paper in the old town every 28 days from 13 January 2026
        LocalDate first = LocalDate.of(2026, 1, 13);
        // Rounds the days since the first pickup up to the next multiple of 28, so today counts if
        // it is a pickup day: on 13 Jan 2026 the offset is (0+27)/28*28 = 0, giving 13 Jan; on 14
        // Jan it is (1+27)/28*28 = 28, giving 10 Feb.
        LocalDate next = first.plusDays((ChronoUnit.DAYS.between(first, LocalDate.now()) + 27) / 28 * 28);
        List<String> dates = device.texts();
        int shown = dates.indexOf("Papier");
        // The calendar shows date, type and district in that order, so the text before "Papier"
        // must end with the expected date in dd.MM.yyyy form.
        assertTrue(dates.toString(), shown > 0 && dates.get(shown - 1).endsWith(next.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))));
        assertEquals("Altstadt", dates.get(shown + 1));
        // Restmüll was among the tapped types and must not appear, and neither may a district that
        // was not chosen.
        assertFalse(dates.toString(), dates.contains("Restmüll") || dates.contains("Nordstadt"));
    }

    @Test
    public void wastePushBecomesANotificationAndReminderSettingsReachThePushBackendUnderTheAppsToken() {
        device.signInAndLoad();
        device.push(Map.of("title", "Abfuhr morgen", "message", "Restmüll wird morgen abgeholt."));
        device.settle();
        // The push is expected as the very first text, formatted as "[Mitteilung] title: message".
        assertEquals("[Mitteilung] Abfuhr morgen: Restmüll wird morgen abgeholt.", device.texts().get(0));

        device.play("tap Einstellungen");
        device.play("tap Abfuhr-Erinnerung");
        Map<String, List<String>> settings = null;
        // Keeps the last request that carries wasteReminderActive, which is the one sent by the
        // toggle just tapped.
        for (Map<String, List<String>> request : SERVER.api().pushRequests) {
            if (request.containsKey("wasteReminderActive")) {
                settings = request;
            }
        }
        // Request parameters map to lists of values, hence the single-element lists.
        assertEquals(List.of(device.pushToken), settings.get("token"));
        assertEquals(List.of("1"), settings.get("wasteReminderActive"));
    }

    @Test
    public void townWifiScreenStaysOpenOnTheTownsWlan() {
        device.signInAndLoad();
        device.play("tap Stadt-WLAN");
        List<String> texts = device.texts();
        assertEquals("Stadt-WLAN", texts.get(0));
        assertFalse(texts.toString(), texts.contains("Sie sind nicht mit dem städtischen WLAN verbunden."));
    }

    @Test
    public void salesInvitationReachesTheBackendButNotWithoutAnAddress() {
        device.signInAndLoad();
        device.play("tap App weiterempfehlen");
        // the device is turned: the system makes the activity anew, with its fragments, and the
        // app goes on from its homescreen
        device.current().recreate();
        device.settle();
        // After recreation the main activity is shown again, so the drawer is opened to reach the
        // invitation screen once more.
        assertTrue(device.current() instanceof MainActivity);
        device.play("drawer");
        device.play("tap App weiterempfehlen");
        // With both fields still empty, the invitation is refused with the address error, and OK
        // closes that dialog.
        device.play("tap Einladen");
        assertTrue(device.texts().contains("Ungültige E-Mail-Adresse oder diese E-Mail-Adresse hat bereits einen Account."));
        device.play("tap OK");

        device.play("type Name=Carla Roth");
        device.play("type E-Mail=carla@musterstadt.example");
        device.play("tap Einladen");
        assertTrue(device.texts().contains("Ihre Einladung wurde erfolgreich gesendet."));
        // Checks the newest recorded invite, which must carry the typed address.
        assertEquals(List.of("carla@musterstadt.example"), SERVER.api().salesInvites.get(SERVER.api().salesInvites.size() - 1).get("email"));
    }

    @Test
    public void uncaughtExceptionOpensTheCrashScreenWhoseRestartBringsTheAppBack() {
        device.signInAndLoad();
        // a news push without an article's id fails in the push service's work
        device.play("push type=NEWS,author=Stadtverwaltung,headline=Leer,hpid=101,realmid=501,id=");
        // The failure in push handling must open the crash screen at once.
        assertTrue(device.current() instanceof ErrorActivity);
        assertEquals("Leider ist ein Fehler aufgetreten.", device.texts().get(0));

        // Restarting from the crash screen must bring back the main activity.
        device.play("tap App neu starten");
        assertTrue(device.current() instanceof MainActivity);
    }
}
