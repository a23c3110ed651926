/*
 * Fetches a champion's counterpick list from the stats web service and hands it to a BWSActivity.
 * doRequest builds the request path from a champion id and a counter type, parses the response
 * through WebserviceHandler into the result field, and then calls updateGUI, which passes that
 * field to the activity. The activity field must be bound before doRequest runs, because updateGUI
 * throws NullPointerException when it is null.
 */
package com.torlenex.elohell.tasks;

import com.torlenex.elohell.activities.BWSActivity;
import com.torlenex.elohell.models.counterpicks.CounterpickList;
import com.torlenex.elohell.tools.WebserviceHandler;
import com.torlenex.elohell.tools.httpRequest.GetRequest;
import com.googlecode.androidannotations.annotations.EBean;

import java.util.HashMap;

@EBean
public class GetChampionCounterpicksTask implements MetaTask {
    BWSActivity activity;
    static final String GET_METHOD = "/champions/";
    static final String SUB_METHOD = "/counterpicks/";
    static final String FAKE_AVATAR = "N/A";

    private CounterpickList result;

    @Override
    public void doRequest(String... argvs) {
        // argvs must hold at least two entries even when both are null; a shorter array throws
        // ArrayIndexOutOfBoundsException before any request is made.
        String champId = argvs[0];
        String counterType = argvs[1];

        // Null arguments fall back to champion 0 and the best list, so the call (null, null)
        // requests /champions/0/counterpicks/best/0.
        if (champId == null) {
            champId = "0";
        }

        if (counterType == null) {
            counterType = "best";
        }

        // preparing request parameters
        HashMap<String, String> params = new HashMap<>();
        // The params map stays empty, so the request carries no extra parameters; the trailing /0
        // segment is the same for every call.
        result = new WebserviceHandler<CounterpickList>().getAndParse(this.activity, new GetRequest("http://stats.example/api" + GET_METHOD + champId + SUB_METHOD + counterType + "/0", params, false), new CounterpickList());
        // Called on whatever thread ran doRequest; the GetChampionCounterpicksTask_ override of
        // updateGUI moves the activity call onto its Handler.
        updateGUI();
    }

    @Override
    public void updateGUI() {
        activity.setCounterpickList(result);
    }
}
