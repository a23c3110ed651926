package com.torlenex.elohell.models;

/**
 * One champion tag, such as "Mage".
 */
public class Tags {

    private String name;

    public String getName() {
        return name;
    }
}
