/*
 * Tests the search on the main screen: a name typed in the search field and a region stored in
 * preferences yield a list whose first row is the matching summoner, when one exists, followed by
 * the champions whose names match. search stores the region, hides the result list, types and
 * clicks, then drives the looper until the screen shows the list again. row inflates a fresh row
 * view from the adapter to read its label.
 */
package com.torlenex.elohell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torlenex.elohell.activities.ChampionDetailsActivity_;
import com.torlenex.elohell.activities.MainActivity_;
import com.torlenex.elohell.activities.ProfileActivity_;
import com.torlenex.elohell.models.ChampionGridItem;
import com.torlenex.elohell.models.ChampionGridList;
import com.torlenex.elohell.tools.PreferencesHelper_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 3: a search from the main screen lists the summoner, then the matching champions.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private MainActivity_ main;
	private ListView results;

	@Before
	public void openMainScreen() throws Exception {
		TestSupport.start();
		main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		results = (ListView) main.findViewById(R.id.main_search_list);
		// The champion list must be loaded first, or the champion rows would be missing.
		TestSupport.idleUntil(() -> ((ELOApplication) main.getApplication()).getChampionList() != null);
	}

	private void search(String region, String name) throws InterruptedException {
		new PreferencesHelper_(main).edit().region().put(region).apply();
		// Hiding the list first makes its return to VISIBLE a sign that this search, not an
		// earlier one, has finished.
		results.setVisibility(View.GONE);
		((EditText) main.findViewById(R.id.main_search_et)).setText(name);
		main.findViewById(R.id.main_search_button).performClick();
		TestSupport.idleUntil(() -> results.getVisibility() == View.VISIBLE);
	}

	private String row(int position) {
		// Passing null as the view to reuse inflates a new row, independent of what the ListView
		// has laid out.
		View view = results.getAdapter().getView(position, null, results);
		return ((TextView) view.findViewById(R.id.list_menu_text)).getText().toString();
	}

	@Test
	public void searchListsTheSummonerThenTheChampionsAndOpensThem() throws Exception {
		search("EUW", "ann");
		// Only one of the six champion names holds "ann", so there are two rows.
		assertEquals(2, results.getAdapter().getCount());
		assertEquals("Summoner: Ann", row(0));
		assertEquals("Annie", row(1));

		// The summoner row opens the profile with the found name, the stored region and the full
		// six-champion list as extras.
		results.performItemClick(null, 0, 0);
		Intent profile = shadowOf(main).getNextStartedActivity();
		assertEquals(ProfileActivity_.class.getName(), profile.getComponent().getClassName());
		assertEquals("Ann", profile.getStringExtra("showLogin"));
		assertEquals("EUW", profile.getStringExtra("region"));
		assertEquals(6, ((ChampionGridList) profile.getSerializableExtra("championList")).getData().size());

		// The champion row opens its details screen with that champion as a serializable extra.
		results.performItemClick(null, 1, 1);
		Intent details = shadowOf(main).getNextStartedActivity();
		assertEquals(ChampionDetailsActivity_.class.getName(), details.getComponent().getClassName());
		assertEquals("Annie", ((ChampionGridItem) details.getSerializableExtra("champ")).getName());
	}

	@Test
	public void theSummonerIsLookedUpByNameInTheStoredRegion() throws Exception {
		// a name with a space and other case, in the region that holds it
		search("EUW", "dark LORD");
		// The lookup ignores case, and the row shows the name as the server stores it.
		assertEquals("Summoner: Dark Lord", row(0));
		// the same name in another region is not found: no summoner row, no champion
		search("EUNE", "dark lord");
		// No summoner in this region means no summoner row, and no champion name matches this text
		// either.
		assertEquals(0, results.getAdapter().getCount());
		search("EUNE", "kasia");
		assertEquals("Summoner: Kasia", row(0));
		// The summoner row's item is of another type than the champion rows'.
		assertFalse(results.getAdapter().getItem(0) instanceof ChampionGridItem);
	}
}
