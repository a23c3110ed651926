package com.torlenex.elohell.models.recentgames;

import java.util.List;

/**
 * Holds the recent games, null until parsed.
 */
public class Data {

    private List<GameStatistics> gameStatistics;

    public List<GameStatistics> getGameStatistics() {
        return gameStatistics;
    }
}
