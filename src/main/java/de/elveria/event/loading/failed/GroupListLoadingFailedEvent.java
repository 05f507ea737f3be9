/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class GroupListLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public GroupListLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
