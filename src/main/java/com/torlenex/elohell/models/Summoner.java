/*
 * Carries the lookup's success flag and a nested Data with the summoner's names, account and
 * summoner ids, icon id and level. No member has a setter, so values are only read through the
 * getters.
 */
package com.torlenex.elohell.models;

/**
 * Answer of the summoner lookup. data is null when the summoner is unknown.
 */
public class Summoner {

    private boolean success;
    private Data data;

    public boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String name;
        private String internalName;
        /**
         * The ids, icon and level are typed as Number, so callers choose intValue() or longValue()
         * when they read them.
         */
        private Number acctId;
        private Number summonerId;
        private Number profileIconId;
        private Number summonerLevel;

        public String getName() {
            return name;
        }

        public String getInternalName() {
            return internalName;
        }

        public Number getAcctId() {
            return acctId;
        }

        public Number getSummonerId() {
            return summonerId;
        }

        public Number getProfileIconId() {
            return profileIconId;
        }

        public Number getSummonerLevel() {
            return summonerLevel;
        }
    }
}
