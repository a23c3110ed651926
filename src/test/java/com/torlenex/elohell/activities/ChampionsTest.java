/*
 * Tests four screens that show champion data: the searchable grid, a champion's details, its skill
 * list and its counterpick list. champion loads the shared champion list from the application at
 * most once and picks the first match of a search; details opens the details screen for it and
 * waits until its stats arrive. text and names read labels from views, names building each grid
 * cell anew from the adapter and joining the names with commas. Every screen is built through its
 * generated intent builder, and every wait drives the main looper through TestSupport.idleUntil.
 */
package com.torlenex.elohell.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torlenex.elohell.ELOApplication;
import com.torlenex.elohell.R;
import com.torlenex.elohell.TestSupport;
import com.torlenex.elohell.models.ChampionGridItem;
import com.torlenex.elohell.tools.PreferencesHelper_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Jobs 5 to 8: the champions grid, a champion's details, its skills and its counterpicks.
 */
@RunWith(RobolectricTestRunner.class)
public class ChampionsTest {

	private ELOApplication app;

	@Before
	public void setUp() throws Exception {
		TestSupport.start();
		app = (ELOApplication) RuntimeEnvironment.getApplication();
	}

	/**
	 * The list is kept on the application, so later calls reuse it; get(0) throws if the search
	 * finds nothing.
	 */
	private ChampionGridItem champion(String name) throws Exception {
		if (app.getChampionList() == null) {
			app.requestChampionList();
			TestSupport.idleUntil(() -> app.getChampionList() != null);
		}
		return app.getChampionList().searchChampions(name).get(0);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String names(AdapterView<?> grid) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			names.append(i == 0 ? "" : ",").append(text(grid.getAdapter().getView(i, null, grid), R.id.champion_grid_name));
		return names.toString();
	}

	@Test
	public void gridWaitsForTheListThenSortsSearchesAndOpens() throws Exception {
		// An empty search passed in means no text filters the grid.
		ChampionsActivity_ champions = Robolectric.buildActivity(ChampionsActivity_.class,
				ChampionsActivity_.intent(app).searchStringExt("").get()).setup().get();
		// still loading: the progress shows, and the screen keeps running
		assertEquals(View.VISIBLE, champions.progress.getVisibility());
		// The list has not been requested yet, so the grid has no adapter and only the progress
		// shows.
		assertNull(champions.grid.getAdapter());

		app.requestChampionList();
		TestSupport.idleUntil(() -> champions.grid.getAdapter() != null);
		assertEquals(View.VISIBLE, champions.grid.getVisibility());
		// The grid lists the names sorted from A to Z.
		assertEquals("Annie,Galio,Olaf,Twisted Fate,Urgot,Xin Zhao", names(champions.grid));

		champions.searchET.setText("O");
		champions.findViewById(R.id.champions_search_button).performClick();
		// "O" keeps four of six, some holding only a lower-case o, so the filter matches
		// substrings and ignores case.
		assertEquals("Galio,Olaf,Urgot,Xin Zhao", names(champions.grid));

		// The position counts in the filtered grid, so the second filtered name opens.
		champions.grid.performItemClick(null, 1, 1);
		Intent details = shadowOf(champions).getNextStartedActivity();
		assertEquals(ChampionDetailsActivity_.class.getName(), details.getComponent().getClassName());
		assertEquals("Olaf", ((ChampionGridItem) details.getSerializableExtra("champ")).getName());

		champions.searchET.setText("");
		// Calling the handler directly with an empty field brings back all six.
		champions.onClickSearchButton();
		assertEquals(6, champions.grid.getAdapter().getCount());
	}

	@Test
	public void theSearchTextIsKeptForTheNextOpening() throws Exception {
		// Loads the champion list; the result itself is not used.
		champion("");
		ChampionsActivity_ first = Robolectric.buildActivity(ChampionsActivity_.class).setup().get();
		first.searchET.setText("fate");
		first.onClickSearchButton();
		ChampionsActivity_ next = Robolectric.buildActivity(ChampionsActivity_.class).setup().get();
		// Opened with no search passed in, the screen reuses the text saved by the previous
		// search.
		assertEquals("Twisted Fate", names(next.grid));
		// a search passed in takes its place
		ChampionsActivity_ passed = Robolectric.buildActivity(ChampionsActivity_.class,
				ChampionsActivity_.intent(app).searchStringExt("GAL").get()).setup().get();
		assertEquals("Galio", names(passed.grid));
		// Leaves an empty stored search behind.
		passed.searchET.setText("");
		passed.onClickSearchButton();
	}

	private ChampionDetailsActivity_ details(String name) throws Exception {
		ChampionDetailsActivity_ details = Robolectric.buildActivity(ChampionDetailsActivity_.class,
				ChampionDetailsActivity_.intent(app).champ(champion(name)).get()).setup().get();
		// stats is set once the details request returns; the labels are read only after that.
		TestSupport.idleUntil(() -> details.stats != null);
		return details;
	}

