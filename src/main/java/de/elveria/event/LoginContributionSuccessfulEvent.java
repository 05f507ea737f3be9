/*
 * Event reporting a successful contribution login with the resulting user id.
 */
package de.elveria.event;

public class LoginContributionSuccessfulEvent extends AbsBaseEvent
{

	private int userId;

	public LoginContributionSuccessfulEvent(int userId)
	{
		this.userId = userId;
	}

	public int getUserId()
	{
		return userId;
	}

}
