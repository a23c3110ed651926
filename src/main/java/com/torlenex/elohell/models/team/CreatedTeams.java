/*
 * Plain mutable holder pairing a TeamId with a timestamp; both fields start null and the setters
 * store whatever they are given without checks.
 */
package com.torlenex.elohell.models.team;

public class CreatedTeams {
    private TeamId teamId;
    private Number timeStamp;

    public TeamId getTeamId() {
        return teamId;
    }

    public void setTeamId(TeamId teamId) {
        this.teamId = teamId;
    }

    public Number getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Number timeStamp) {
        this.timeStamp = timeStamp;
    }
}