	@Test
	public void detailsShowTheStatsAtTheStoredLevelTagsAndButtons() throws Exception {
		// Read when the screen opens.
		new PreferencesHelper_(app).edit().championLevel().put(3).apply();
		ChampionDetailsActivity_ details = details("Annie");
		assertEquals("Annie", details.championName.getText().toString());
		assertEquals("Annie, the Dark Child", details.championFullname.getText().toString());
		// Stats follow base plus level times step: 740 at level 3 and 900 at level 5 give a step
		// of 80 and a base of 500.
		assertEquals("740.0", details.hpVal.getText().toString());
		assertEquals("3", details.tLevelValue.getText().toString());
		assertEquals("Mage", text(details.getWindow().getDecorView(), R.id.champ_details_type_1));
		assertEquals(View.VISIBLE, details.findViewById(R.id.champ_details_type_2).getVisibility());
		// Two tags fill two labels; the third is INVISIBLE, keeping its space in the layout.
		assertEquals(View.INVISIBLE, details.findViewById(R.id.champ_details_type_3).getVisibility());

		// the slider's level is stored and comes back on the next opening
		((SeekBar) details.findViewById(R.id.seekbar_champion_details)).setProgress(5);
		assertEquals("900.0", details.hpVal.getText().toString());
		assertEquals("900.0", details("Annie").hpVal.getText().toString());

		// Each row holds a view id name, the class expected to open and its type extra; the skill
		// button passes no type, so null is expected.
		String[][] buttons = { { "champ_details_skillset_button", ChampionSkillsetActivity_.class.getName(), null },
				{ "champ_details_weak_button", BWSActivity_.class.getName(), "week" },
				{ "champ_details_strong_button", BWSActivity_.class.getName(), "strong" },
				{ "champ_details_best_button", BWSActivity_.class.getName(), "best" } };
		for (String[] button : buttons) {
			// getIdentifier looks the id up by name at run time; an unknown name gives 0, and
			// findViewById then returns null.
			details.findViewById(app.getResources().getIdentifier(button[0], "id", app.getPackageName())).performClick();
			Intent next = shadowOf(details).getNextStartedActivity();
			assertEquals(button[1], next.getComponent().getClassName());
			assertEquals(button[2], next.getStringExtra("type"));
			assertEquals("Annie", ((ChampionGridItem) next.getSerializableExtra("champ")).getName());
		}
	}

	@Test
	public void everyStatGrowsByItsOwnStepPerLevel() throws Exception {
		new PreferencesHelper_(app).edit().championLevel().put(2).apply();
		ChampionDetailsActivity_ details = details("Olaf");
		// base + level * step, each from its own pair; the rest as given
		String[] shown = { details.hpVal.getText() + "", details.manaVal.getText() + "", details.dmgVal.getText() + "",
				details.armVal.getText() + "", details.magResVal.getText() + "", details.atkSpeedVal.getText() + "",
				details.atkRangeVal.getText() + "", details.mvSpeedVal.getText() + "", details.ipCostVal.getText() + "",
				details.rpCostVal.getText() + "", details.hRegVal.getText() + "", details.manaRegVal.getText() + "" };
		// The twelve values are joined in the listed order so one string checks them all; range,
		// speed and costs print without decimals.
		assertEquals("726.0 355.0 62.0 25.0 32.5 0.8 125 350 3150 790 5.5 6.9", String.join(" ", shown));
		// four tags: three labels
		assertEquals("Melee", text(details.getWindow().getDecorView(), R.id.champ_details_type_3));
	}

	@Test
	public void skillsetListsEachSkill() throws Exception {
		ChampionSkillsetActivity_ skills = Robolectric.buildActivity(ChampionSkillsetActivity_.class,
				ChampionSkillsetActivity_.intent(app).champ(champion("Annie")).champId("1").get()).setup().get();
		TestSupport.idleUntil(() -> skills.list.getAdapter() != null);
		// Five rows, the passive at position 0.
		assertEquals(5, skills.list.getAdapter().getCount());
		View passive = skills.list.getAdapter().getView(0, null, skills.list);
		assertEquals("Pyromania", text(passive, R.id.skillset_name));
		// The skill type shows in parentheses.
		assertEquals("(Passive)", text(passive, R.id.skillset_type));
		assertEquals("After casting 4 spells, Annie's next offensive spell stuns the target.",
				text(passive, R.id.skillset_description));
	}

	@Test
	public void counterpicksListVotesWithTheirSigns() throws Exception {
		BWSActivity_ weak = Robolectric.buildActivity(BWSActivity_.class,
				BWSActivity_.intent(app).type(BWSActivity.TYPE_WEAK).champ(champion("Annie")).get()).setup().get();
		// The list turns visible only after its data is loaded.
		TestSupport.idleUntil(() -> weak.list.getVisibility() == View.VISIBLE);
		// The title sits in the action bar's custom view and comes from the string resource for
		// this type.
		assertEquals(app.getString(R.string.weak), text(weak.getSupportActionBar().getCustomView(), R.id.ab_champion_title));
		assertEquals(2, weak.list.getAdapter().getCount());
		View galio = weak.list.getAdapter().getView(0, null, weak.list);
		View fate = weak.list.getAdapter().getView(1, null, weak.list);
		// Up-votes show with a plus sign, down-votes with a minus sign.
		assertEquals("Galio Mid +7 -2", text(galio, R.id.bws_name) + " " + text(galio, R.id.bws_positio_name) + " "
				+ text(galio, R.id.bws_votes_up) + " " + text(galio, R.id.bws_votes_down));
		// Zero votes show with no sign.
		assertEquals("0 0", text(fate, R.id.bws_votes_up) + " " + text(fate, R.id.bws_votes_down));
	}
}
