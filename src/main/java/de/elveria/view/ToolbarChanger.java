/*
 * Contract for an object that updates its toolbar from a ToolbarParams.
 */
package de.elveria.view;

public interface ToolbarChanger {

    void setToolbarParamsAndUpdate(ToolbarParams updateParams);

}
