/*
 * Failure event that adds only its own type to the shared Throwable-carrying base.
 */
package de.elveria.event.loading.failed;

public class DefectCommentDetailedLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {
    public DefectCommentDetailedLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
