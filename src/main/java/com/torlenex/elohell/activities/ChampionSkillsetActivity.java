/*
 * Shows the abilities of the champion in champ as a list under a custom action bar titled with the
 * abilities string. onCreate reads champ to fill the bar, so champ must be set first. prepare
 * sends the skillset request with the champion's id as a string, and fetchChampionSkillset then
 * wraps the result in a SkillsetAdapter.
 */
package com.torlenex.elohell.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.androidquery.AQuery;
import com.torlenex.elohell.R;
import com.torlenex.elohell.adapters.SkillsetAdapter;
import com.torlenex.elohell.models.ChampionGridItem;
import com.torlenex.elohell.models.ChampionSkillset;
import com.torlenex.elohell.tasks.GetChampionSkillsetTask;
import com.googlecode.androidannotations.annotations.Bean;

import java.util.ArrayList;

public class ChampionSkillsetActivity extends SherlockActivity {
	ListView list;
	ChampionGridItem champ;
	@Bean
	GetChampionSkillsetTask championSkillsetTask;
	/**
	 * Passed to SkillsetAdapter as given, separately from champ's own id.
	 */
	String champId;
	public void prepare() {
		championSkillsetTask.doRequest(String.valueOf(champ.getId()));
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setPbVisibility(true);

	}

	public void setPbVisibility(boolean visible) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final View customNav = LayoutInflater.from(this).inflate(
				R.layout.ab_champions_title, null);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setCustomView(customNav);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Button back = (Button) customNav
				.findViewById(R.id.champions_skillset_back);
		ImageView championAvatar = (ImageView) customNav
				.findViewById(R.id.ab_champion_image);
		AQuery aq = new AQuery(this);
		// AQuery loads the avatar with both memory and file caching on.
		aq.id(championAvatar).image(champ.getAvatar(), true, true);
		TextView championName = (TextView) customNav
				.findViewById(R.id.ab_champion_name);
		championName.setText(champ.getName());
		TextView title = (TextView) customNav
				.findViewById(R.id.ab_champion_title);
		title.setText(R.string.abilities);
		// The back button only closes this screen.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void fetchChampionSkillset(ChampionSkillset champion) {
		setPbVisibility(false);
		// A null skillset leaves the list without an adapter, so nothing is shown.
		if (champion.getSkillset() != null) {
			// The raw ArrayList cast hands the same skillset list to the adapter, together with
			// champId.
			list.setAdapter(new SkillsetAdapter(this, (ArrayList) champion.getSkillset(), champId));
		}
	}
}
