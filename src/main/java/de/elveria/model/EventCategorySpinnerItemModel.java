/*
 * An immutable pair of category id and name: a selection yields getId, and the name is exposed
 * only through toString, for display.
 */
package de.elveria.model;

/**
 * An entry of the event category spinner; id -1 stands for all categories.
 */
public class EventCategorySpinnerItemModel
{
	private final int id;
	private final String name;

	public EventCategorySpinnerItemModel(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public int getId()
	{
		return id;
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
