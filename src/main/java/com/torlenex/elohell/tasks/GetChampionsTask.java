/*
 * Fetches the full champion grid list from the stats web service and stores it on the
 * ELOApplication through setChampions. argvs is ignored, so any array, even an empty one, works.
 * updateGUI needs the activity field bound to an ELOApplication, otherwise it throws
 * NullPointerException.
 */
package com.torlenex.elohell.tasks;

import com.torlenex.elohell.ELOApplication;
import com.torlenex.elohell.models.ChampionGridList;
import com.torlenex.elohell.tools.WebserviceHandler;
import com.torlenex.elohell.tools.httpRequest.GetRequest;
import com.googlecode.androidannotations.annotations.EBean;

import java.util.HashMap;

@EBean
public class GetChampionsTask implements MetaTask {
    ELOApplication activity;
    static final String GET_METHOD = "/champions/";
    static final String FAKE_AVATAR = "N/A";

    private ChampionGridList result;

    @Override
    public void doRequest(String... argvs) {
        // preparing request parameters
        HashMap<String, String> params = new HashMap<>();
        // The URL is the bare champions path with no id, so every call asks for the same list.
        result = new WebserviceHandler<ChampionGridList>().getAndParse(this.activity, new GetRequest("http://stats.example/api" + GET_METHOD, params, false), new ChampionGridList());
        updateGUI();
    }

    @Override
    public void updateGUI() {
            activity.setChampions(result);
    }
}
