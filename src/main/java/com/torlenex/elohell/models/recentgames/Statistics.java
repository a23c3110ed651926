/*
 * One game stat, stored as a statType label plus its Number value, both null until set.
 */
package com.torlenex.elohell.models.recentgames;

public class Statistics {

    private String statType;
    private Number value;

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
