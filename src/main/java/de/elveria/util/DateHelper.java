/*
 * Converts backend date strings ("yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss") into German display forms,
 * builds a readable event time span, labels event-list headers as today or tomorrow, and checks
 * whether a date is older than a number of days. SimpleDateFormat instances are created anew in
 * each call, so no mutable formatter is shared between threads. The immutable threeten formatters
 * are kept as static fields instead. Parse failures are printed and then answered with the input,
 * a fallback or null rather than thrown.
 */
package de.elveria.util;

import de.elveria.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;

@SuppressWarnings("WeakerAccess")
public class DateHelper
{
	public static final DateTimeFormatter EVENT_LIST_DATE_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.GERMAN);
	public static final DateTimeFormatter EVENT_LIST_TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm", Locale.GERMAN);

	/**
	 * Negating the argument turns the count into an offset into the past. Integer.MIN_VALUE
	 * negates to itself, so that input moves forward instead.
	 */
	public static String daysBeforeToday(int days)
	{
		return daysAfterToday(-days);
	}

	/**
	 * Keeps the current time of day and shifts only the calendar day. Calendar.add carries across
	 * month and year ends, so the 31st plus one day becomes the 1st of the next month.
	 */
	public static String daysAfterToday(int days)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", new Locale("de"));

		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		cal.add(Calendar.DATE, days);

		return dateFormat.format(cal.getTime());
	}

	/**
	 * For example, "2001-03-05" becomes "05.03.2001", and text that cannot be parsed is returned
	 * unchanged. The parse is lenient and reads only a leading match, so "2001-03-05 10:00" is
	 * also accepted and its time is dropped.
	 */
	public static String dinDateToStyleDate(String sDinDate)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("de"));
		Date dt;
		try
		{
			dt = sdf.parse(sDinDate);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			return sDinDate;
		}
		sdf = new SimpleDateFormat("dd.MM.yyyy", new Locale("de"));
		return sdf.format(dt);
	}

	/**
	 * For example, "2001-03-05 14:30:00" becomes "05.03.2001, 14:30". Input without the seconds
	 * part fails to parse and is returned as given.
	 */
	public static String dinDateTimeToStyleDateTime(String sDinDate)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("de"));
		Date dt;
		try
		{
			dt = sdf.parse(sDinDate);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			return sDinDate;
		}
		sdf = new SimpleDateFormat("dd.MM.yyyy, HH:mm", new Locale("de"));
		return sdf.format(dt);
	}

	/**
	 * converts the input date (iso format) to the style date format (dd.MM.yyyy)
	 */
	public static String dinDateTimeToStyleDate(String sDinDate)
	{
		// The time part is required for parsing but is left out of the output.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("de"));
		Date dt;
		try
		{
			dt = sdf.parse(sDinDate);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			return sDinDate;
		}
		sdf = new SimpleDateFormat("dd.MM.yyyy", new Locale("de"));
		return sdf.format(dt);
	}

	/**
	 * Creates a detailed and human simple date time
	 */
	public static String getEventDetailedSimpleDateTime(String dateBegin, String timeBegin, String dateEnd, String timeEnd)
	{
		// Passing null selects the default separator, an HTML en dash entity.
		return getEventDetailedSimpleDateTime(dateBegin, timeBegin, dateEnd, timeEnd, null);
	}

	public static String getEventDetailedSimpleDateTime(String dateBegin, String timeBegin, String dateEnd, String timeEnd,
																											String div)
	{
		// Null values, a zero year or a "-00" month or day are replaced with the fallback
		// 1900-01-01, so the parse below receives a real date.
		if (dateBegin == null || dateBegin == "" || dateBegin.startsWith("0000-") || dateBegin.contains("-00"))
			dateBegin = "1900-01-01";
		if (dateEnd == null || dateEnd == "" || dateEnd.startsWith("0000-") || dateEnd.contains("-00"))
			dateEnd = "1900-01-01";

		Locale lcl = new Locale("de");
		// Unless the caller supplies a separator, the result contains an HTML entity, so it is
		// meant for HTML rendering.
		if (div == null)
			div = " &ndash; ";

		SimpleDateFormat dinDateTime, dinDate, dinTime;
		SimpleDateFormat outDateTime_long, outTime_long, outDateTime_short;
		SimpleDateFormat outDateTime_short2, outTime_short;
		dinDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", lcl);
		dinDate = new SimpleDateFormat("yyyy-MM-dd", lcl);
		dinTime = new SimpleDateFormat("HH:mm:ss", lcl);
		outDateTime_long = new SimpleDateFormat("d. MMM yyyy", lcl);
		outTime_long = new SimpleDateFormat("d. MMM yyyy, HH:mm", lcl);
		outDateTime_short = new SimpleDateFormat("HH:mm", lcl);
		outDateTime_short2 = new SimpleDateFormat("d. MMM", lcl);
		outTime_short = new SimpleDateFormat("d. MMM, HH:mm", lcl);
		try
		{
			// A null time becomes the text "null" here, parsing fails, and the catch leads to
			// returning dateBegin.
			Date datBegin = dinDateTime.parse(dateBegin + "T" + timeBegin);
			Date datEnd = dinDateTime.parse(dateEnd + "T" + timeEnd);

			Date datDayBegin = dinDate.parse(dateBegin);
			// Parsed without a date part, so only the hour and minute fields are read from these
			// values.
			Date datTimeBegin = dinTime.parse(timeBegin);
			Date datDayEnd = dinDate.parse(dateEnd);
			Date datTimeEnd = dinTime.parse(timeEnd);

			Calendar CalDayBegin = Calendar.getInstance();
			CalDayBegin.setTime(datDayBegin);
			Calendar CalTimeBegin = Calendar.getInstance();
			CalTimeBegin.setTime(datTimeBegin);
			Calendar CalDayEnd = Calendar.getInstance();
			CalDayEnd.setTime(datDayEnd);
			Calendar CalTimeEnd = Calendar.getInstance();
			CalTimeEnd.setTime(datTimeEnd);

			// Compares only the day of the year to decide between a single-day and a multi-day
			// display.
			if (CalDayBegin.get(Calendar.DAY_OF_YEAR) == CalDayEnd.get(Calendar.DAY_OF_YEAR))
			{
				if (CalTimeBegin.get(Calendar.HOUR_OF_DAY) == CalTimeEnd.get(Calendar.HOUR_OF_DAY) &&
							CalTimeBegin.get(Calendar.MINUTE) == CalTimeEnd.get(Calendar.MINUTE))
				{
					// An hour of 0 counts as "no time", so 00:30 is also shown as a date without a
					// time.
					if (CalTimeBegin.get(Calendar.HOUR_OF_DAY) == 0)                            // no Time
						return outDateTime_long.format(datBegin);
					else
						return outTime_long.format(datBegin);
				}
				else // same day but timeEnd
				// event length in h:min
				{
					if (CalTimeEnd.get(Calendar.HOUR_OF_DAY) == 0) // no End-Time
						return outTime_long.format(datBegin);
					else
					{
						// For example, 10:00 to 12:30 on one day gives the long begin date with
						// 10:00, then the separator, then "12:30".
						return outTime_long.format(datBegin) + div + outDateTime_short.format(datTimeEnd);
					}
				}
			}
			else    // Zeitabstand größer als ein Tag
			{
				if (CalTimeBegin.get(Calendar.HOUR_OF_DAY) == 0) // no Start-Time
				{
					// The begin part leaves out the year, which appears only on the end date.
					return outDateTime_short2.format(datBegin) + div + outDateTime_long.format(datEnd);
				}
				else
				{
					return outTime_short.format(datBegin) + div + outTime_long.format(datEnd);
				}
			}
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		// Reached only after a parse failure, and may return the 1900-01-01 fallback instead of
		// the caller's text.
		return dateBegin;
	}

	public static String formatDateForEventList(LocalDate date)
	{
		// LocalDate.now() uses the system default zone, and the labels come from Flavor.getString.
		if (date.isEqual(LocalDate.now()))
			return Flavor.getString(R.string.event_list_header_date_today);
		else if (date.isEqual(LocalDate.now().plusDays(1)))
			return Flavor.getString(R.string.event_list_header_date_tomorrow);
		else
			return date.format(EVENT_LIST_DATE_FORMATTER);
	}

	public static String formatTimeForEventList(LocalTime time)
	{
		return time.format(EVENT_LIST_TIME_FORMATTER);
	}

	/**
	 * Omits an explicit locale, so the default locale applies. The same instance is reused for
	 * output through applyPattern. For example, "14:30:00" with "HH:mm:ss" to "HH:mm" gives
	 * "14:30". Failure returns null.
	 */
	public static String formatTime(String dateString, String inputPattern, String outputPattern)
	{
		try
		{
			SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
			Date date = inputFormat.parse(dateString);
			inputFormat.applyPattern(outputPattern);
			return inputFormat.format(date);
		}
		catch (ParseException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * For example, a date 10 days ago with maxDays 7 moves to 3 days ago, which is before now, so
	 * the result is true.
	 */
	public static boolean isOlderThanDays(int maxDays, String date, SimpleDateFormat dateFormat)
	{
		if (date == null)
			return false;

		Calendar cal1 = Calendar.getInstance();
		try
		{
			cal1.setTime(dateFormat.parse(date));
		}
		catch (ParseException e)
		{
			// After a parse failure cal1 still holds the current time, so for a positive maxDays
			// the result is false.
			e.printStackTrace();
		}

		cal1.getTime();                    //forceUpdate
		cal1.add(Calendar.DATE, maxDays);    //add days for checking
		Date checktDate = cal1.getTime();

		// The comparison is strict: a checked instant equal to now is not older.
		return ((new Date()).after(checktDate));
	}
}
