/*
 * Fetches the league list for one summoner in one region from the remote API and passes it to
 * ProfileActivity.setLeagueStats. doRequest resolves the summoner id and the region, builds the
 * leagues path, parses the response into result and then calls updateGUI. The region defaults come
 * from activity.prefs, so activity must be bound before doRequest runs, not only before updateGUI.
 */
package com.torlenex.elohell.tasks;

import com.torlenex.elohell.activities.ProfileActivity;
import com.torlenex.elohell.models.leagues.SummonerLeagueList;
import com.torlenex.elohell.tools.WebserviceHandler;
import com.torlenex.elohell.tools.httpRequest.GetRequest;
import com.googlecode.androidannotations.annotations.EBean;

import java.util.HashMap;

@EBean
public class GetSummonerLeague implements MetaTask {
    ProfileActivity activity;

    private static final String GET_METHOD = "/leagues/";

    private SummonerLeagueList result;

    @Override
    public void doRequest(String... argvs) {
        // preparing data to send
        HashMap<String, String> params = new HashMap<>();
        // A null id falls back to 0, so (null, "EUW") requests euw/leagues/0.
        String summonerID = "0";
        String region = "";
        if (argvs[0] != null) {
            summonerID = argvs[0];
        }

        // Read unconditionally, so an unbound activity throws NullPointerException here, before
        // any request is made.
        region = activity.prefs.region().get();
        // A non-null second argument replaces the stored preference, and the result is lowercased
        // in either case.
        if (argvs[1] != null) {
            region = argvs[1];
        }
        region = region.toLowerCase();

        // querying the server
        result = new WebserviceHandler<SummonerLeagueList>().getAndParse(this.activity, new GetRequest("http://api.elophant.com/v2/" + region + GET_METHOD + summonerID + "?key=YOUR_API_KEY", params, false), new SummonerLeagueList());
        updateGUI();
    }

    @Override
    public void updateGUI() {
        activity.setLeagueStats(result);
    }
}
