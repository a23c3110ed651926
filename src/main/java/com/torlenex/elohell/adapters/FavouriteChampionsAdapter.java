/*
 * Fills a grid with a header cell followed by one cell per ChampionGameStats. getCount reports one
 * more cell than there are items, and getView shifts every position down by one to make room, so
 * the two must change together. Header cells take localized column labels in white and an empty
 * name and image. Data cells take the stats, the champion name and an avatar loaded by AQuery, and
 * reset their text colours because a recycled cell may have been a header.
 */
package com.torlenex.elohell.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.torlenex.elohell.R;
import com.torlenex.elohell.models.ChampionGameStats;

import java.util.ArrayList;

public class FavouriteChampionsAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ChampionGameStats> items = new ArrayList<ChampionGameStats>();

	public FavouriteChampionsAdapter(Context context,
			ArrayList<ChampionGameStats> items) {
		this.context = context;
		this.items = items;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Cells are reused, so every field set in one branch below must also be set in the other.
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.grid_fav_champion, parent, false);
			holder = new ViewHolder();

			holder.games = (TextView) convertView
					.findViewById(R.id.profile_fav_champion_games);
			holder.wins = (TextView) convertView
					.findViewById(R.id.profile_fav_champion_wins);
			holder.kills = (TextView) convertView
					.findViewById(R.id.profile_fav_champion_kills);
			holder.assists = (TextView) convertView
					.findViewById(R.id.profile_fav_champion_assists);
			holder.deaths = (TextView) convertView
					.findViewById(R.id.profile_fav_champion_deaths);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.profile_fav_champion_image);
			holder.name = (TextView) convertView
					.findViewById(R.id.profile_fav_champion_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// the first cell is the header row
		position -= 1;
		// After the shift, cell 0 becomes -1 and is the header, while cell 3 reads items.get(2).
		if (position == -1) {
			holder.games.setText(context.getString(R.string.games));
			holder.games.setTextColor(Color.WHITE);

			holder.wins.setText(context.getString(R.string.wins));
			holder.wins.setTextColor(Color.WHITE);

			holder.kills.setText(context.getString(R.string.kills));
			holder.kills.setTextColor(Color.WHITE);

			holder.assists.setText(context.getString(R.string.assists));
			holder.assists.setTextColor(Color.WHITE);

			holder.deaths.setText(context.getString(R.string.deaths));
			holder.deaths.setTextColor(Color.WHITE);
			
			holder.name.setText("");
			// Clearing the bitmap keeps a recycled data cell's avatar out of the header.
			holder.avatar.setImageBitmap(null);
		} else {

			ChampionGameStats item = items.get(position);

			AQuery aq = new AQuery(convertView);
			aq.id(holder.avatar).image(item.getChampion().getAvatar());

			// Converting to String first matters for int values, which setText would otherwise
			// read as a string resource id.
			holder.games.setText(String.valueOf(item.getGames()));
			holder.wins.setText(String.valueOf(item.getWins()));
			holder.kills.setText(String.valueOf(item.getKills()));
			holder.assists.setText(String.valueOf(item.getAssists()));
			holder.deaths.setText(String.valueOf(item.getDeaths()));
			holder.name.setText(item.getChampion().getName());
			// The name never changes colour, so the stats take the layout's colour back from it after a
			// recycled header cell.
			holder.games.setTextColor(holder.name.getTextColors());
			holder.wins.setTextColor(holder.name.getTextColors());
			holder.kills.setTextColor(holder.name.getTextColors());
			holder.assists.setTextColor(holder.name.getTextColors());
			holder.deaths.setTextColor(holder.name.getTextColors());
		}

		return convertView;
	}

	@Override
	public int getCount() {
		// The extra cell is the header, so an empty list still produces a grid holding only the
		// header.
		return items.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the stats object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		ImageView avatar;
		TextView name;
		TextView games;
		TextView wins;
		TextView kills;
		TextView assists;
		TextView deaths;
	}
}
