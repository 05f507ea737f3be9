/*
 * Event carrying an app bar title, given either as a literal string or as a string resource id.
 * The useResId flag records which constructor ran.
 */
package de.elveria.event;

import androidx.annotation.StringRes;

import de.elveria.App;

public class ChangeAppBarTitleEvent extends AbsBaseEvent
{

	private String title;
	private int titleResId;

	boolean useResId;

	public ChangeAppBarTitleEvent(String title)
	{
		this.title = title;
		this.useResId = false;
	}

	public ChangeAppBarTitleEvent(@StringRes int titleResId)
	{
		this.titleResId = titleResId;
		this.useResId = true;
	}

	public String getTitle()
	{
		// A literal title is returned only when non-null; otherwise titleResId is resolved through
		// the App context on each call.
		if (useResId == false && title != null)
		{
			return title;
		}

		String title = App.getContext().getString(titleResId);

		if (title != null)
		{
			return title;
		}
		else
		{
			return "";
		}
	}

}
