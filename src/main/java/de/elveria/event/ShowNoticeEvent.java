/*
 * Event carrying a notice text to show, stored unchanged.
 */
package de.elveria.event;

public class ShowNoticeEvent extends AbsBaseEvent
{

	private String text;

	public ShowNoticeEvent(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

}
