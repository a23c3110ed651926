package com.torlenex.elohell.models;

/**
 * One image of the feed: its link and, when the feed gives one, its title.
 */
public class KWImage {

    private String link;
    private String title;

    public KWImage(String link, String title) {
        this.link = link;
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
