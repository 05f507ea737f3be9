package de.elveria.util;

import de.elveria.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Class for things related to {@link java.text.DateFormat}.
 */
public class DateX
{
	/**
	 * Tag name for logging; the methods below get their loggers from the class instead.
	 */
	private static final String TAG = "DateX";

	public static final DateTimeFormatter FORMATTER_DATE_ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	public static final DateTimeFormatter FORMATTER_DATE_PRETTY_01 = DateTimeFormatter.ofPattern("dd.MM.yyyy");
	public static final DateTimeFormatter FORMATTER_DATETIME_ISO_BLANK = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	/**
	 * convert an iso date string "yyyy-MM-dd" to pretty format "Mo, 00.00.0000" using specified weekday names
	 */
	public static String isoDateToPretty(String inputDate, String[] dayNames)
	{
		// Example: "2024-05-06" gives dayNames[0] + ", 06.05.2024"; dayNames must hold at least
		// seven entries, Monday first.
		String dayOfWeek = getWeekday(inputDate, FORMATTER_DATE_ISO, dayNames);
		String dateString = isoDateToPretty(inputDate);
		return dayOfWeek + ", " + dateString;
	}

	/**
	 * convert an iso date string "yyyy-MM-dd" to pretty format "Mo, 00.00.0000" using specified weekday names
	 * output string will be formatted using {@link String#format(String, Object...)} with a pattern like
	 * "foo %s bar %s", where the day of week and the date will be substituted.
	 * If inputDate is not in the past, the pattern is ignored.
	 */
	public static String isoDateToPretty(String inputDate, String format, String[] dayNames)
	{
		String dayOfWeek = getWeekday(inputDate, FORMATTER_DATE_ISO, dayNames);

		return dateToPretty(inputDate, FORMATTER_DATE_ISO, FORMATTER_DATE_PRETTY_01, format, dayOfWeek);
	}


	/**
	 * convert an iso-formatted date-string ("yyyy-mm-dd") to normalized format.
	 *
	 * @param inputDate must be a date with the format "yyyy-mm-dd".
	 * @param format    Formatting pattern like the one used in {@link java.lang.String#format(String, Object...)}.
	 *                  The inputDate will be formatted using this pattern. Pattern should contain one placeholder for a string.
	 *                  See {@link java.lang.String#format(String, Object...)} for placeholder types. See {@link SimpleDateFormat}
	 *                  for pattern documentation.
	 * @return formatted date string or empty string, if inputDate was null or empty
	 */
	public static String isoDateToPretty(String inputDate, String format)
	{
		// The format is applied only to dates strictly before today; today and later dates are
		// returned plain.
		return dateToPretty(inputDate, FORMATTER_DATE_ISO, FORMATTER_DATE_PRETTY_01, format);
	}

	/**
	 * convert an iso-formatted date-string ("yyyy-mm-dd") to normalized format.
	 *
	 * @param inputDate must be a date with the format "yyyy-mm-dd".
	 * @return formatted date string or empty string, if inputDate was null or empty
	 */
	public static String isoDateToPretty(String inputDate)
	{
		return dateToPretty(inputDate, FORMATTER_DATE_ISO, FORMATTER_DATE_PRETTY_01, null);
	}

