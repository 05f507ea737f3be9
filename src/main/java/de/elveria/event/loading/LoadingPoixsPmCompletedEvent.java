/*
 * Completion event carrying a loaded list of PoixPm models, read back through the inherited
 * getPayload.
 */
package de.elveria.event.loading;

import de.elveria.model.geoxl.PoixPm;

import java.util.List;

public class LoadingPoixsPmCompletedEvent extends AbsLoadingCompletedEvent<List<PoixPm>> {

    public LoadingPoixsPmCompletedEvent(List<PoixPm> payload) {
        super(payload);
    }

}
