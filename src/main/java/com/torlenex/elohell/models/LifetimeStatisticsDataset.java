/*
 * Bundles a list of LifetimeStatistics with a modification date kept as an unparsed string. Both
 * fields stay null until set, and the list is stored by reference.
 */
package com.torlenex.elohell.models;

import java.util.List;

public class LifetimeStatisticsDataset {

    private List<LifetimeStatistics> lifetimeStatistics;
    private String modifyDate;

    public List<LifetimeStatistics> getLifetimeStatistics() {
        return lifetimeStatistics;
    }

    public void setLifetimeStatistics(List<LifetimeStatistics> lifetimeStatistics) {
        this.lifetimeStatistics = lifetimeStatistics;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(String modifyDate) {
        this.modifyDate = modifyDate;
    }

}
