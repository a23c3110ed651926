/*
 * One lifetime statistic: a stat type label, its value, and the champion id it applies to. The
 * numeric fields are typed as Number, so any numeric subtype fits.
 */
package com.torlenex.elohell.models;

public class LifetimeStatistics {

    private Number championId;
    private String statType;
    private Number value;

    public Number getChampionId() {
        return championId;
    }

    public void setChampionId(Number championId) {
        this.championId = championId;
    }

    public String getStatType() {
        return statType;
    }

    public void setStatType(String statType) {
        this.statType = statType;
    }

    public Number getValue() {
        return value;
    }

    public void setValue(Number value) {
        this.value = value;
    }

}
