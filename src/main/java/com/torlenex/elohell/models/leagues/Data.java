/*
 * Wraps the list of SummonerLeagues entries, which stays null until setSummonerLeagues stores it
 * by reference.
 */
package com.torlenex.elohell.models.leagues;

import java.util.List;

public class Data {

    private List<SummonerLeagues> summonerLeagues;

    public List<SummonerLeagues> getSummonerLeagues() {
        return summonerLeagues;
    }

    public void setSummonerLeagues(List<SummonerLeagues> summonerLeagues) {
        this.summonerLeagues = summonerLeagues;
    }

}
