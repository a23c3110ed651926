package com.torlenex.elohell.models.leagues;

import java.util.List;

/**
 * One league of a queue, with the requestor's name and rank and every entry in it. entries is
 * null for a placeholder that the profile builds itself.
 */
public class SummonerLeagues {

    private String queue;
    private String tier;
    private String requestorsName;
    private String requestorsRank;
    private List<Entries> entries;

    public String getQueue() {
        return queue;
    }

    public void setQueue(String queue) {
        this.queue = queue;
    }

    public String getTier() {
        return tier;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public String getRequestorsName() {
        return requestorsName;
    }

    public void setRequestorsName(String requestorsName) {
        this.requestorsName = requestorsName;
    }

    public void setRequestorsRank(String requestorsRank) {
        this.requestorsRank = requestorsRank;
    }

    public List<Entries> getEntries() {
        return entries;
    }
}
