/*
 * Event signalling that creating a defect comment failed, carrying the given reason string.
 */
package de.elveria.event;

public class DefectCommentCreationErrorEvent extends AbsBaseEvent
{

	private String reason;

	public DefectCommentCreationErrorEvent(String reason)
	{
		this.reason = reason;
	}

	public String getReason()
	{
		return reason;
	}

}
