/*
 * Holds a list of per-champion game stats.
 */
package com.torlenex.elohell.models;

import java.util.LinkedList;
import java.util.List;

public class SummonerChampionsList {

    private List<ChampionGameStats> champions;

    /**
     * Starting with an empty LinkedList lets callers add to getChampions right away without a null
     * check.
     */
    public SummonerChampionsList() {
        this.setChampions(new LinkedList<ChampionGameStats>());
    }

    public List<ChampionGameStats> getChampions() {
        return champions;
    }

    public void setChampions(List<ChampionGameStats> champions) {
        this.champions = champions;
    }

}
