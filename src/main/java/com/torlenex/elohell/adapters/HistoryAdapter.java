/*
 * Shows one list row per GameStatistics from a summoner's recent games. Each call first resets the
 * row's labels, then walks the game's Statistics list and fills a label for each stat type it
 * recognises. Minion counts are summed across two stat types, gold is shown in thousands, and the
 * date is taken from the digits between parentheses in the create-date string. The champion icon
 * is loaded by AQuery from a path keyed on the champion id.
 */
package com.torlenex.elohell.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.torlenex.elohell.R;
import com.torlenex.elohell.models.recentgames.GameStatistics;
import com.torlenex.elohell.models.recentgames.Statistics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HistoryAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<GameStatistics> items = new ArrayList<GameStatistics>();
	
	public HistoryAdapter(Context context, ArrayList<GameStatistics> items) {
		this.context = context;
		this.items = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
        if( convertView == null ) {
            LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(R.layout.list_match_history, parent, false);
            holder = new ViewHolder();

            holder.result = (TextView)convertView.findViewById(R.id.result_label);
            holder.opponent = (TextView)convertView.findViewById(R.id.champions_label);
            holder.date = (TextView)convertView.findViewById(R.id.date_label);
            holder.kills = (TextView)convertView.findViewById(R.id.killsNumber_label);
            holder.deaths = (TextView)convertView.findViewById(R.id.deathsNumber_label);
            holder.assists = (TextView)convertView.findViewById(R.id.assistsNumber_label);
            holder.gold = (TextView)convertView.findViewById(R.id.goldNumber_label);
            holder.minions = (TextView)convertView.findViewById(R.id.minionsNumber_label);
            holder.champion = (ImageView)convertView.findViewById(R.id.champion_image);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }
        
        // Defaults come first because a recycled row still holds the previous game's values, and a
        // game that lacks a stat type would otherwise show them.
        holder.kills.setText("0");
        holder.assists.setText("0");
        holder.deaths.setText("0");
        holder.gold.setText("0");
        holder.minions.setText("0");
        holder.result.setText("");
        // Running total for the two minion stat types, written to the row only after the loop.
        int minions = 0;
        
        GameStatistics stats = items.get(position);
        
        Resources res = parent.getResources(); 
        
        AQuery aq = new AQuery(convertView);
        aq.id(holder.champion).image("http://euw.leagueoflegends.com/sites/default/files/game_data/1.0.0.154/content/champion/icons/"+ stats.getChampionId() +".jpg");
        
		// Stat types are matched by exact, case-sensitive string, unknown types are ignored, and a
		// repeated type overwrites the earlier value.
		for (Statistics st : stats.getStatistics()) {
			if (st.getStatType().equals("WIN")){
				// WIN and LOSE set the result only when their value is 1, so a value of 0 leaves
				// the blank text from the reset.
				if(st.getValue().intValue() == 1) {
					holder.result.setText("WIN"); 
					holder.result.setTextColor(res.getColor(R.color.summoner_matchistory_win));
				}
			} else if(st.getStatType().equals("LOSE")){
				if(st.getValue().intValue() == 1) {
					holder.result.setText("LOSS"); 
					holder.result.setTextColor(res.getColor(R.color.summoner_matchistory_loss));
				}
			} else if (st.getStatType().equals("MINIONS_KILLED") || st.getStatType().equals("NEUTRAL_MINIONS_KILLED")
					){
				// Lane and neutral minions are added together, so 150 and 30 show as 180.
				minions = minions + st.getValue().intValue();
			} else if (st.getStatType().equals("GOLD_EARNED")) {
				// Gold is divided by 1000.0 and printed to one decimal, so 12345 shows as "12.3k".
				// The format uses the default locale, so some locales print a comma.
				double gold = st.getValue().intValue()/1000.0; 
				holder.gold.setText(String.format("%.1f", gold)+"k");
			} else if (st.getStatType().equals("NUM_DEATHS")) {
				holder.deaths.setText(String.valueOf(st.getValue().intValue()));
			} else if (st.getStatType().equals("CHAMPIONS_KILLED")) {
				holder.kills.setText(String.valueOf(st.getValue().intValue()));
			} else if (st.getStatType().equals("ASSISTS")) {
				holder.assists.setText(String.valueOf(st.getValue().intValue()));
			}
		}
		holder.minions.setText(Integer.toString(minions));
		
		// the create date holds the epoch millis between parentheses
		try {
			// With text such as "x(1357000000000)", dateStart points just past the first "(" and
			// dateEnd at the last ")", so the substring is the millisecond count.
			int dateStart = stats.getCreateDate().indexOf("(") + 1;
			int dateEnd = stats.getCreateDate().lastIndexOf(")");
			Date date = new Date(Long.valueOf(stats.getCreateDate().substring(dateStart, dateEnd)));		
			// Prints the day, the month spelled out in the device's locale, and the year, for
			// example "01 January 2013".
			SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", res.getConfiguration().locale);
			holder.date.setText(sdf.format(date));
		} catch(NumberFormatException e) {
			holder.date.setText("");
		}
		
		return convertView;
	}

	@Override
	public int getCount() {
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
    	ImageView champion;    	
        TextView result;
        TextView opponent;
        TextView date;
        TextView gold;
        TextView kills;
        TextView deaths;
        TextView assists;
        TextView minions;
    }
}
