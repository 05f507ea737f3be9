/*
 * Failure event that adds only its own type to the shared Throwable-carrying base.
 */
package de.elveria.event.loading.failed;

public class NewsAreaArticleListLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public NewsAreaArticleListLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
