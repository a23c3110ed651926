/*
 * Pairs a success flag with this package's Data, which holds the list of game statistics.
 */
package com.torlenex.elohell.models.recentgames;

/**
 * Answer of the recent-games request.
 */
public class RecentGames {

    private boolean success;
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }
}
