/*
 * Sort modes: alphabetical ascending, by start date descending, or unsorted.
 */
package de.elveria.model;

public enum SortType
{
	ALPHABETICAL_ASC, DATEFROM_DESC, UNSORTED
}
