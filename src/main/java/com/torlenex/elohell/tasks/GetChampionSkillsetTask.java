/*
 * Fetches the skill set of one champion from the stats web service and passes it to
 * ChampionSkillsetActivity.fetchChampionSkillset. doRequest assembles the path from the champion
 * id and the skillset suffix, parses the response into result and then calls updateGUI, which
 * reads that field, so the two steps must stay in this order.
 */
package com.torlenex.elohell.tasks;

import com.torlenex.elohell.activities.ChampionSkillsetActivity;
import com.torlenex.elohell.models.ChampionSkillset;
import com.torlenex.elohell.tools.WebserviceHandler;
import com.torlenex.elohell.tools.httpRequest.GetRequest;
import com.googlecode.androidannotations.annotations.EBean;

import java.util.HashMap;

@EBean
public class GetChampionSkillsetTask implements MetaTask {
    ChampionSkillsetActivity activity;
    static final String GET_METHOD = "/champions/";
    static final String SUB_METHOD = "/skillset";
    static final String FAKE_AVATAR = "N/A";

    private ChampionSkillset result;

    @Override
    public void doRequest(String... argvs) {
        // argvs needs at least one entry; a null id becomes 0, so (null) requests
        // /champions/0/skillset and ("17") requests /champions/17/skillset.
        String champId = argvs[0];

        if (champId == null) {
            champId = "0";
        }

        // preparing request parameters
        HashMap<String, String> params = new HashMap<>();
        result = new WebserviceHandler<ChampionSkillset>().getAndParse(this.activity, new GetRequest("http://stats.example/api" + GET_METHOD + champId + SUB_METHOD, params, false), new ChampionSkillset());
        updateGUI();
    }

    @Override
    public void updateGUI() {
        // Throws NullPointerException when activity was never bound to a ChampionSkillsetActivity.
        activity.fetchChampionSkillset(result);
    }
}
