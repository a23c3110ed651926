/*
 * Describes one player entry of a game: champion id, summoner id and name, and team id.
 */
package com.torlenex.elohell.models.recentgames;

public class FellowPlayers {

    /**
     * Ids are typed as Number, so compare them by value, for example with longValue(), rather than
     * with ==, which compares references.
     */
    private Number championId;
    private Number summonerId;
    private String summonerName;
    private Number teamId;

    public Number getChampionId() {
        return championId;
    }

    public void setChampionId(Number championId) {
        this.championId = championId;
    }

    public Number getSummonerId() {
        return summonerId;
    }

    public void setSummonerId(Number summonerId) {
        this.summonerId = summonerId;
    }

    public String getSummonerName() {
        return summonerName;
    }

    public void setSummonerName(String summonerName) {
        this.summonerName = summonerName;
    }

    public Number getTeamId() {
        return teamId;
    }

    public void setTeamId(Number teamId) {
        this.teamId = teamId;
    }

}
