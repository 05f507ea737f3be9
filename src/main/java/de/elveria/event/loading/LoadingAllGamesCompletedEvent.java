/*
 * Completion event carrying a loaded list of games, read back through the inherited getPayload.
 */
package de.elveria.event.loading;

import de.elveria.entity.gaming.Game;

import java.util.List;

public class LoadingAllGamesCompletedEvent extends AbsLoadingCompletedEvent<List<Game>> {

    public LoadingAllGamesCompletedEvent(List<Game> payload) {
        super(payload);
    }

}
