/*
 * Event with no payload, marking a successful defect comment creation.
 */
package de.elveria.event;

public class DefectCommentCreationSuccessfulEvent extends AbsBaseEvent
{

}
