/*
 * Defines the fixed set of event-list period filters, each pairing a lazily resolved label with a
 * predicate on an event's start date. The static block builds PERIODS in display order: today,
 * next seven days, weekend, current month, all. The month entry starts selected, while
 * defaultItemIndex points at the last entry, which accepts every event. Equality and hashing use
 * the label text, resolved on each call.
 */
package de.elveria.model.events;

import de.elveria.R;
import de.elveria.entity.calendar.Event;
import de.elveria.util.Ensure;
import de.elveria.util.Flavor;
import de.elveria.util.function.Predicate;
import de.elveria.util.function.Supplier;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.WeekFields;

public class EventPeriodListItemModel extends AbsEventFilterListItemModel
{
	public static final ArrayList<AbsEventFilterListItemModel> PERIODS = new ArrayList<>();
	public static final int defaultItemIndex;

	static
	{
		// Each predicate parses getDateFrom as an ISO yyyy-MM-dd date, and LocalDate.parse throws
		// on any other format.
		PERIODS.add(new EventPeriodListItemModel(() -> Flavor.getString(R.string.event_list_period_filter_today), event -> LocalDate.now().isEqual(LocalDate.parse(event.getDateFrom()))));
		// Accepts any date before today plus seven days: with today the 10th, the 16th passes and
		// the 17th does not.
		PERIODS.add(new EventPeriodListItemModel(() -> Flavor.getString(R.string.event_list_period_filter_seven_days), event -> LocalDate.parse(event.getDateFrom()).isBefore(LocalDate.now().plusDays(7))));
		PERIODS.add(new EventPeriodListItemModel(() -> Flavor.getString(R.string.event_list_period_filter_weekend), event ->
		{
			LocalDate eventDate = LocalDate.parse(event.getDateFrom());
			DayOfWeek dayOfWeek = eventDate.getDayOfWeek();
			// The weekend entry matches a Saturday or Sunday with the same ISO week number and the
			// same calendar year as today.
			TemporalField woy = WeekFields.ISO.weekOfYear();
			return (dayOfWeek == DayOfWeek.SATURDAY || dayOfWeek == DayOfWeek.SUNDAY) &&
			  eventDate.get(woy) == LocalDate.now().get(woy) &&
			  eventDate.getYear() == LocalDate.now().getYear();
		}));
		// The label is the current month's full German name, formatted anew on each getName call.
		PERIODS.add(new EventPeriodListItemModel(() -> LocalDate.now().format(DateTimeFormatter.ofPattern("MMMM", Locale.GERMAN)), event -> {
			LocalDate eventDate = LocalDate.parse(event.getDateFrom());
			return eventDate.getMonthValue() == LocalDate.now().getMonthValue() &&
			  eventDate.getYear() == LocalDate.now().getYear();
		}, true));
		PERIODS.add(new EventPeriodListItemModel(() -> Flavor.getString(R.string.event_list_period_filter_all), event -> true));

		defaultItemIndex = PERIODS.size() - 1;
	}

	/**
	 * Held as a Supplier so the label is resolved when getName runs, not when the static list is
	 * built.
	 */
	private final Supplier<String> name;
	private final Predicate<Event> predicate;

	private EventPeriodListItemModel(Supplier<String> name, Predicate<Event> predicate)
	{
		this.name = name;
		this.predicate = predicate;
	}

	private EventPeriodListItemModel(Supplier<String> name, Predicate<Event> predicate, boolean selected)
	{
		this(name, predicate);
		setSelected(selected);
	}

	public Predicate<Event> getPredicate()
	{
		return predicate;
	}

	@Override
	public String getName()
	{
		return name.get();
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		EventPeriodListItemModel that = (EventPeriodListItemModel)o;
		return Ensure.equals(this.name.get(), that.name.get());
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(name.get());
	}
}
