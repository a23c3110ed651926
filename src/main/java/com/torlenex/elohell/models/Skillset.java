package com.torlenex.elohell.models;

/**
 * One skill: its name, its type (such as "Passive") and its description.
 */
public class Skillset {

    private String name;
    private String type;
    private String description;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
