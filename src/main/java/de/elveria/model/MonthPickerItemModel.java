/*
 * An immutable month value with its display name; isRealMonth separates the real months from the
 * special entries.
 */
package de.elveria.model;

/**
 * An entry of the month spinner: a month from 1 to 12, or -1 for today and -2 for all dates.
 */
public class MonthPickerItemModel
{
	private final int monthValue;
	private final String name;

	public MonthPickerItemModel(int monthValue, String name)
	{
		this.monthValue = monthValue;
		this.name = name;
	}

	public int getMonthValue()
	{
		return monthValue;
	}

	public boolean isRealMonth()
	{
		// True only for 1 through 12, so -1, -2 and any other number count as no real month.
		return monthValue >= 1 && monthValue <= 12;
	}

	/**
	 * The spinner shows toString, so the display text is the name.
	 */
	@Override
	public String toString()
	{
		return name;
	}
}
