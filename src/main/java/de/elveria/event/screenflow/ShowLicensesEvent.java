package de.elveria.event.screenflow;

/**
 * Asks for the dialog of the open-source licences.
 */
public class ShowLicensesEvent
{

}