	/**
	 * convert a date string from desired formatter to desired formatter.
	 *
	 * @param inputDate       Date to format
	 * @param inputFormatter  must be a date with the format "yyyy-mm-dd".
	 * @param outputFormatter Formatter the date should be formatted to.
	 * @param ifPastFormat    Formatting pattern like the one used in {@link java.lang.String#format(String, Object...)}. If specfied,
	 *                        and input date is in the past (now), the inputDate will be formatted using this pattern.
	 *                        Pattern should contain one placeholder for a string.
	 *                        See {@link java.lang.String#format(String, Object...)} for placeholder types. See {@link SimpleDateFormat}
	 *                        for pattern documentation.
	 * @return date-string with the format specified by formatter.
	 */
	public static String dateToPretty(String inputDate, DateTimeFormatter inputFormatter, DateTimeFormatter outputFormatter,
																		String ifPastFormat)
	{
		if (inputDate == null || inputDate.isEmpty())
		{
			LoggerFactory.getLogger(DateX.class).warn("inputDate was null or empty, returning empty string");
			return "";
		}

		Ensure.requireNotNull(inputFormatter, "inputFormatter is null");
		Ensure.requireNotNull(outputFormatter, "outputFormatter is null");
		//----------------------------------------------------------------------------------

		LocalDate dateTime = LocalDate.parse(inputDate, inputFormatter);

		final String dateString = dateTime.format(outputFormatter);

		// Only dates before today get the pattern; today itself counts as not past.
		if (ifPastFormat != null && !ifPastFormat.isEmpty() && dateTime.isBefore(LocalDate.now()))
		{
			return String.format(ifPastFormat, dateString);
		}

		return dateString;
	}

	/**
	 * convert a date string from desired formatter to desired formatter.
	 *
	 * @param inputDate       Date to format
	 * @param inputFormatter  must be a date with the format "yyyy-mm-dd".
	 * @param outputFormatter Formatter the date should be formatted to.
	 * @param ifPastFormat    Formatting pattern like the one used in {@link java.lang.String#format(String, Object...)}. If specfied,
	 *                        and input date is in the past (now), the inputDate will be formatted using this pattern.
	 *                        First substitute will be the weekday, second will be the date.
	 *                        Pattern should contain two placeholders for a string.
	 *                        See {@link java.lang.String#format(String, Object...)} for placeholder types. See {@link SimpleDateFormat}
	 *                        for pattern documentation.
	 * @return date-string with the format specified by formatter.
	 */
	public static String dateToPretty(String inputDate, DateTimeFormatter inputFormatter, DateTimeFormatter outputFormatter,
																		String ifPastFormat, String weekday)
	{
		if (inputDate == null || inputDate.isEmpty())
		{
			LoggerFactory.getLogger(DateX.class).warn("inputDate was null or empty, returning empty string");
			return "";
		}

		Ensure.requireNotNull(inputFormatter, "inputFormatter is null");
		Ensure.requireNotNull(outputFormatter, "outputFormatter is null");
		//----------------------------------------------------------------------------------

		LocalDate dateTime = LocalDate.parse(inputDate, inputFormatter);

		String dateString = dateTime.format(outputFormatter);

		// With no pattern, the weekday is dropped and only the date is returned.
		if (ifPastFormat != null && !ifPastFormat.isEmpty())
		{
			if (dateTime.isBefore(LocalDate.now()))
			{
				// date is in the past, use weekday and format date
				dateString = String.format(ifPastFormat, weekday, dateString);
			}
			else
			{
				// date is not in the past, simply prepend the weekday separated by a comma
				return weekday + ", " + dateString;
			}
		}

		return dateString;
	}

	/**
	 * gets the day of the year from given iso-date (yyyy-MM-dd)
	 */
	public static long isoDateToDayOfYear(String isoDate)
	{
		// Example: "2024-02-01" gives 32; a malformed date throws.
		return LocalDate.parse(isoDate, FORMATTER_DATE_ISO).getDayOfYear();
	}

	public static String getWeekday(String inputDate, DateTimeFormatter inputFormatter, String[] dayNames)
	{
		LocalDate localDateTime = LocalDate.parse(inputDate, inputFormatter);
		// getValue() is 1 for Monday through 7 for Sunday, so index 0 is Monday.
		return dayNames[(localDateTime.getDayOfWeek().getValue() - 1)];
	}

	public static int getCurrentMonth()
	{
		return LocalDateTime.now().getMonthValue();
	}

	/**
	 * gets current day of this year (1-366)
	 */
	public static int getCurrentDayOfYear()
	{
		return LocalDateTime.now().getDayOfYear();
	}

