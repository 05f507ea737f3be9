/*
 * Adds a fixed id and name to the inherited selection flag; getName gives the list text and getId
 * identifies the chosen category.
 */
package de.elveria.model.events;

/**
 * An event category of the category filter list; id -1 stands for all categories.
 */
public class EventCategoryListItemModel extends AbsEventFilterListItemModel
{
	private final int id;
	private final String name;

	public EventCategoryListItemModel(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public int getId()
	{
		return id;
	}

	@Override
	public String getName()
	{
		return name;
	}
}
