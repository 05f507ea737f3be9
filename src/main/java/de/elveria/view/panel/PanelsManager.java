/*
 * Holds the action bar panel controllers keyed by menu item id and routes menu actions to them.
 * Opening a panel first closes all panels, so at most one is visible. Toggling closes an open
 * panel and otherwise opens it. onDestroy must be forwarded here so that each controller can
 * release its pages.
 */
package de.elveria.view.panel;

import android.util.SparseArray;

import de.elveria.view.panel.controller.AbsPanelController;

/**
 * The action bar panels by their menu item id. At most one is open; ids without a panel are
 * ignored.
 */
public class PanelsManager {

    private final SparseArray<AbsPanelController> panels = new SparseArray<>();

    public void add(int menuItemId, AbsPanelController controller) {
        // SparseArray.put replaces any controller already stored under the same id.
        panels.put(menuItemId, controller);
    }

    public void openPanel(int menuItemId) {
        AbsPanelController controller = panels.get(menuItemId);
        if (controller != null) {
            closeAllPanels();
            controller.open();
        }
    }

    public void togglePanelOpenState(int menuItemId) {
        AbsPanelController controller = panels.get(menuItemId);
        // An unknown id falls through to openPanel, which ignores it.
        if (controller != null && controller.isOpen()) {
            controller.close();
        } else {
            openPanel(menuItemId);
        }
    }

    public void closeAllPanels() {
        for (int i = 0; i < panels.size(); i++) {
            panels.valueAt(i).close();
        }
    }

    public void updatePanelPagesForPanel(int menuItemId) {
        AbsPanelController controller = panels.get(menuItemId);
        if (controller != null) {
            controller.updatePanelPages();
        }
    }

    public void onDestroy() {
        for (int i = 0; i < panels.size(); i++) {
            panels.valueAt(i).onDestroy();
        }
    }
}
