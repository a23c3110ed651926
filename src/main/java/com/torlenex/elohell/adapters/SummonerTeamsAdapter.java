/*
 * Fills a grid with one cell per SummonerLeagues. The cell's label comes from matching the queue
 * string against regex patterns held in string resources. getView then searches the league's
 * entries for the requesting player's entry and shows its tier and rank, league points and, when
 * both are present, wins and losses. If no entry matches, the stats and their titles are blanked
 * and the league's own tier is shown instead.
 */
package com.torlenex.elohell.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlenex.elohell.R;
import com.torlenex.elohell.models.leagues.Entries;
import com.torlenex.elohell.models.leagues.SummonerLeagues;

import java.util.ArrayList;

public class SummonerTeamsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<SummonerLeagues> items = new ArrayList<SummonerLeagues>();

	public SummonerTeamsAdapter(Context context,
			ArrayList<SummonerLeagues> leagues) {
		this.context = context;
		this.items = leagues;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.grid_summoner_team, parent, false);
			holder = new ViewHolder();

			holder.type = (TextView) convertView
					.findViewById(R.id.profile_teamType);
			holder.wins = (TextView) convertView
					.findViewById(R.id.profile_wins);
			holder.loses = (TextView) convertView
					.findViewById(R.id.profile_losses);
			holder.lp = (TextView) convertView
					.findViewById(R.id.profile_team_lp);
			holder.tier = (TextView) convertView
					.findViewById(R.id.profile_tier);
			holder.wins_title = (TextView) convertView
					.findViewById(R.id.profile_wins_title);
			holder.loses_title = (TextView) convertView
					.findViewById(R.id.profile_losses_title);
			holder.lp_title = (TextView) convertView
					.findViewById(R.id.profile_team_lp_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reset on each call, so a match found for a recycled cell's earlier league does not carry
		// over.
		boolean found = false;
		Resources res = convertView.getResources();
		
		// A null element leaves the recycled cell showing whatever it held before.
		if(items != null)
			if(items.get(position) != null) {
				SummonerLeagues item = items.get(position);
				
				String type = item.getQueue();
				
				// String.matches treats the resource value as a regex that must match the whole
				// queue string.
				if (type.matches(res.getString(R.string.elophant_api_gametype_solo))) {
					holder.type.setText(res.getString(R.string.summoner_prof_solo));
				} else if (type.matches(res.getString(R.string.elophant_api_gametype_team3))) {
					holder.type.setText(res.getString(R.string.summoner_prof_3v3));
				} else if(type.matches(res.getString(R.string.elophant_api_gametype_team5))) {
					holder.type.setText(res.getString(R.string.summoner_prof_5v5));
				} else {
					holder.type.setText("?");
				}
				
				// look up the requestor's own entry in the league
				if(item.getEntries() != null) {
					for (Entries e : item.getEntries()) {
						// The name comparison is exact and case-sensitive, and the break keeps the
						// first matching entry.
						if (e.getPlayerOrTeamName().equals(
								item.getRequestorsName())) {
							
							// Wins and losses are shown only when both are present; otherwise both
							// numbers and titles are blanked.
							if(e.getWins() != null && e.getLosses() != null) {
								holder.wins.setText(String.valueOf(e.getWins().intValue()));
								holder.loses.setText(String.valueOf(e.getLosses().intValue()));
								holder.wins_title.setText(res.getString(R.string.profile_wins));
								holder.loses_title.setText(res.getString(R.string.profile_losses));
							} else {
								holder.wins.setText("");
								holder.loses.setText("");
								holder.wins_title.setText("");
								holder.loses_title.setText("");
							}
							
							holder.lp.setText(String.valueOf(e.getLeaguePoints().intValue()));
							holder.lp_title.setText(res.getString(R.string.lp));													
							// Tier and rank are joined by a space, so "GOLD" and "II" show as
							// "GOLD II".
							holder.tier.setText(e.getTier()+" "+e.getRank());
							found = true;
							break;
						}
					}
				}
				
				// Blanks every stat and title so a recycled cell shows none of the previous
				// league's numbers.
				if(!found) {
					holder.lp.setText("");
					holder.lp_title.setText("");
					holder.wins.setText("");
					holder.loses.setText("");
					holder.loses_title.setText("");
					holder.wins_title.setText("");
					// Falls back to the league's own tier when the player has no entry of their
					// own.
					holder.tier.setText(item.getTier());
				}				
			}
		return convertView;
	}

	@Override
	public int getCount() {
		// One cell per league.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView type;
		TextView tier;
		TextView lp;
		TextView wins;
		TextView loses;
		TextView lp_title;
		TextView wins_title;
		TextView loses_title;
	}

}
