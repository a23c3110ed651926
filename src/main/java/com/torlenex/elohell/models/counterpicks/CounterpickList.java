/*
 * Wraps a list of Counterpicks entries, stored by reference and null until setCounterpicks is
 * called.
 */
package com.torlenex.elohell.models.counterpicks;

import java.util.List;

public class CounterpickList {

    private List<Counterpicks> counterpicks;

    public List<Counterpicks> getCounterpicks() {
        return counterpicks;
    }

    public void setCounterpicks(List<Counterpicks> counterpicks) {
        this.counterpicks = counterpicks;
    }
}
