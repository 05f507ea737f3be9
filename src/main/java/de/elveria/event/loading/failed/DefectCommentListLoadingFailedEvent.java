/*
 * Failure event that adds only its own type to the shared Throwable-carrying base.
 */
package de.elveria.event.loading.failed;

public class DefectCommentListLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {
    public DefectCommentListLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
