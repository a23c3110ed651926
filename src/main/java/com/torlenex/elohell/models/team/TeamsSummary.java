/*
 * Mutable holder attaching a name to a TeamStatSummary; both fields start null and the setters
 * store values without checks.
 */
package com.torlenex.elohell.models.team;

public class TeamsSummary {
    private TeamStatSummary teamStatSummary;
    private String name;

    public TeamStatSummary getTeamStatSummary() {
        return teamStatSummary;
    }

    public void setTeamStatSummary(TeamStatSummary teamStatSummary) {
        this.teamStatSummary = teamStatSummary;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
