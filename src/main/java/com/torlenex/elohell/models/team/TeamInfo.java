package com.torlenex.elohell.models.team;

/**
 * Answer of the team-info request.
 */
public class TeamInfo {

    private Data data;

    public Data getData() {
        return data;
    }
}
