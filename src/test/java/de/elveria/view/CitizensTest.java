/*
 * Robolectric tests that drive the app through text commands given to a per-test AppDevice,
 * against a server rule shared by the whole class. Each test first calls signInAndLoad, then taps
 * through the citizen screens, fills in forms, sends them and checks the texts the current screen
 * shows afterwards. Two tests sign in with a citizen account through a shared helper, one of them
 * after registering that account. The two photo tests send without any citizen sign-in.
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

import java.util.List;

/**
 * What citizens send: defect reports and their comments, contributions and gallery photos, from the
 * start with the sample data, with its citizen account or one registered on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class CitizensTest {

    /**
     * As a JUnit class rule, it is set up once before the first test and shared by all four tests,
     * while the device rule below is applied anew for each test.
     */
    @ClassRule
    public static final CityServerRule SERVER = new CityServerRule();

    @Rule
    public final AppDevice device = new AppDevice(300);

    /**
     * Callers must already have run signInAndLoad, as every test here does, so that the tile to
     * tap is on screen.
     */
    private void signInAsCitizen(String tile, String email, String password) {
        device.play("tap " + tile);
        device.play("row 4");
        device.play("type E-Mail=" + email);
        device.play("type Passwort=" + password);
        device.play("tap Anmelden");
    }

    @Test
    public void defectReportOfAnAccountFromTheContributionsIsListedAndTakesACommentButNotAShortDescription() {
        device.signInAndLoad();
        device.play("tap Bürgerbeiträge");
        device.play("row 4");
        // The account is registered from the contributions screen, then used to sign in on the
        // defect reporter, so one account serves both sections.
        device.register("Ben", "Keller", "ben@musterstadt.example", "Lindenbaum3");
        device.play("drawer");
        signInAsCitizen("Mängelmelder", "ben@musterstadt.example", "Lindenbaum3");
        device.play("row 1");
        device.play("tap Foto wählen");
        device.play("pick stubs/server/data/files/defect-laterne.png");
        device.play("type Titel=Bank beschädigt");
        // "Kurz!" has 5 characters, one short of the 6 the hint asks for, so the first send is
        // refused.
        device.play("type Beschreibung=Kurz!");
        device.play("tap Infrastruktur");
        device.play("tap Meldung senden");
        assertTrue(device.texts().contains("Bitte mind. 6 Zeichen eingeben"));

        device.play("type Beschreibung=Die Sitzbank am Brunnen ist gebrochen.");
        device.play("tap Meldung senden");
        device.play("tap OK");
        assertTrue(device.texts().contains("Ihre Meldung wurde gesendet."));
        device.play("tap OK");
        device.play("row 2");
        List<String> reports = device.texts();
        // The new report's title must sit directly before its "Status: Neu" text, which ties that
        // status to this report and not to another one in the list.
        assertTrue(reports.toString(), reports.indexOf("Bank beschädigt") == reports.indexOf("Status: Neu") - 1);

        // the first comment on the new report
        device.play("tap Bank beschädigt");
        device.play("tap Kommentieren");
        device.play("type Ihr Kommentar=Danke, die Laterne brennt wieder.");
        device.play("tap Senden");
        List<String> comments = device.texts();
        assertTrue(comments.toString(), comments.contains("[Hinweis] Der Kommentar wurde gesendet."));
        device.play("tap Ben Keller");
        // The comment's text is looked for only after tapping the author's name, after the send
        // confirmation was checked.
        assertTrue(device.texts().toString(), device.texts().contains("Danke, die Laterne brennt wieder."));
    }

    @Test
    public void contributionWithAPhotoIsListed() {
        device.signInAndLoad();
        signInAsCitizen("Bürgerbeiträge", "anna@musterstadt.example", "Sonnenblume7");
        device.play("row 1");
        device.play("tap Foto wählen");
        device.play("pick stubs/server/data/files/poi-fountain.png");
        device.play("tap Mein Standort");
        device.play("type Titel=Neue Bank am Brunnen");
        // "Toll!" is 5 characters long, so the first send is refused with the same hint as for
        // defect reports.
        device.play("type Beschreibung=Toll!");
        device.play("tap Senden");
        assertTrue(device.texts().contains("Bitte mind. 6 Zeichen eingeben"));
        device.play("type Beschreibung=Eine neue Bank steht am Brunnen.");
        device.play("tap Senden");
        List<String> sent = device.texts();
        assertTrue(sent.toString(), sent.contains("[Hinweis] Ihr Beitrag wurde gesendet."));
        device.play("row 2");
        List<String> contributions = device.texts();
        // The title must come directly before the author's name, which shows the contribution is
        // listed under the account that signed in.
        assertTrue(contributions.toString(), contributions.indexOf("Neue Bank am Brunnen") == contributions.indexOf("Anna Berger") - 1);
    }

    @Test
    public void photoFromSomeoneWithoutAnAccountIsListed() {
        device.signInAndLoad();
        device.play("tap Foto einsenden");
        device.play("tap Foto wählen");
        device.play("pick stubs/server/data/files/gallery-winter.png");
        device.play("type Titel=Abendstimmung am Markt");
        device.play("type Ort=Hauptmarkt");
        device.play("type Beschreibung=Der Hauptmarkt im Abendlicht.");
        device.play("tap Senden");
        List<String> gallery = device.texts();
        assertTrue(gallery.toString(), gallery.contains("[Hinweis] Das Bild wurde gesendet."));
        assertTrue(gallery.toString(), gallery.contains("Abendstimmung am Markt"));
        // Once "Foto wählen" is gone, the send form is no longer on screen after sending.
        assertFalse(gallery.contains("Foto wählen"));
    }

    @Test
    public void photoTakenWithTheCameraIsSent() {
        device.signInAndLoad();
        device.play("tap Foto einsenden");
        device.play("tap Foto aufnehmen");
        // The "photo" command supplies the camera's picture, where the other tests use "pick" for
        // a chosen file.
        device.play("photo stubs/server/data/files/gallery-winter.png");
        device.play("type Titel=Schnee am Turm");
        device.play("type Ort=Aussichtsturm");
        device.play("type Beschreibung=Der Aussichtsturm im Schnee.");
        device.play("tap Senden");
        List<String> sent = device.texts();
        assertTrue(sent.toString(), sent.contains("[Hinweis] Das Bild wurde gesendet."));
    }
}
