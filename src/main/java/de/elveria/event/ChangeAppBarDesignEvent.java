/*
 * Event asking for an app bar design, DEFAULT (0) or HOMESCREEN (1); the only constructor passes
 * no origin, so it stays UNKNOWN.
 */
package de.elveria.event;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChangeAppBarDesignEvent extends AbsBaseEvent
{

	public static final int DEFAULT = 0;
	/**
	 * This constant hides the inherited origin HOMESCREEN (2), so inside this class the name means
	 * design value 1.
	 */
	public static final int HOMESCREEN = 1;

	@IntDef({DEFAULT, HOMESCREEN})
	@Retention(RetentionPolicy.SOURCE)
	public @interface AppBarDesign
	{ }

	@AppBarDesign
	int appBarDesign = DEFAULT;

	public ChangeAppBarDesignEvent(@AppBarDesign int appBarDesign)
	{
		this.appBarDesign = appBarDesign;
	}

	@AppBarDesign
	public int getAppBarDesign()
	{
		return appBarDesign;
	}

}
