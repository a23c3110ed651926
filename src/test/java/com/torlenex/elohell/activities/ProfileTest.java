/*
 * Drives ProfileActivity_ under Robolectric, with the champion list that setUp loads passed into
 * each activity's intent. The first two tests store a login and let the screen fill on its own,
 * then read the views. The first checks the summoner, the stats, the league grid and the match
 * history. The second checks the login dialog for an empty or unknown name. The last two feed
 * Gson-parsed models straight into the activity's fields and setters, to pin down how stats are
 * merged and how league entries land in the grid slots.
 */
package com.torlenex.elohell.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torlenex.elohell.ELOApplication;
import com.torlenex.elohell.R;
import com.torlenex.elohell.TestSupport;
import com.torlenex.elohell.models.SummonerStats;
import com.torlenex.elohell.models.leagues.SummonerLeagueList;
import com.torlenex.elohell.models.team.TeamInfo;
import com.torlenex.elohell.tools.PreferencesHelper_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4: the summoner profile, whole, through ProfileActivity_; then the rules it rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	private ELOApplication app;

	@Before
	public void setUp() throws Exception {
		TestSupport.start();
		app = (ELOApplication) RuntimeEnvironment.getApplication();
		// open() passes this list into the activity's intent, so the request must finish before
		// any test builds the activity, hence the wait.
		app.requestChampionList();
		TestSupport.idleUntil(() -> app.getChampionList() != null);
	}

	private ProfileActivity_ open(String login) {
		// The login and region are applied before the activity is built, so setup reads them; an
		// empty login makes the activity open the login dialog.
		new PreferencesHelper_(app).edit().login().put(login).region().put("EUW").apply();
		return Robolectric.buildActivity(ProfileActivity_.class,
				ProfileActivity_.intent(app).championList(app.getChampionList()).get()).setup().get();
	}

	/**
	 * Throws ClassCastException if the id is not a TextView, or NullPointerException if the view
	 * lacks it.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Asks the adapter for a fresh view with no convertView, so positions that are not laid out on
	 * screen can still be read.
	 */
	private static View cell(AdapterView<?> grid, int position) {
		return grid.getAdapter().getView(position, null, grid);
	}

	@Test
	public void profileShowsSummonerRankedStatsLeaguesAndMatchHistory() throws Exception {
		ProfileActivity_ profile = open("Dark Lord");
		// Solo slot 1 reading "GOLD II" is the signal the test waits on; the asserts below expect
		// the rest of the profile to be filled by then.
		TestSupport.idleUntil(() -> "GOLD II".equals(text(cell(profile.gridTeams, 1), R.id.profile_tier)));

		assertEquals("Dark Lord", profile.actionBarTitle.getText().toString());
		View root = profile.getWindow().getDecorView();
		// The title keeps the login as typed; the name field shows the name from the summoner
		// data, "darklord".
		assertEquals("darklord", text(root, R.id.profile_summoner_name));
		assertEquals("30", text(root, R.id.profile_summoner_level));
		assertEquals("120", text(root, R.id.profile_games_number_label));
		assertEquals("70", text(root, R.id.profile_wins_number_label));
		// Losses are games minus wins, shown with a minus sign: 120 - 70 = 50 gives "-50".
		assertEquals("-50", text(root, R.id.profile_loses_number_label));

		// the header cell, then the four most played champions
		assertEquals(5, profile.grid.getAdapter().getCount());
		// Position 0 is the header row labelled "Games", so champion i sits at position i + 1.
		assertEquals("Games", text(cell(profile.grid, 0), R.id.profile_fav_champion_games));
		String[] names = { "Annie", "Olaf", "Galio", "Twisted Fate" };
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], text(cell(profile.grid, i + 1), R.id.profile_fav_champion_name));
		assertEquals("50", text(cell(profile.grid, 1), R.id.profile_fav_champion_games));
		assertEquals("310", text(cell(profile.grid, 1), R.id.profile_fav_champion_kills));

		// The slots are fixed: 0 is team 3v3, 1 is solo 5v5, 2 is team 5v5; a slot with no league
		// shows "0" as its tier.
		View team3 = cell(profile.gridTeams, 0), solo = cell(profile.gridTeams, 1), team5 = cell(profile.gridTeams, 2);
		assertEquals("Team 3v3", text(team3, R.id.profile_teamType));
		assertEquals("0", text(team3, R.id.profile_tier));
		assertEquals("Solo 5v5", text(solo, R.id.profile_teamType));
		assertEquals("45", text(solo, R.id.profile_team_lp));
		assertEquals("60", text(solo, R.id.profile_wins));
		assertEquals("50", text(solo, R.id.profile_losses));
		assertEquals("SILVER I", text(team5, R.id.profile_tier));
		assertEquals("80", text(team5, R.id.profile_team_lp));

		profile.findViewById(R.id.profile_match_history_button).performClick();
		// The history loads only after the button is pressed; its adapter is null until then.
		TestSupport.idleUntil(() -> profile.profileHistoryList.getAdapter() != null);
		// newest first
		View loss = cell(profile.profileHistoryList, 0), win = cell(profile.profileHistoryList, 1);
		// Losses and wins are told apart both by label and by text colour.
		assertEquals("LOSS", text(loss, R.id.result_label));
		assertEquals(app.getResources().getColor(R.color.summoner_matchistory_loss),
				((TextView) loss.findViewById(R.id.result_label)).getCurrentTextColor());
		assertEquals("WIN", text(win, R.id.result_label));
		assertEquals(app.getResources().getColor(R.color.summoner_matchistory_win),
				((TextView) win.findViewById(R.id.result_label)).getCurrentTextColor());
		assertEquals("7 2 9", text(win, R.id.killsNumber_label) + " " + text(win, R.id.deathsNumber_label) + " "
				+ text(win, R.id.assistsNumber_label));
		assertEquals("12.3k", text(win, R.id.goldNumber_label));
		assertEquals("180", text(win, R.id.minionsNumber_label));
		// Dates are shown as a two-digit day, the full month name and the year.
		assertEquals("01 January 2013", text(win, R.id.date_label));
	}

	@Test
	public void unknownOrMissingNameAsksForTheLogin() throws Exception {
		// An empty stored login opens the login dialog as soon as the activity is set up.
		ProfileActivity_ profile = open("");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		// an empty name keeps the dialog open
		dialog.findViewById(R.id.login_dialog_ok).performClick();
		assertTrue(dialog.isShowing());

		// an unknown name is tried, then asked for again
		((EditText) dialog.findViewById(R.id.login_dialog_input_name)).setText("Nobody");
		// A non-empty name closes the dialog at once; the toast and a new dialog follow only after
		// the lookup fails.
		dialog.findViewById(R.id.login_dialog_ok).performClick();
		assertFalse(dialog.isShowing());
		// Waits for a dialog other than the first, which is shown once the failed lookup returns.
		TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog);
		assertEquals(app.getString(R.string.summoner_prof_ask_login_again), ShadowToast.getTextOfLatestToast());

		Dialog again = ShadowDialog.getLatestDialog();
		assertNotSame(dialog, again);
		// Cancelling the repeated dialog finishes the activity.
		again.findViewById(R.id.login_dialog_cancle).performClick();
		assertTrue(profile.isFinishing());
	}

	private static String stat(int champion, String type, int value) {
		// Unquoted keys and single quotes parse because Gson's fromJson reads leniently.
		return "{championId:" + champion + ",statType:'" + type + "',value:" + value + "}";
	}

	@Test
	public void statsAreMergedPerChampionAndLossesSigned() throws Exception {
		ProfileActivity_ profile = open("");
		profile.setSummonerStats(new Gson().fromJson("{success:true,data:{lifetimeStatistics:["
				+ stat(2, "TOTAL_SESSIONS_PLAYED", 3) + "," + stat(2, "TOTAL_SESSIONS_WON", 2) + ","
				+ stat(99, "TOTAL_SESSIONS_PLAYED", 4) + "," + stat(2, "TOTAL_SESSIONS_PLAYED", 2) + ","
				+ stat(2, "TOTAL_CHAMPION_KILLS", 9) + "," + stat(2, "TOTAL_CHAMPION_KILLS", 11) + ","
				+ stat(0, "TOTAL_SESSIONS_PLAYED", 1) + "," + stat(99, "TOTAL_SESSIONS_WON", 4) + "]}}",
				SummonerStats.class));
		// champion 2 merged from its rows, the last kills row winning; 99 is unknown to the list
		// and keeps a bare id; 0 counts in the totals only
		assertEquals(2, profile.favouriteChampions.size());
		// Champion 2 has 3 + 2 = 5 games and 2 wins; its kills are 11, the last row, not 9 + 11 =
		// 20.
		assertEquals("Olaf", profile.favouriteChampions.get(0).getChampion().getName());
		assertEquals(5, profile.favouriteChampions.get(0).getGames());
		assertEquals(2, profile.favouriteChampions.get(0).getWins());
		assertEquals(11, profile.favouriteChampions.get(0).getKills());
		assertEquals("99", profile.favouriteChampions.get(1).getChampion().getId());
		// Games count every row, champion 0 included: 5 + 4 + 1 = 10. Wins are 2 + 4 = 6, so
		// losses are 10 - 6 = 4, shown as "-4".
		assertEquals("10", profile.summonerGamesCount.getText().toString());
		assertEquals("-4", profile.summonerLoseCount.getText().toString());

		// no losses: no sign; no stats at all: zeros and the "no data" title
		profile.setSummonerStats(new Gson().fromJson("{success:true,data:{lifetimeStatistics:["
				+ stat(3, "TOTAL_SESSIONS_PLAYED", 4) + "," + stat(3, "TOTAL_SESSIONS_WON", 4) + "]}}",
				SummonerStats.class));
		// Four games and four wins give zero losses, shown as a bare "0".
		assertEquals("0", profile.summonerLoseCount.getText().toString());
		// Null stats reset the counts to zero and swap the title for the no-data text.
		profile.setSummonerStats(null);
		assertEquals("0", profile.summonerGamesCount.getText().toString());
		assertEquals(app.getString(R.string.favorite_summoners_nodatafound),
				profile.summonerFavChampionsTitle.getText().toString());
	}

	private static String league(String queue, String requestor, String tier, String rank, int lp) {
		// Each league holds a single entry named after its requestor.
		return "{queue:'" + queue + "',tier:'" + tier + "',requestorsName:'" + requestor + "',entries:[{playerOrTeamName:'"
				+ requestor + "',tier:'" + tier + "',rank:'" + rank + "',leaguePoints:" + lp + ",wins:1,losses:1}]}";
	}

	@Test
	public void leagueSlotsGoToTheSummonerAndItsTeams() throws Exception {
		ProfileActivity_ profile = open("");
		// Set by hand so that the solo entries can be matched against this name.
		profile.summonerName = "Dark Lord";
		profile.leagueList = new Gson().fromJson("{success:true,data:{summonerLeagues:["
				+ league("RANKED_SOLO_5x5", "Dark Lord", "GOLD", "III", 10) + ","
				+ league("RANKED_SOLO_5x5", "dark lord", "GOLD", "II", 0) + ","
				+ league("RANKED_SOLO_5x5", "Dark Lord", "GOLD", "II", 5) + ","
				+ league("RANKED_TEAM_5x5", "LORDS OF HELL", "SILVER", "I", 80) + ","
				+ league("RANKED_TEAM_3x3", "Strangers", "BRONZE", "V", 5) + "]}}", SummonerLeagueList.class);
		// leagueList is assigned first, because the grid is checked after setSummonerTeams runs.
		// Team "Lords of Hell" matches requestor "LORDS OF HELL" despite the case, so SILVER fills
		// slot 2. "Strangers" is not a team of the summoner, so slot 0 stays "0".
		profile.setSummonerTeams(new Gson().fromJson("{data:{playerTeams:[{name:'Lords of Hell'}]}}", TeamInfo.class));

		// the highest standing of the summoner's entries, by division and then points
		assertEquals("5", text(cell(profile.gridTeams, 1), R.id.profile_team_lp));
		assertEquals("SILVER", profile.leagues.get(2).getTier());
		assertEquals("0", profile.leagues.get(0).getTier());

		profile.leagueList = new Gson().fromJson("{success:true,data:{summonerLeagues:[]}}", SummonerLeagueList.class);
		profile.setSummonerTeams(new Gson().fromJson("{data:{playerTeams:[]}}", TeamInfo.class));
		// No leagues and no teams give the empty-leagues toast, and all three slots read "0".
		assertEquals(app.getString(R.string.summoner_prof_leagues_empty), ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 3; i++)
			assertEquals("0", text(cell(profile.gridTeams, i), R.id.profile_tier));
	}
}
