/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class DefectDetailedLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {
    public DefectDetailedLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
