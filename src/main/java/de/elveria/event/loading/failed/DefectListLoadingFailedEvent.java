/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class DefectListLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {
    public DefectListLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
