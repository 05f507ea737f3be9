/*
 * Contract for adapters that take a Game list and hand back items by position.
 */
package de.elveria.view.adapter;

import de.elveria.entity.gaming.Game;

import java.util.List;

public interface GameListAdapter {

    Game getItem(final int p0);

    void setData(final List<Game> p0);
}
