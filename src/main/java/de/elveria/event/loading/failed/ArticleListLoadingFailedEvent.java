/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class ArticleListLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public ArticleListLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
