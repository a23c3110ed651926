/*
 * Fetches details for one champion from the stats web service and delivers them to a
 * ChampionDetailsActivity through setChampionDetails. doRequest appends the champion id to the
 * champions path, stores the parsed ChampionDetStatWrapper in result and then calls updateGUI, so
 * result is always written before the activity reads it.
 */
package com.torlenex.elohell.tasks;

import com.torlenex.elohell.activities.ChampionDetailsActivity;
import com.torlenex.elohell.models.ChampionDetStatWrapper;
import com.torlenex.elohell.tools.WebserviceHandler;
import com.torlenex.elohell.tools.httpRequest.GetRequest;
import com.googlecode.androidannotations.annotations.EBean;

import java.util.HashMap;

@EBean
public class GetChampionDetailsTask implements MetaTask {
    ChampionDetailsActivity activity;
    static final String GET_METHOD = "/champions/";
    static final String FAKE_AVATAR = "N/A";

    private ChampionDetStatWrapper result;

    @Override
    public void doRequest(String... argvs) {
        // A null id is replaced with 0, giving /champions/0; an empty argvs array throws before
        // this check is reached.
        String champId = argvs[0];

        if (champId == null) {
            champId = "0";
        }

        // preparing request parameters
        HashMap<String, String> params = new HashMap<>();
        result = new WebserviceHandler<ChampionDetStatWrapper>().getAndParse(this.activity, new GetRequest("http://stats.example/api" + GET_METHOD + champId, params, false), new ChampionDetStatWrapper());
        // Resolves to the subclass override when the instance comes from
        // GetChampionDetailsTask_.getInstance_, so the activity is updated on the Handler's thread
        // and not on the background thread.
        updateGUI();
    }

    @Override
    public void updateGUI() {
        activity.setChampionDetails(result);
    }
}
