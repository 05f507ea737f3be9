/*
 * Failure event that adds only its own type to the shared Throwable-carrying base.
 */
package de.elveria.event.loading.failed;

public class NewsAreaArticleListByPoiLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public NewsAreaArticleListByPoiLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