	/**
	 * gets the day of the year from given iso-date (yyyy-mm-dd)
	 */
	public static int getIsoDateDayOfYear(String isoDate)
	{
		// Uses the ISO default parser, which needs exactly yyyy-MM-dd and throws otherwise.
		LocalDate inputDate = LocalDate.parse(isoDate);
		return inputDate.getDayOfYear();
	}

	/**
	 * gets the month of the year from given iso-date (yyyy-mm-dd)
	 */
	public static int getIsoDateMonthOfYear(String isoDate)
	{
		LocalDate inputDate = LocalDate.parse(isoDate);
		return inputDate.getMonthValue();
	}

	/**
	 * returns duration between given dateTime and now.
	 *
	 * @param dateTime   Date to format
	 * @param dateFormat must be a datetime with the format "yyyy-MM-dd HH:mm:ss".
	 * @return duration: "n Tage", "n Stunden", "n Minuten"
	 */
	public static String getDurationStringFromDateTime(String dateTime, DateTimeFormatter dateFormat, String format1,
																										 String format2, String format3)
	{
		// format1, format2 and format3 are patterns for days, hours and minutes, each with one
		// integer placeholder.
		if (dateTime == null || dateTime.isEmpty())
			return "";

		Ensure.requireNotNull(dateFormat, "inputFormatter is null");
		Ensure.requireNotNull(format1, "formatDays is null");
		Ensure.requireNotNull(format2, "formatHours is null");
		Ensure.requireNotNull(format3, "formatMinutes is null");
		//----------------------------------------------------------------------------------

		try
		{
			long durationInSeconds = getDurationFromDateTime(dateTime, dateFormat);

			// Future dates throw, which is caught below and gives "". A parse failure returns -1
			// and ends here the same way.
			if (durationInSeconds < 0)
				throw new RuntimeException("duration was negative");

			StringBuilder builder = new StringBuilder(12);

			// Strictly greater, so exactly 86400 s falls through to hours and shows as 24 hours.
			if (durationInSeconds > 60 * 60 * 24) // over a day
			{
				// The cast binds before the division, so durations above Integer.MAX_VALUE seconds
				// overflow before dividing.
				int days = (int)durationInSeconds / (60 * 60 * 24);
				builder.append(String.format(format1, days));
			}
			else if (durationInSeconds > 60 * 60) // over an hour
			{
				int hours = (int)durationInSeconds / (60 * 60);
				builder.append(String.format(format2, hours));
			}
			else
			{
				// Under a minute gives 0 minutes.
				int minutes = (int)durationInSeconds / (60);
				builder.append(String.format(format3, minutes));
			}

			return builder.toString();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return "";
	}

	/**
	 * returns duration between given dateTime and now in total seconds.
	 *
	 * @param dateTime      Date to format
	 * @param inputFormatter must be a datetime with the format "yyyy-MM-dd HH:mm:ss" ({@link #FORMATTER_DATETIME_ISO_BLANK}).
	 * @return duration in seconds, or -1 if parsing failed for any reason.
	 */
	private static long getDurationFromDateTime(String dateTime, DateTimeFormatter inputFormatter)
	{
		if (dateTime == null || dateTime.isEmpty())
		{
			return -1;
		}

		Ensure.requireNotNull(inputFormatter, "inputFormatter is null");
		//----------------------------------------------------------------------------------

		try
		{
			LocalDateTime now = LocalDateTime.now();
			LocalDateTime date = LocalDateTime.parse(dateTime, inputFormatter);
			// Positive when the date lies in the past; negative values mean the date is in the
			// future.
			Duration duration = Duration.between(date, now);
			return duration.getSeconds();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return -1;
	}

	/**
	 * returns the difference in days between now and a date/datetime.
	 *
	 * @param dateTime       Date to format
	 * @param inputFormatter must be a datetime with the format "yyyy-MM-dd HH:mm:ss" ({@link #FORMATTER_DATETIME_ISO_BLANK}). However, only the day value will be used
	 * @return days, or -9999 if parsing failed for any reason.
	 */
	public static int getDaysUntilNow(String dateTime, DateTimeFormatter inputFormatter)
	{
		if (dateTime == null || dateTime.isEmpty())
		{
			// -9999 marks failure, so a real difference of exactly -9999 days cannot be told apart
			// from it.
			return -9999;
		}

		Ensure.requireNotNull(inputFormatter, "inputFormatter is null");
		//----------------------------------------------------------------------------------

		try
		{
			LocalDate now = LocalDate.now();
			LocalDate date = LocalDate.parse(dateTime, inputFormatter);
			// The formatter must produce a full date; only the day part is used, and past dates
			// give positive values.
			return (int)ChronoUnit.DAYS.between(date, now);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return -9999;
	}


	/**
	 * returns duration between given dateTime and now in total minutes.
	 *
	 * @param dateTime      Date to format
	 * @param inputFormatter must be a datetime with the format "yyyy-MM-dd HH:mm:ss" ({@link #FORMATTER_DATETIME_ISO_BLANK}).
	 * @return duration in minutes, or {@link Integer#MIN_VALUE} if parsing failed for any reason.
	 */
	public static int getMinutesUntilNow(String dateTime, DateTimeFormatter inputFormatter)
	{
		if (dateTime == null || dateTime.isEmpty())
		{
			return Integer.MIN_VALUE;
		}

		Ensure.requireNotNull(inputFormatter, "inputFormatter is null");
		//----------------------------------------------------------------------------------

		try
		{
			LocalDateTime now = LocalDateTime.now();
			LocalDateTime date = LocalDateTime.parse(dateTime, inputFormatter);
			// The long result is cast to int without a range check.
			return (int)ChronoUnit.MINUTES.between(date, now);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return Integer.MIN_VALUE;
	}

	/**
	 * returns a tiem in milliseconds based on the given hours and minutes of the day, which returns a time in the future.
	 * e.g. given time is at 00:00 , then the target date time would be next tomorrow 00:00
	 *      given time is at 08:00 , then the target date time would be today at 08:00
	 *      given time is at 08:00 , and now it is 15:00 , then the target date time would be tomorrow at 08:00
	 *
	 * @return time in milliseconds
	 */
	public static long getNextDailyTargetDateTimeMillis(final int targetHoursOfDay, final int targetMinutesOfHour)
	{
		final Logger LOG = LoggerFactory.getLogger(DateX.class);
		LOG.debug("getNextTargetDateTimeMillis() called with: targetHoursOfDay = [" + targetHoursOfDay + "], targetMinutesOfHour = [" + targetMinutesOfHour + "]");

		final LocalDateTime now = LocalDateTime.now();

		LocalDateTime nextDateTime;
		final int hour = now.getHour();
		final int minute = now.getMinute();
		// Equality counts as passed, so calling it exactly at 08:00 for an 08:00 target gives
		// tomorrow.
		if (hour > targetHoursOfDay || (hour == targetHoursOfDay && minute >= targetMinutesOfHour))
		{
			// now is already after this time, so we should return the next day's time
			nextDateTime = now.plusDays(1);
		}
		else
		{
			nextDateTime = now;
		}

		// Seconds and nanos are kept from now and are dropped only by the whole-second conversion
		// below.
		final LocalDateTime resultDateTime = nextDateTime.withHour(targetHoursOfDay).withMinute(targetMinutesOfHour);
		final long result = localDateTimeToEpochMillis(resultDateTime);
		LOG.debug("getNextTargetDateTimeMillis: resultMillis: " + resultDateTime.toString());
		return result;
	}

	/**
	 * returns the previous occurence of a daily time (hours and minutes), as milliseconds since epoch.
	 * e.g. given time is at 23:00, then the last target date time would be yesterday at 23:00
	 *      given time is at 23:00, and it's 23:15 now, then the last target time would be today
	 *
	 * @return time as milliseconds since epoch
	 */
	public static long getPreviousDailyTargetDateTimeMillis(final int targetHoursOfDay, final int targetMinutesOfHour)
	{
		final Logger LOG = LoggerFactory.getLogger(DateX.class);
		LOG.debug("getPreviousDailyTargetDateTimeMillis() called with: targetHoursOfDay = [" + targetHoursOfDay + "], targetMinutesOfHour = [" + targetMinutesOfHour + "]");

		final LocalDateTime now = LocalDateTime.now();

		LocalDateTime previousDateTime;
		final int hour = now.getHour();
		final int minute = now.getMinute();
		// Equality counts as not yet passed, so at exactly 23:00 for a 23:00 target the result is
		// yesterday.
		if (hour < targetHoursOfDay || (hour == targetHoursOfDay && minute <= targetMinutesOfHour))
		{
			// now is already before this time, so we should return yesterday's time
			previousDateTime = now.minusDays(1);
		}
		else
		{
			previousDateTime = now;
		}

		final LocalDateTime resultDateTime = previousDateTime.withHour(targetHoursOfDay).withMinute(targetMinutesOfHour);
		final long result = localDateTimeToEpochMillis(resultDateTime);
		LOG.debug("getPreviousDailyTargetDateTimeMillis: resultMillis: " + resultDateTime.toString());
		return result;
	}

	/**
	 * @return Current time in ms since epoch.
	 */
	public static long nowMillis()
	{
		return localDateTimeToEpochMillis(LocalDateTime.now());
	}

	private static long localDateTimeToEpochSeconds(final LocalDateTime dateTime)
	{
		final Logger LOG = LoggerFactory.getLogger(DateX.class);
		final ZoneId systemDefault = ZoneId.systemDefault();
		// Local times in a DST gap or overlap are resolved by the zone rules, so the result can
		// move by an hour near transitions.
		final long result = dateTime.atZone(systemDefault).toEpochSecond();
		LOG.debug("localDateTimeToEpochSeconds: " + dateTime + " => " + result);
		return result;
	}

	public static long toSeconds(final Date date)
	{
		return date.getTime() / 1000;
	}

	public static long localDateTimeToEpochMillis(final LocalDateTime dateTime)
	{
		// Truncates to whole seconds, so sub-second precision is always lost.
		return localDateTimeToEpochSeconds(dateTime) * 1000;
	}

	public static LocalDateTime epochMillisToLocalDateTime(final long epochMillis)
	{
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault());
	}

	/**
	 * Tries to parse a date in either `2001-01-01 00:00:00` or `2001-01-01` format.
	 * Returns null if the given sequence is not parseable.
	 *
	 * @param dateStr String with date in either `2001-01-01 00:00:00` or `2001-01-01` format.
	 * @return parsed LocalDate or null, if {@link CharSequence} could not be parsed.
	 */
	public static LocalDate parseDateExceptionless(final CharSequence dateStr)
	{
		try
		{
			// Longer than 10 chars is treated as "yyyy-MM-dd HH:mm:ss" and the time part is
			// dropped. A null input throws NullPointerException, which is not caught.
			if (dateStr.length() > 10)
			{
				return LocalDate.parse(dateStr, FORMATTER_DATETIME_ISO_BLANK);
			}
			else
			{
				return LocalDate.parse(dateStr);
			}
		}
		catch (DateTimeParseException ex)
		{
		}
		return null;
	}

	public static String generateRandomDate()
	{
		final int max = Flavor.getInt(R.integer.cfg_sales_fake_news_date_range_in_days);
		// A configured value of -1 turns the fake dates off; any other value is only checked here
		// and does not set the range.
		if (max == -1)
			return "";

		Random rand = new Random();
		// The offset is 1 to 29 days, so the date always lies before today within the last month.
		int dayOffset = rand.nextInt(29) + 1;

		// create a fake time in history within the last month
		long offsetInMillis = 1000L * 60 * 60 * 24 * dayOffset;
		long anyDate = System.currentTimeMillis() - offsetInMillis;
		java.sql.Date fakeDate = new java.sql.Date(anyDate);
		SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd");
		return dtf.format(fakeDate);
	}
}
