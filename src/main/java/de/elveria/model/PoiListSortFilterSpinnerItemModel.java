/*
 * Pairs a display name with a sorter-and-filter for one spinner entry; toString returns the name,
 * so views that render items through toString show it.
 */
package de.elveria.model;

import de.elveria.util.PoisAndOverlaysSorterAndFilter;

public class PoiListSortFilterSpinnerItemModel
{
	private PoisAndOverlaysSorterAndFilter sorterAndFilter;
	private String name;

	public PoiListSortFilterSpinnerItemModel(String name, PoisAndOverlaysSorterAndFilter sorterAndFilter)
	{
		this.name = name;
		this.sorterAndFilter = sorterAndFilter;
	}

	public String getName()
	{
		return name;
	}

	public PoisAndOverlaysSorterAndFilter getSorterAndFilter()
	{
		return sorterAndFilter;
	}

	@Override
	public String toString()
	{
		return getName();
	}
}
