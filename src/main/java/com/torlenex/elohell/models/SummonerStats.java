/*
 * Pairs a success flag with the lifetime statistics dataset. This class exposes both only through
 * getters.
 */
package com.torlenex.elohell.models;

/**
 * Answer of the ranked-stats request.
 */
public class SummonerStats {

    private boolean success;
    private LifetimeStatisticsDataset data;

    public boolean getSuccess() {
        return success;
    }

    public LifetimeStatisticsDataset getData() {
        return data;
    }
}
