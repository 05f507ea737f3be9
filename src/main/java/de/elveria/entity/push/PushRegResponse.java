/*
 * Holds only an unannotated boolean success flag, with a plain getter and setter.
 */
package de.elveria.entity.push;

public class PushRegResponse
{
	boolean success;

	public boolean isSuccess()
	{
		return success;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

}
