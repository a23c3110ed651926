/*
 * Lists counterpick champions of one kind (best, weak or strong) for the champion in champ.
 * onCreate fills a custom action bar from champ and type, so both must be set before it runs.
 * prepare creates items, starts the request, shows the progress bar and attaches an adapter over
 * items. setCounterpickList later appends a result, refreshes that adapter and swaps the list back
 * in.
 */
package com.torlenex.elohell.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.androidquery.AQuery;
import com.torlenex.elohell.R;
import com.torlenex.elohell.adapters.BWSAdapter;
import com.torlenex.elohell.models.ChampionGridItem;
import com.torlenex.elohell.models.counterpicks.CounterpickList;
import com.torlenex.elohell.models.counterpicks.Counterpicks;
import com.torlenex.elohell.tasks.GetChampionCounterpicksTask;
import com.googlecode.androidannotations.annotations.Bean;

import java.util.ArrayList;

public class BWSActivity extends SherlockActivity {
	/**
	 * These strings are what prepare passes to the request as the type, so changing one changes
	 * what is asked for.
	 */
	public static final String TYPE_BEST = "best";
	public static final String TYPE_WEAK = "week";
	public static final String TYPE_STRONG = "strong";
	/**
	 * prepare replaces it, and the adapter holds that same list, so setCounterpickList additions
	 * reach it.
	 */
	private ArrayList<Counterpicks> items;

	String type;
	ChampionGridItem champ;

	ListView list;

	@Bean
	GetChampionCounterpicksTask getChampionCounterpicksTask;

	ProgressBar progress;
	@Override
	public void onCreate(Bundle savedInstanceState){

		super.onCreate(savedInstanceState);

		final View customNav = LayoutInflater.from(this).inflate(R.layout.ab_champions_title, null);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setCustomView(customNav);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Button back = (Button) customNav.findViewById(R.id.champions_skillset_back);
		ImageView championAvatar = (ImageView) customNav.findViewById(R.id.ab_champion_image);
		AQuery aq = new AQuery(this);
		// AQuery loads the avatar with both memory and file caching on.
		aq.id(championAvatar).image(champ.getAvatar(), true, true);
		TextView championName = (TextView)customNav.findViewById(R.id.ab_champion_name);
		championName.setText(champ.getName());
		TextView title = (TextView)customNav.findViewById(R.id.ab_champion_title);
		// A type matching none of the three leaves the title as the layout set it.
		if(type.equals(TYPE_BEST)){
			title.setText(R.string.best);
		} else if(type.equals(TYPE_WEAK)){
			title.setText(R.string.weak);
		} else if(type.equals(TYPE_STRONG)){
			title.setText(R.string.strong);
		}
		// The back button closes the screen rather than navigating up.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void prepare(){
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// A fresh list is made on each call, so calling prepare again drops earlier results.
		items = new ArrayList<Counterpicks>();
		getChampionCounterpicksTask.doRequest(champ.getId(), type);
		setPbVisibility(true);
		list.setAdapter(new BWSAdapter(this, items));
	}


	/**
	 * Shows either the progress bar or the list, never both at once.
	 */
	public void setPbVisibility(boolean visible) {
		if(visible){
			progress.setVisibility(View.VISIBLE);
			list.setVisibility(View.GONE);
		} else{
			progress.setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);
		}
	}


	public void setCounterpickList(CounterpickList counterpickList) {
		// Requires prepare to have run first, otherwise items is null.
		items.addAll(counterpickList.getCounterpicks());
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		setPbVisibility(false);
	}

}
