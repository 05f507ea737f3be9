/*
 * Event reporting whether an update is necessary once update information has loaded; it extends
 * AbsBaseEvent rather than AbsEvent, and setUpdateNecessary can still change the flag afterwards.
 */
package de.elveria.event.loading;

import de.elveria.event.AbsBaseEvent;

public class LoadingUpdateInformationCompletedEvent extends AbsBaseEvent {

    private boolean updateNecessary;

    public LoadingUpdateInformationCompletedEvent(boolean updateNecessary) {
        this.updateNecessary = updateNecessary;
    }

    public boolean isUpdateNecessary() {
        return updateNecessary;
    }

    public void setUpdateNecessary(boolean updateNecessary) {
        this.updateNecessary = updateNecessary;
    }
}
