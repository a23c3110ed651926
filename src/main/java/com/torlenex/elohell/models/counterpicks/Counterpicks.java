/*
 * One counterpick entry: display name, avatar, two ids, a position name, and up and down vote
 * counts. Every field is a string, and the class has no logic beyond getters and setters.
 */
package com.torlenex.elohell.models.counterpicks;

public class Counterpicks {

    private String avatar;
    /**
     * Both id fields are plain strings, so comparing them needs equals, not ==.
     */
    private String counterpicsID;
    private String name;
    private String opponentsId;
    private String positio_name;
    /**
     * Vote counts are strings, so parse them with a numeric parser before comparing or
     * subtracting, since string order puts "10" before "9".
     */
    private String votesDown;
    private String votesUp;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCounterpicsID() {
        return counterpicsID;
    }

    public void setCounterpicsID(String counterpicsID) {
        this.counterpicsID = counterpicsID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpponentsId() {
        return opponentsId;
    }

    public void setOpponentsId(String opponentsId) {
        this.opponentsId = opponentsId;
    }

    public String getPositio_name() {
        return positio_name;
    }

    public void setPositio_name(String positio_name) {
        this.positio_name = positio_name;
    }

    public String getVotesDown() {
        return votesDown;
    }

    public void setVotesDown(String votesDown) {
        this.votesDown = votesDown;
    }

    public String getVotesUp() {
        return votesUp;
    }

    public void setVotesUp(String votesUp) {
        this.votesUp = votesUp;
    }
}
