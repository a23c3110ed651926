/*
 * Pairs a success flag with a Data payload. Data is the type in this leagues package, as no import
 * brings in another.
 */
package com.torlenex.elohell.models.leagues;

/**
 * Answer of the leagues request.
 */
public class SummonerLeagueList {

    private boolean success;
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }
}
