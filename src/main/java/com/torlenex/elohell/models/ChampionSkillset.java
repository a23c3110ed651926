package com.torlenex.elohell.models;

import java.util.List;

/**
 * A champion's skills, null until parsed.
 */
public class ChampionSkillset {

    private List<Skillset> skillset;

    public List<Skillset> getSkillset() {
        return skillset;
    }
}
