/*
 * Mutable record of one team's statistics under a single stat type: wins, losses, the current,
 * seed and maximum ratings, and an average games-played figure, labelled by the teamStatType
 * string. No field is derived from another here, and each value is stored exactly as set and stays
 * null until assigned.
 */
package com.torlenex.elohell.models.team;

public class TeamStatDetails {
    /**
     * Counts and ratings are held as Number so that any numeric subtype can be stored; readers
     * choose intValue(), doubleValue() and so on, and intValue() drops any fractional part.
     */
    private Number wins;
    private Number seedRating;
    private Number losses;
    private Number maxRating;
    private Number rating;
    private String teamStatType;
    private Number averageGamesPlayed;

    public Number getWins() {
        return wins;
    }

    public void setWins(Number wins) {
        this.wins = wins;
    }

    public Number getSeedRating() {
        return seedRating;
    }

    public void setSeedRating(Number seedRating) {
        this.seedRating = seedRating;
    }

    public Number getLosses() {
        return losses;
    }

    public void setLosses(Number losses) {
        this.losses = losses;
    }

    public Number getMaxRating() {
        return maxRating;
    }

    public void setMaxRating(Number maxRating) {
        this.maxRating = maxRating;
    }

    public Number getRating() {
        return rating;
    }

    public void setRating(Number rating) {
        this.rating = rating;
    }

    public String getTeamStatType() {
        return teamStatType;
    }

    public void setTeamStatType(String teamStatType) {
        this.teamStatType = teamStatType;
    }

    public Number getAverageGamesPlayed() {
        return averageGamesPlayed;
    }

    public void setAverageGamesPlayed(Number averageGamesPlayed) {
        this.averageGamesPlayed = averageGamesPlayed;
    }
}
