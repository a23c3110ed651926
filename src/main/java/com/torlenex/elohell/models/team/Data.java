/*
 * Mutable holder that groups a player id with three lists about that player's teams: created
 * teams, player teams and team summaries. The getters return the stored list references
 * themselves, so a caller that changes a returned list changes this object too. Nothing here
 * validates or fills defaults, and every field stays null until its setter runs.
 */
package com.torlenex.elohell.models.team;

import java.util.List;

public class Data {
    private List<CreatedTeams> createdTeams;
    private Number playerId;
    private List<PlayerTeams> playerTeams;
    private List<TeamsSummary> teamsSummary;

    public List<CreatedTeams> getCreatedTeams() {
        return createdTeams;
    }

    public void setCreatedTeams(List<CreatedTeams> createdTeams) {
        this.createdTeams = createdTeams;
    }

    public Number getPlayerId() {
        return playerId;
    }

    public void setPlayerId(Number playerId) {
        this.playerId = playerId;
    }

    public List<PlayerTeams> getPlayerTeams() {
        return playerTeams;
    }

    public void setPlayerTeams(List<PlayerTeams> playerTeams) {
        this.playerTeams = playerTeams;
    }

    public List<TeamsSummary> getTeamsSummary() {
        return teamsSummary;
    }

    public void setTeamsSummary(List<TeamsSummary> teamsSummary) {
        this.teamsSummary = teamsSummary;
    }
}
