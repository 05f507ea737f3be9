/*
 * Base for the app's events, carrying an origin code that is one of ten constants from 0 to 9. The
 * Origin annotation limits that value only during compile-time checks. A no-arg constructor leaves
 * the origin at UNKNOWN.
 */
package de.elveria.event;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AbsBaseEvent extends AbsEvent
{

	public static final int UNKNOWN = 0;
	public static final int MENU = 1;
	public static final int HOMESCREEN = 2;
	public static final int PARENTLIST = 3;
	public static final int MAP = 4;
	public static final int AR = 5;
	public static final int PARENTSELECTION = 6;
	public static final int PANEL = 7;
	public static final int HOMESCREEN_HIGHLIGHTS = 8;
	public static final int HOMESCREEN_QUICKLINKS = 9;

	/**
	 * With SOURCE retention the Origin constraint is gone at runtime, so any int passed to the
	 * constructor is stored.
	 */
	@IntDef({UNKNOWN, MENU, HOMESCREEN, PARENTLIST, MAP, AR, PARENTSELECTION, PANEL, HOMESCREEN_HIGHLIGHTS, HOMESCREEN_QUICKLINKS})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Origin
	{ }

	@Origin
	int origin = UNKNOWN;

	/**
	 * Keeps origin at its UNKNOWN (0) default.
	 */
	public AbsBaseEvent()
	{

	}

	public AbsBaseEvent(@Origin int origin)
	{
		this.origin = origin;
	}

	@Origin
	public int getOrigin()
	{
		return origin;
	}

}
