/*
 * Turns a point of interest's weekly opening intervals into German display text, and filters lists
 * of points of interest by a user's time window. calc combines a live status code with the
 * Realm-backed weekday list, indexed Monday to Sunday, to say when the place closes or next opens.
 * The Realm-less path first narrows each place's weekdays to the current season with
 * filterWeekdaysBySeason, which replaces the intervals on the weekday objects it keeps. It then
 * either renders a per-day listing or keeps the places whose intervals overlap the configured
 * hours. Times are HH:mm:ss strings, split by the small parsing helpers.
 */
package de.elveria.util;

import de.elveria.R;
import de.elveria.config.OpeningTimesFilterConfig;
import de.elveria.entity.geoxl.RealmlessOpeningInterval;
import de.elveria.entity.geoxl.RealmlessOpeningWeekday;
import de.elveria.entity.geoxl.RealmlessPoi;
import de.elveria.entity.geoxl.realm.OpeningInterval;
import de.elveria.entity.geoxl.realm.OpeningWeekday;
import de.elveria.entity.geoxl.realm.Poi;
import de.elveria.entity.liveopeningtime.LiveOpeningTime;

import io.realm.RealmList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalculateLiveOpeningTimesHelper {
    /**
     * Index 0 is Monday through 6 for Sunday, matching the weekday list positions calc uses;
     * calc's modulo-7 lookup never reaches the holiday entry at index 7.
     */
    private static final String[] namesOfDays = new String[]{"Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag", "Sonntag", "Feiertag"};
    /**
     * Indexed by an interval's weekday number, so weekday 7 prints as the holiday label.
     */
    private static final String[] namesOfDaysShort = new String[]{"Mo", "Di", "Mi", "Do", "Fr", "Sa", "So", "Feiertag"};

    /**
     * When the status is 0 or 1, returns null if no matching interval or next opening day is
     * found. For any other status, returns the live text if the flavor flag is set and an empty
     * string otherwise. Weekday data is only used when the list holds at least seven entries.
     */
    public static String calc(Poi poi, LiveOpeningTime liveOpeningTime) {
        boolean dayFound = false;
        String result = "";
        RealmList<OpeningWeekday> openingWeekdays;
        if (liveOpeningTime.getStatusCode() == 0 || liveOpeningTime.getStatusCode() == 1) {
            // Stays null if no matching opening data is found
            result = null;
            // The German locale is needed so that the full day name, e.g. Montag, matches the case
            // labels below.
            SimpleDateFormat df = new SimpleDateFormat("EEEE", Locale.GERMAN);
            String currentDateString = df.format(System.currentTimeMillis());

            // Get data that is related to this day from opening times data
            OpeningWeekday openingWeekday = null;
            openingWeekdays = poi.getOpeningWeekdays();
            int currentIndex = -1;
            if (openingWeekdays != null && openingWeekdays.size() > 6) {
                // There are different opening weekdays, figure out the one that is related to the current date
                switch (currentDateString) {
                    case "Montag":
                        openingWeekday = openingWeekdays.get(0);
                        currentIndex = 0;
                        break;
                    case "Dienstag":
                        openingWeekday = openingWeekdays.get(1);
                        currentIndex = 1;
                        break;
                    case "Mittwoch":
                        openingWeekday = openingWeekdays.get(2);
                        currentIndex = 2;
                        break;
                    case "Donnerstag":
                        openingWeekday = openingWeekdays.get(3);
                        currentIndex = 3;
                        break;
                    case "Freitag":
                        openingWeekday = openingWeekdays.get(4);
                        currentIndex = 4;
                        break;
                    case "Samstag":
                        openingWeekday = openingWeekdays.get(5);
                        currentIndex = 5;
                        break;
                    case "Sonntag":
                        openingWeekday = openingWeekdays.get(6);
                        currentIndex = 6;
                        break;
                }
                // Now check if poi is opened by comparing the daytime against the opening time values
                if (openingWeekday != null) {
                    RealmList<OpeningInterval> openingIntervals = openingWeekday.getOpeningIntervals();
                    Calendar rightNow = Calendar.getInstance();
                    int currentHour = rightNow.get(Calendar.HOUR_OF_DAY);
                    if (liveOpeningTime.getStatusCode() == 1) {
                        // The open state comes from a different data source than the opening interval data.
                        // Calculate on our own which state is correct in this point in time.
                        for (OpeningInterval openingInterval : openingIntervals) {
                            int from = hoursFromString(openingInterval.getFromTime());
                            int to = hoursFromString(openingInterval.getUntilTime());
                            // Compares whole hours only and includes both ends, e.g. an interval
                            // whose hours run 8 to 12 matches at any time from 08:00 to 12:59.
                            if (from <= currentHour && currentHour <= to) {
                                dayFound = true;
                                result = "derzeit geöffnet, schließt um " + displayHoursFromString(openingInterval.getUntilTime()) + " Uhr";
                                break;
                            }
                        }
                    } else if (liveOpeningTime.getStatusCode() == 0) {
                        // The closed state state comes from a different data source than the opening interval data.
                        // Calculate on our own which state is correct in this point in time.
                        for (OpeningInterval openingInterval : openingIntervals) {
                            // Intervals are taken in stored order, and the first one that starts
                            // after the current time wins. This assumes intervals are sorted by
                            // start time.
                            if (currentHour * 60 + rightNow.get(Calendar.MINUTE) < hoursFromString(openingInterval.getFromTime()) * 60 + minutesFromString(openingInterval.getFromTime())) {
                                // Both sides are minutes since midnight, e.g. 10:15 gives 615 and
                                // a start of 14:00:00 gives 840, so this interval is chosen as the
                                // next opening today.
                                dayFound = true;
                                result = "geschlossen, öffnet wieder um " + displayHoursFromString(openingInterval.getFromTime()) + " Uhr";
                                break;
                            }
                        }
                        if (!dayFound && currentIndex != -1) {
                            // Set next available opening interval
                            for (int i = 1; i < 8; i++) {
                                // Wraps around the week, e.g. from Saturday (5), i = 1 gives
                                // Sunday (6) and i = 2 gives Monday (0); i = 7 returns to today.
                                int nextIndex = (currentIndex + i) % 7;
                                String dayName = namesOfDays[nextIndex];
                                RealmList<OpeningInterval> nextOpeningIntervals = openingWeekdays.get(nextIndex).getOpeningIntervals();
                                // A day counts as open when its first interval has a non-empty
                                // start, so every weekday must hold at least one interval.
                                if (!nextOpeningIntervals.get(0).getFromTime().equals("")) {
                                    result = "geschlossen, öffnet wieder am " + dayName + " um " + displayHoursFromString(nextOpeningIntervals.get(0).getFromTime()) + " Uhr";
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } else if (Flavor.getBool(R.bool.cfg_show_default_opening_hours_if_not_defined)) {
            result = liveOpeningTime.getText();
        }

        return result;
    }


    /**
     * Builds lines such as "Mo: 09:30 - 12:00 " plus a newline, for the configured weekdays,
     * listing only intervals that overlap the configured window.
     */
    public static String getOpeningHoursDescription(RealmlessPoi poi, OpeningTimesFilterConfig config) {
        List<RealmlessOpeningWeekday> openingWeekdays = filterWeekdaysBySeason(
                poi.getOpeningWeekdays()
        );
        StringBuilder sb = new StringBuilder();
        for (RealmlessOpeningWeekday weekday : openingWeekdays) {
            List<RealmlessOpeningInterval> intervals = weekday.getOpeningIntervals();

            // validate the first interval
            RealmlessOpeningInterval firstInterval = intervals.get(0);
            if (!config.weekdays().contains(firstInterval.getWeekday()) ||
                    firstInterval.getFromTime() == null || firstInterval.getFromTime().isEmpty() ||
                    firstInterval.getUntilTime() == null ||
                    firstInterval.getUntilTime().isEmpty()) {
                continue;
            }
            String dayName = namesOfDaysShort[firstInterval.getWeekday()] + ": ";

            sb.append(dayName);
            boolean hasOpenInterval = false;

            for (RealmlessOpeningInterval interval : weekday.getOpeningIntervals()) {
                if (interval.getFromTime() == null || interval.getFromTime().isEmpty() || interval.getUntilTime() == null || interval.getUntilTime().isEmpty()) {
                    continue;
                }

                String fromTime = interval.getFromTime();
                String toTime = interval.getUntilTime();

                // The minute part comes from DateHelper with an mm pattern and is combined below
                // as hours * 100 + minutes, e.g. 09:30:00 becomes 930, so numeric order matches
                // clock order.
                int minuteFrom = Integer.parseInt(DateHelper.formatTime(fromTime,"HH:mm:ss","mm"));
                int minuteUntil = Integer.parseInt(DateHelper.formatTime(toTime,"HH:mm:ss","mm"));

                int fromH = hoursFromString(interval.getFromTime()) * 100 + minuteFrom;
                int toH = hoursFromString(interval.getUntilTime()) * 100 + minuteUntil;

                int minH = config.minHour() * 100 + config.minMinute();
                int maxH = config.maxHour() * 100 + config.maxMinute();

                if (poiHasOpenInRange(fromH, toH, minH, maxH)) {

                    fromTime = DateHelper.formatTime(fromTime,"HH:mm:ss","HH:mm");
                    toTime = DateHelper.formatTime(toTime,"HH:mm:ss","HH:mm");

                    sb.append(fromTime);
                    sb.append(" - ");
                    sb.append(toTime);
                    sb.append(", ");
                    hasOpenInterval = true;
                }
            }
            // Each listed interval ended with ", "; deleting the character two from the end drops
            // the last comma but keeps its space. A day with no listed interval has its label
            // removed again.
            if (hasOpenInterval) {
                // delete the last comma
                sb.deleteCharAt(sb.length() - 2);
                sb.append("\n");

            } else {
                // this particular day is closed, we don't really need the day name
                sb.delete((sb.length() - dayName.length()), sb.length());
            }
        }
        return sb.toString();
    }

    /**
     * Parses the text before the first colon, e.g. 14:00:00 gives 14, or -1 when there is no
     * colon, as with an empty time.
     */
    private static int hoursFromString(String time) {
        int pos = time.indexOf(':');
        if (pos != -1) {
            return Integer.parseInt(time.substring(0, pos));
        }
        return -1;
    }

    /**
     * Returns the second colon-separated field, e.g. 30 for 09:30:00, or -1 when there is none.
     */
    private static int minutesFromString(String time) {
        String[] split = time.split(":");
        if (split.length > 1) {
            return Integer.parseInt(split[1]);
        }
        return -1;
    }

    /**
     * Drops the seconds, e.g. 14:00:00 becomes 14:00; without a colon, split[1] throws.
     */
    private static String displayHoursFromString(String time) {
        String[] split = time.split(":");
        return split[0] + ":" + split[1];
    }

    /**
     * Intervals whose season contains today take priority. If any weekday has one, only those
     * weekdays are returned, and days with only unseasoned intervals are dropped; otherwise the
     * weekdays with unseasoned intervals are returned. An interval whose season excludes today is
     * never kept.
     */
    public static List<RealmlessOpeningWeekday> filterWeekdaysBySeason(List<RealmlessOpeningWeekday> openingWeekdays) {
        List<RealmlessOpeningWeekday> filteredByWeek = new ArrayList<>();
        List<RealmlessOpeningWeekday> weekdaysWithoutSeason = new ArrayList<>();

        Date date = Calendar.getInstance().getTime();
        // In yyyy-MM-dd form, plain string comparison with the season bounds follows date order,
        // provided the bounds use the same layout.
        String getCurrentDateTime = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY).format(date);

        for (RealmlessOpeningWeekday weekday : openingWeekdays) {

            List<RealmlessOpeningInterval> intervalsWithoutSeasons = new ArrayList<>();
            List<RealmlessOpeningInterval> intervalsInCurrentSeason = new ArrayList<>();

            List<RealmlessOpeningInterval> intervals = weekday.getOpeningIntervals();
            for (RealmlessOpeningInterval interval : intervals) {
                // An empty bound on either side marks the interval as unseasoned; when both bounds
                // are set, both are inclusive.
                if (interval.getSeasonFrom().equals("")
                        || interval.getSeasonTo().equals("")) {
                    intervalsWithoutSeasons.add(interval);
                } else if ((interval.getSeasonFrom().compareTo(getCurrentDateTime) <= 0) && (interval.getSeasonTo().compareTo(getCurrentDateTime) >= 0)) {
                    intervalsInCurrentSeason.add(interval);
                }
            }
            if (intervalsInCurrentSeason.size() > 0) {
                filteredByWeek.add(weekday);
                weekday.setOpeningIntervals(intervalsInCurrentSeason);
            } else if (intervalsWithoutSeasons.size() > 0) {
                weekdaysWithoutSeason.add(weekday);
                weekday.setOpeningIntervals(intervalsWithoutSeasons);
            }
        }
        return filteredByWeek.size() > 0 ? filteredByWeek : weekdaysWithoutSeason;
    }

    /**
     * Keeps places without weekday data, places where parsing an interval on a configured weekday
     * fails, and places with an interval on a configured weekday that overlaps the window. When
     * the configured weekday set is null or empty, every place with weekday data is dropped.
     */
    public static List<RealmlessPoi> filterByOpeningTimes(List<RealmlessPoi> pois, OpeningTimesFilterConfig config) {
        List<RealmlessPoi> filteredPois = new ArrayList<>();

        for (RealmlessPoi poi : pois) {
            boolean skip = false;

            if (poi.getOpeningWeekdays() == null || poi.getOpeningWeekdays().isEmpty()) {
                // can't filter
                filteredPois.add(poi);
                continue;
            }

            poi.setOpeningWeekdays(
                    filterWeekdaysBySeason(poi.getOpeningWeekdays())
            );

            for (RealmlessOpeningWeekday weekday : poi.getOpeningWeekdays()) {
                // Set once the place is added, so it is added at most once; the inner break only
                // leaves the interval loop.
                if (skip) {
                    continue;
                }
                for (RealmlessOpeningInterval interval : weekday.getOpeningIntervals()) {

                    if (config.weekdays() != null && config.weekdays().size() > 0 && config.weekdays().contains(interval.getWeekday())) {

                        try {
                            // Each parsed time lands on the epoch day in the default time zone, so
                            // comparing milliseconds compares only times of day.
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                            Date endDateUser = sdf.parse(config.maxHour() + ":" + config.maxMinute() + ":00");
                            Calendar endCalUser = Calendar.getInstance();
                            endCalUser.setTime(endDateUser);

                            SimpleDateFormat sdfBegin = new SimpleDateFormat("HH:mm:ss");
                            Date beginDateUser = sdfBegin.parse(config.minHour() + ":" + config.minMinute() + ":00");
                            Calendar beginCalUser = Calendar.getInstance();
                            beginCalUser.setTime(beginDateUser);

                            SimpleDateFormat sdfOpeningTimes = new SimpleDateFormat("HH:mm:ss");
                            Date dateOpeningTimesBegin = sdfOpeningTimes.parse(interval.getFromTime());
                            Calendar beginCalOpeningTimes = Calendar.getInstance();
                            beginCalOpeningTimes.setTime(dateOpeningTimesBegin);

                            SimpleDateFormat sdfOpeningTimesEnd = new SimpleDateFormat("HH:mm:ss");
                            Date endDateOpeningTimes = sdfOpeningTimesEnd.parse(interval.getUntilTime());
                            Calendar endCalOpeningTimes = Calendar.getInstance();
                            endCalOpeningTimes.setTime(endDateOpeningTimes);

                            // Half-open overlap, as in poiHasOpenInRange: e.g. a window from 17:00
                            // to 20:00 overlaps an opening from 09:00 to 18:00 because 17:00 lies
                            // inside the opening.
                            if (((beginCalUser.getTimeInMillis() >= beginCalOpeningTimes.getTimeInMillis() &&
                                    beginCalUser.getTime().before(endCalOpeningTimes.getTime())) ||
                                    (beginCalOpeningTimes.getTimeInMillis() >= beginCalUser.getTimeInMillis() &&
                                            beginCalOpeningTimes.getTime().before(endCalUser.getTime())))) {
                                filteredPois.add(poi);
                                skip = true;
                                break;
                            }
                        } catch (ParseException e) {
                            // An unparseable time, such as an empty start, keeps the place rather
                            // than hiding it.
                            filteredPois.add(poi);
                            skip = true;
                            break;
                        }
                    }
                }
            }
        }
        return filteredPois;
    }

    /**
     * True when the ranges [start, end) and [rangeStart, rangeEnd), given as hours * 100 +
     * minutes, overlap. E.g. 930–1200 against 1100–1800 is true, while 1800–2000 against 900–1800
     * only touches at 1800 and is false.
     */
    private static boolean poiHasOpenInRange(int start, int end, int rangeStart, int rangeEnd) {
        return (start >= rangeStart && start < rangeEnd) || (rangeStart >= start && rangeStart < end);
    }
}
