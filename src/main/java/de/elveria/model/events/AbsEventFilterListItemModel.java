/*
 * Holds the mutable selection flag shared by all filter entries, which starts as false; subclasses
 * supply only the display name.
 */
package de.elveria.model.events;

/**
 * An entry of an event filter list (a period or a category) that can be selected.
 */
public abstract class AbsEventFilterListItemModel
{
	private boolean selected;

	public abstract String getName();

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public void toggleSelection()
	{
		selected = !selected;
	}
}
