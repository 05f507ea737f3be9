/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class ArticleDetailedLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public ArticleDetailedLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
