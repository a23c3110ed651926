package com.torlenex.elohell.models.team;

/**
 * One team the player belongs to.
 */
public class PlayerTeams {

    private String name;

    public String getName() {
        return name;
    }
}
