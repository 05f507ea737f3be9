/*
 * Abstract event base that keeps the Throwable passed at construction, unchecked and possibly
 * null, and returns it through getThrowable.
 */
package de.elveria.event.loading.failed;

import de.elveria.event.AbsEvent;

public abstract class AbsBaseLoadingFailedEventNew extends AbsEvent {
    private Throwable throwable;

    public AbsBaseLoadingFailedEventNew(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
