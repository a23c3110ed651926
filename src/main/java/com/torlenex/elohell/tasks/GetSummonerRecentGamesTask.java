/*
 * Fetches a summoner's recent games from the web service and hands the parsed RecentGames to the
 * profile screen. doRequest builds the request from an account id and a region, parses the reply
 * through WebserviceHandler into result, then calls updateGUI, which passes result to
 * activity.setSummonerRecentGames.
 */
package com.torlenex.elohell.tasks;

import com.torlenex.elohell.activities.ProfileActivity;
import com.torlenex.elohell.models.recentgames.RecentGames;
import com.torlenex.elohell.tools.WebserviceHandler;
import com.torlenex.elohell.tools.httpRequest.GetRequest;
import com.googlecode.androidannotations.annotations.EBean;

import java.util.HashMap;

@EBean
public class GetSummonerRecentGamesTask implements MetaTask {
	private static final String GET_METHOD = "/recent_games/";

	ProfileActivity activity;

	private RecentGames result;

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
		// The region is lowercased for the path, so a region of EUNE and an id of 123 give
		// eune/recent_games/123.
		region = region.toLowerCase();

		result = new WebserviceHandler<RecentGames>().getAndParse(activity,
				new GetRequest("http://api.elophant.com/v2/" + region + GET_METHOD
						+ accountId + "?key=YOUR_API_KEY", params, false),
				new RecentGames());

		updateGUI();
	}

	@Override
	public void updateGUI() {
		activity.setSummonerRecentGames(result);
	}
}
