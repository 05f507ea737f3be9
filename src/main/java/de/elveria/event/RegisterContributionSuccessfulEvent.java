/*
 * Event reporting a successful contribution registration, carrying a text string passed through
 * unchanged.
 */
package de.elveria.event;

public class RegisterContributionSuccessfulEvent extends AbsBaseEvent
{

	private String text;

	public RegisterContributionSuccessfulEvent(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

}
