/*
 * Holds one Champion reference, which stays null until setChampion stores it.
 */
package com.torlenex.elohell.models;

public class ChampionDetStatWrapper {
    private Champion champion;

    public Champion getChampion() {
        return champion;
    }

    public void setChampion(Champion champion) {
        this.champion = champion;
    }
}
