/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class SubCategoryListLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public SubCategoryListLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
