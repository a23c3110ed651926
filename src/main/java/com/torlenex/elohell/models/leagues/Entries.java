/*
 * One row of a league table with name, tier, division, points and win/loss counts, all read-only.
 * Sorting in natural order runs from the weakest standing to the strongest, using index lookups in
 * two fixed lists.
 */
package com.torlenex.elohell.models.leagues;

import java.util.Arrays;
import java.util.List;

/**
 * One player or team in a league. Ordered by standing: tier first, then the division within it (V
 * lowest, I highest), then league points.
 */
public class Entries implements Comparable<Entries> {

    private static final List<String> TIERS = Arrays.asList("BRONZE", "SILVER", "GOLD", "PLATINUM",
            "DIAMOND", "CHALLENGER");
    private static final List<String> RANKS = Arrays.asList("V", "IV", "III", "II", "I");

    private String playerOrTeamName;
    private String tier;
    private String rank;
    private Number leaguePoints;
    private Number wins;
    private Number losses;

    public String getPlayerOrTeamName() {
        return playerOrTeamName;
    }

    public String getTier() {
        return tier;
    }

    public String getRank() {
        return rank;
    }

    public Number getLeaguePoints() {
        return leaguePoints;
    }

    public Number getWins() {
        return wins;
    }

    public Number getLosses() {
        return losses;
    }

    @Override
    public int compareTo(Entries another) {
        // A tier not in TIERS, whether null or an unlisted name, gets index -1 and so sorts below
        // BRONZE.
        int byTier = Integer.compare(TIERS.indexOf(tier), TIERS.indexOf(another.tier));
        if (byTier != 0)
            return byTier;
        // RANKS runs from V to I, so "I" has index 4 and outranks "V" at 0. For example, GOLD II
        // (3) sorts above GOLD IV (1).
        int byRank = Integer.compare(RANKS.indexOf(rank), RANKS.indexOf(another.rank));
        if (byRank != 0)
            return byRank;
        return Integer.compare(points(this), points(another));
    }

    private static int points(Entries e) {
        return e.leaguePoints == null ? 0 : e.leaguePoints.intValue();
    }
}
