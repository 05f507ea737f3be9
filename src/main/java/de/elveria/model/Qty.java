/*
 * Int quantity constants, from NONE through ALL, plus a source-retained marker annotation with no
 * members.
 */
package de.elveria.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Qty
{
	public static final int NONE = 0;
	public static final int ONE = 1;
	public static final int SOME = 2; // more than one
	public static final int UNCLEAR = 3;
	public static final int ALL = 4;

	@Retention(RetentionPolicy.SOURCE)
	public @interface Quantity
	{

	}
}
