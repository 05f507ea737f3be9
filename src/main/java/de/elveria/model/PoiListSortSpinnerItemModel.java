package de.elveria.model;

/**
 * <p>A simple data class for storing the data of a sort order spinner entry.</p>
 */
public class PoiListSortSpinnerItemModel
{
	public final String name;
	public final SortOrder sortOrder;


	public PoiListSortSpinnerItemModel(final String name, final SortOrder sortOrder)
	{
		this.name = name;
		this.sortOrder = sortOrder;
	}


	/**
	 * The spinner shows toString, so the label is the name.
	 */
	@Override
	public String toString()
	{
		return name;
	}


	public enum SortOrder
	{
		ALPHABETICALLY_ASC,
		ALPHABETICALLY_DESC,
		DISTANCE_ASC
	}
}
