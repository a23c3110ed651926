/*
 * Record of one game for a summoner: earnings, game mode and type, queue, spells, a list of
 * FellowPlayers and a list of typed stat values. Apart from getters and setters, its only
 * behaviour is ordering by the createDate string, which lets a list of games be sorted with
 * Collections.sort. Boolean fields default to false, while Number, String and List fields stay
 * null until set, so code reading them must expect null.
 */
package com.torlenex.elohell.models.recentgames;

import java.util.List;

/**
 * Implementing Comparable gives games a natural order, so Collections.sort or a TreeSet works
 * without a separate Comparator.
 */
public class GameStatistics implements Comparable<GameStatistics>{

    /**
     * Boolean flags are read through getters with a get prefix, such as getAfk rather than isAfk,
     * and read false when never set.
     */
    private boolean afk;
    /**
     * Counts, ids and earnings are held as Number, so callers choose intValue, longValue or
     * doubleValue when reading them and must guard against null.
     */
    private Number boostIpEarned;
    private Number boostXpEarned;
    private Number championId;
    /**
     * createDate is the sort key used by compareTo and is kept as a raw string.
     */
    private String createDate;
    private boolean eligibleFirstWinOfDay;
    private Number experienceEarned;
    /**
     * Each FellowPlayers entry carries its own teamId, which can be compared with this record's
     * teamId.
     */
    private List<FellowPlayers> fellowPlayers;
    private Number gameId;
    private Number gameMapId;
    private String gameMode;
    private String gameType;
    private boolean invalid;
    private Number ipEarned;
    private boolean leaver;
    private Number level;
    private Number premadeSize;
    private boolean premadeTeam;
    private String queueType;
    private boolean ranked;
    private Number skinIndex;
    private Number spell1;
    private Number spell2;
    /**
     * A list of statType and value pairs, so finding one stat means scanning for a matching
     * statType string.
     */
    private List<Statistics> statistics;
    private String subType;
    private Number summonerId;
    private Number teamId;
    /**
     * timeInQueue and userServerPing are raw Number values, and this class does no unit conversion
     * on them.
     */
    private Number timeInQueue;
    private Number userId;
    private Number userServerPing;

    public boolean getAfk() {
        return afk;
    }

    public void setAfk(boolean afk) {
        this.afk = afk;
    }

    public Number getBoostIpEarned() {
        return boostIpEarned;
    }

    public void setBoostIpEarned(Number boostIpEarned) {
        this.boostIpEarned = boostIpEarned;
    }

    public Number getBoostXpEarned() {
        return boostXpEarned;
    }

    public void setBoostXpEarned(Number boostXpEarned) {
        this.boostXpEarned = boostXpEarned;
    }

    public Number getChampionId() {
        return championId;
    }

    public void setChampionId(Number championId) {
        this.championId = championId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean getEligibleFirstWinOfDay() {
        return eligibleFirstWinOfDay;
    }

    public void setEligibleFirstWinOfDay(boolean eligibleFirstWinOfDay) {
        this.eligibleFirstWinOfDay = eligibleFirstWinOfDay;
    }

    public Number getExperienceEarned() {
        return experienceEarned;
    }

    public void setExperienceEarned(Number experienceEarned) {
        this.experienceEarned = experienceEarned;
    }

    public List<FellowPlayers> getFellowPlayers() {
        return fellowPlayers;
    }

    public void setFellowPlayers(List<FellowPlayers> fellowPlayers) {
        this.fellowPlayers = fellowPlayers;
    }

    public Number getGameId() {
        return gameId;
    }

    public void setGameId(Number gameId) {
        this.gameId = gameId;
    }

    public Number getGameMapId() {
        return gameMapId;
    }

    public void setGameMapId(Number gameMapId) {
        this.gameMapId = gameMapId;
    }

    public String getGameMode() {
        return gameMode;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public boolean getInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public Number getIpEarned() {
        return ipEarned;
    }

    public void setIpEarned(Number ipEarned) {
        this.ipEarned = ipEarned;
    }

    public boolean getLeaver() {
        return leaver;
    }

    public void setLeaver(boolean leaver) {
        this.leaver = leaver;
    }

    public Number getLevel() {
        return level;
    }

    public void setLevel(Number level) {
        this.level = level;
    }

    public Number getPremadeSize() {
        return premadeSize;
    }

    public void setPremadeSize(Number premadeSize) {
        this.premadeSize = premadeSize;
    }

    public boolean getPremadeTeam() {
        return premadeTeam;
    }

    public void setPremadeTeam(boolean premadeTeam) {
        this.premadeTeam = premadeTeam;
    }

    public String getQueueType() {
        return queueType;
    }

    public void setQueueType(String queueType) {
        this.queueType = queueType;
    }

    public boolean getRanked() {
        return ranked;
    }

    public void setRanked(boolean ranked) {
        this.ranked = ranked;
    }

    public Number getSkinIndex() {
        return skinIndex;
    }

    public void setSkinIndex(Number skinIndex) {
        this.skinIndex = skinIndex;
    }

    public Number getSpell1() {
        return spell1;
    }

    public void setSpell1(Number spell1) {
        this.spell1 = spell1;
    }

    public Number getSpell2() {
        return spell2;
    }

    public void setSpell2(Number spell2) {
        this.spell2 = spell2;
    }

    public List<Statistics> getStatistics() {
        return statistics;
    }

    public void setStatistics(List<Statistics> statistics) {
        this.statistics = statistics;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public Number getSummonerId() {
        return summonerId;
    }

    public void setSummonerId(Number summonerId) {
        this.summonerId = summonerId;
    }

    public Number getTeamId() {
        return teamId;
    }

    public void setTeamId(Number teamId) {
        this.teamId = teamId;
    }

    public Number getTimeInQueue() {
        return timeInQueue;
    }

    public void setTimeInQueue(Number timeInQueue) {
        this.timeInQueue = timeInQueue;
    }

    public Number getUserId() {
        return userId;
    }

    public void setUserId(Number userId) {
        this.userId = userId;
    }

    public Number getUserServerPing() {
        return userServerPing;
    }

    public void setUserServerPing(Number userServerPing) {
        this.userServerPing = userServerPing;
    }

    /**
     * Orders by plain String.compareTo on createDate, one character at a time: "x10" sorts before
     * "x9" because '1' precedes '9'. The order is therefore chronological only when every date
     * string has the same fixed-width layout. A null createDate on either side throws
     * NullPointerException. Games with equal dates compare as 0 even though equals is inherited
     * identity, so a TreeSet keeps only one of them.
     */
    @Override
    public int compareTo(GameStatistics another) {
        return createDate.compareTo(another.createDate);
    }
}
