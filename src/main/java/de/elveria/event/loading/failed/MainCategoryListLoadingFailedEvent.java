/*
 * Failure event that adds only its own type to the shared Throwable-carrying base.
 */
package de.elveria.event.loading.failed;

public class MainCategoryListLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public MainCategoryListLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
