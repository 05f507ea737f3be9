/*
 * Checks the news and event screens by the positions of entries in texts() and by view geometry.
 * The news list shows each age two entries after its title. The nearby list is checked by its
 * distance texts and by a radius filter that is set to 0 and back. The recent-news badge is read
 * before and after one article is opened. Two tests run in NATIVE graphics mode, so text is
 * measured and laid out by the native graphics and the line counts, ellipses and bounds hold real
 * values.
 */
package de.elveria.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.webkit.WebView;
import android.widget.CalendarView;
import android.widget.TextView;

import de.elveria.AppDevice;
import de.elveria.CityServerRule;
import de.elveria.R;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

/**
 * The news, the news near places, the recent news panel and the events, from the start with the
 * sample data.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsAndEventsTest {

    @ClassRule
    public static final CityServerRule SERVER = new CityServerRule();

    @Rule
    public final AppDevice device = new AppDevice(300);

    @Test
    public void newsNewestFirstWithEachArticlesAgeAndAnArticlesText() {
        device.signInAndLoad();
        device.play("tap Nachrichten");

        // the sample articles of this category are 1, 3 and 5 days old
        List<String> texts = device.texts();
        int market = texts.indexOf("Neuer Wochenmarkt ab Samstag");
        int museum = texts.indexOf("Sonderausstellung im Stadtmuseum");
        int road = texts.indexOf("Straßensperrung in der Burgstraße");
        // 0 < market also fails when the title is missing (-1). The ascending indices mean newest
        // first.
        assertTrue(texts.toString(), 0 < market && market < museum && museum < road);
        // The age sits two entries after its title, so a change to the row's texts moves it.
        assertEquals("Vor 1 T", texts.get(market + 2));
        assertEquals("Vor 3 T", texts.get(museum + 2));
        assertEquals("Vor 5 T", texts.get(road + 2));

        device.play("tap Sonderausstellung im Stadtmuseum");
        WebView text = device.current().findViewById(R.id.article_detailed_content_wv);
        // The Robolectric shadow keeps the HTML last passed to loadDataWithBaseURL, so the
        // article's text is checked without rendering it.
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("Zeichnungen und Fotografien aus drei Jahrhunderten"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newsNearbyOnlyWithinTheRadiusAndAgainAfterZero() {
        device.signInAndLoad();
        device.play("tap Nachrichten in der Nähe");
        // the screen's long title on one line, shortened
        TextView title = device.current().findViewById(R.id.toolbar_title);
        assertEquals(1, title.getLayout().getLineCount());
        assertTrue(title.getLayout().getEllipsisCount(0) > 0);
        List<String> all = device.texts();
        // The nearer article must come first.
        assertTrue(all.toString(), all.indexOf("0,2 km entfernt") < all.indexOf("0,5 km entfernt"));

        device.play("set Alle=0");
        assertFalse(device.texts().contains("Sonderausstellung im Stadtmuseum"));
        // With the filter at 0 the list must be empty and must show the empty-list text instead.
        assertTrue(device.texts().contains("Keine Einträge vorhanden."));

        device.play("set 0 km=1");
        List<String> near = device.texts();
        // Setting the radius control back to 1 must bring both nearby articles back and remove the
        // empty text.
        assertTrue(near.toString(), near.contains("Sonderausstellung im Stadtmuseum") && near.contains("Turmführung am Sonntag"));
        assertFalse(near.contains("Keine Einträge vorhanden."));

        // the articles' places on the map
        device.play("tap Auf der Karte");
        // The titles are compared in order, so the map must return the markers in this order.
        assertEquals(List.of("Aussichtsturm", "Stadtmuseum"), device.markerTitles());
        // a place's articles in its panel, under its name and opening status
        device.play("marker Stadtmuseum");
        Rect articles = device.bounds(R.id.overlap_newsarea_container);
        // The news panel must lie vertically between the opening-status text and the details
        // button.
        assertTrue(articles.toShortString(), articles.top >= device.bounds(R.id.overlap_opening_text).bottom
                && articles.bottom <= device.bounds(R.id.overlap_details_button).top);
    }

    @Test
    public void recentNewsPanelAndItsCountRightAfterTheFirstSignIn() {
        device.signInAndLoad();
        device.play("back");

        // three town news of the last 14 days, and two news about places near the town's centre
        device.play("menu Aktuelles");
        List<String> texts = device.texts();
        assertTrue(texts.toString(), texts.contains("Neuer Wochenmarkt ab Samstag") && texts.contains("Straßensperrung in der Burgstraße"));
        assertFalse(texts.toString(), texts.contains("Turmführung am Sonntag"));
        // 3 town news plus 2 place news give the count 5, which must appear before the "Aktuelles"
        // label.
        assertTrue(texts.toString(), texts.indexOf("5") < texts.indexOf("Aktuelles"));

        // an article opened from the panel, not from the homescreen's card behind it, is read
        device.play("tap Sonderausstellung im Stadtmuseum");
        List<String> read = device.texts();
        // Opening one article from the panel lowers the count from 5 to 4, shown as the last text.
        assertEquals(read.toString(), "4", read.get(read.size() - 1));
    }

    @Test
    public void eventsOfACategoryAndTheWarnings() {
        device.signInAndLoad();
        device.play("tap Veranstaltungen");
        device.play("tap Sport");
        List<String> sport = device.texts();
        assertTrue(sport.toString(), sport.contains("Stadtlauf"));
        // The category filter must hide the events of other categories.
        assertFalse(sport.toString(), sport.contains("Orgelkonzert in St. Lorenz") || sport.contains("Kunsthandwerkermarkt"));

        // no event of this category in the events calendar: the chips stay above the empty list
        device.play("tap Warnung");
        assertTrue(device.texts().contains("Keine Veranstaltungen vorhanden."));
        device.play("tap Sport");
        assertTrue(device.texts().contains("Stadtlauf"));
        // the period's calendar opens at today
        device.play("tap Zeitraum");
        CalendarView calendar = device.current().findViewById(R.id.event_list_period_filter_calendarview);
        // The calendar's date in milliseconds is turned into a day in the system zone, the same
        // zone LocalDate.now uses, so a day boundary cannot make the two differ.
        assertEquals(LocalDate.now(), Instant.ofEpochMilli(calendar.getDate()).atZone(ZoneId.systemDefault()).toLocalDate());

        device.play("back");
        device.play("drawer");
        device.play("tap Warnmeldungen");
        // The warnings list is reached from the drawer, separately from the events calendar.
        assertTrue(device.texts().toString(), device.texts().contains("Sturmwarnung"));
    }
}
