/*
 * Event reporting a successful login, carrying the user id and whether the privacy terms were
 * accepted. Both are set once in the constructor, and the privacy flag is final.
 */
package de.elveria.event;

public class LoginSuccessfulEvent extends AbsBaseEvent
{

	private int userId;
	private final boolean privacyTermAccepted;

	public LoginSuccessfulEvent(int userId, boolean privacyTermAccepted)
	{
		this.userId = userId;
		this.privacyTermAccepted = privacyTermAccepted;
	}


	public int getUserId()
	{
		return userId;
	}

	public boolean isPrivacyTermAccepted()
	{
		return privacyTermAccepted;
	}
}
