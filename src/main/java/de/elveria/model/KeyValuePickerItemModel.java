/*
 * An immutable int value with its label; the picker reads the label through ExtendedPicker.Item's
 * getText, and callers take getValue from the chosen entry.
 */
package de.elveria.model;

import de.elveria.view.ui.ExtendedPicker;

/**
 * An entry of an ExtendedPicker: the value it stands for and the text it shows.
 */
public class KeyValuePickerItemModel implements ExtendedPicker.Item
{
	private final int value;
	private final String text;

	public KeyValuePickerItemModel(int value, String text)
	{
		this.value = value;
		this.text = text;
	}

	public int getValue()
	{
		return value;
	}

	@Override
	public String getText()
	{
		return text;
	}
}
