/*
 * Event reporting a successful registration, carrying a text string.
 */
package de.elveria.event;

public class RegisterSuccessfulEvent extends AbsBaseEvent
{

	private String text;

	public RegisterSuccessfulEvent(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

}
