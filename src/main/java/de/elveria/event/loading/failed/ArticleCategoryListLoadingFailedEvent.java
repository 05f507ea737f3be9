/*
 * Failure event that adds only its own type to the shared Throwable-carrying base.
 */
package de.elveria.event.loading.failed;

public class ArticleCategoryListLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public ArticleCategoryListLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
