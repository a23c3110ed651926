/*
 * Mutable record of one champion's games, wins, kills, deaths and assists, along with the champion
 * itself, filled entirely through setters. compareTo looks only at games, so sorting in natural
 * order puts the least-played champion first, and Collections.reverseOrder gives the most-played
 * first.
 */
package com.torlenex.elohell.models;

/**
 * Ranked totals of one champion, merged from the lifetime stat rows. Ordered by games played.
 */
public class ChampionGameStats implements Comparable<ChampionGameStats> {

    private ChampionGridItem champion;
    private int games;
    private int wins;
    private int kills;
    private int deaths;
    private int assists;

    public ChampionGridItem getChampion() {
        return champion;
    }

    public void setChampion(ChampionGridItem champion) {
        this.champion = champion;
    }

    public int getGames() {
        return games;
    }

    public void setGames(int games) {
        this.games = games;
    }

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getKills() {
        return kills;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }

    public int getDeaths() {
        return deaths;
    }

    public void setDeaths(int deaths) {
        this.deaths = deaths;
    }

    public int getAssists() {
        return assists;
    }

    public void setAssists(int assists) {
        this.assists = assists;
    }

    @Override
    public int compareTo(ChampionGameStats another) {
        // Integer.compare avoids the overflow risk of subtraction. For example, 3 games against 10
        // gives a negative result, so the 3-game champion sorts first. Equal game counts compare
        // as 0 whatever the wins are.
        return Integer.compare(games, another.games);
    }
}
