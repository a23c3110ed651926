/*
 * Fetches the teams a summoner belongs to and hands the parsed TeamInfo to the profile screen.
 * doRequest builds the request from a summoner id and a region, parses the reply through
 * WebserviceHandler into result, then calls updateGUI, which passes result to
 * activity.setSummonerTeams.
 */
package com.torlenex.elohell.tasks;

import android.annotation.SuppressLint;

import com.torlenex.elohell.activities.ProfileActivity;
import com.torlenex.elohell.models.team.TeamInfo;
import com.torlenex.elohell.tools.WebserviceHandler;
import com.torlenex.elohell.tools.httpRequest.GetRequest;
import com.googlecode.androidannotations.annotations.EBean;

import java.util.HashMap;

@EBean
public class GetSummonerTeamsTask implements MetaTask {

	private static final String GET_METHOD = "/summoner_team_info/";

	ProfileActivity activity;

	private TeamInfo result;

	@Override
	@SuppressLint("DefaultLocale")
	public void doRequest(String... argvs) {
		HashMap<String, String> params = new HashMap<String, String>();

		// argvs needs at least two slots. A null id becomes "0", and a null region uses the stored
		// preference. activity must be set first, or the preference read throws.
		String summonerId = "0";
		if (argvs[0] != null) {
			summonerId = argvs[0];
		}

		String region = activity.prefs.region().get();
		if (argvs[1] != null) {
			region = argvs[1];
		}
		// The default region EUNE becomes eune, so id 7 gives eune/summoner_team_info/7 in the
		// path.
		region = region.toLowerCase();

		result = new WebserviceHandler<TeamInfo>().getAndParse(activity,
				new GetRequest("http://api.elophant.com/v2/" + region + GET_METHOD
						+ summonerId + "?key=YOUR_API_KEY", params, false),
				new TeamInfo());

		updateGUI();
	}

	@Override
	public void updateGUI() {
		activity.setSummonerTeams(result);
	}

}
