/*
 * Fetches a summoner's ranked statistics from the web service and hands the parsed SummonerStats
 * to the profile screen. doRequest builds the request from an account id and a region, parses the
 * reply through WebserviceHandler into result, then calls updateGUI, which passes result to
 * activity.setSummonerStats.
 */
package com.torlenex.elohell.tasks;

import com.torlenex.elohell.activities.ProfileActivity;
import com.torlenex.elohell.models.SummonerStats;
import com.torlenex.elohell.tools.WebserviceHandler;
import com.torlenex.elohell.tools.httpRequest.GetRequest;
import com.googlecode.androidannotations.annotations.EBean;

import java.util.HashMap;

@EBean
public class GetSummonerStatsTask implements MetaTask {
	private static final String GET_METHOD = "/ranked_stats/";

	ProfileActivity activity;

	private SummonerStats result;

	@Override
	public void doRequest(String... argvs) {
		HashMap<String, String> params = new HashMap<String, String>();

		// argvs needs at least two slots. A null id becomes "0", and a null region falls back to
		// the stored preference. activity must already be set, or reading prefs throws.
		String accountId = "0";
		if (argvs[0] != null) {
			accountId = argvs[0];
		}
		String region = activity.prefs.region().get();

		if (argvs[1] != null) {
			region = argvs[1];
		}
		// Lowercasing turns the default EUNE into eune, so an id of 42 gives eune/ranked_stats/42
		// in the path.
		region = region.toLowerCase();

		result = new WebserviceHandler<SummonerStats>().getAndParse(activity,
				new GetRequest("http://api.elophant.com/v2/" + region + GET_METHOD
						+ accountId + "?key=YOUR_API_KEY", params, false),
				new SummonerStats());

		updateGUI();
	}

	@Override
	public void updateGUI() {
		activity.setSummonerStats(result);
	}
}
