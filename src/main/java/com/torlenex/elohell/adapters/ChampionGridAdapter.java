/*
 * Backs a grid of champions from a caller-supplied list. Each cell shows the item's name and loads
 * its avatar through AQuery, and recycled cells reuse a ViewHolder stored in the view's tag.
 * getItem and getItemId both return the position rather than the item.
 */
package com.torlenex.elohell.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.torlenex.elohell.R;
import com.torlenex.elohell.models.ChampionGridItem;

import java.util.ArrayList;

/**
 * Grid adapter with one cell per champion, showing its avatar and name.
 */
public class ChampionGridAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ChampionGridItem> items = new ArrayList<ChampionGridItem>();

	public ChampionGridAdapter(Context context,
			ArrayList<ChampionGridItem> items) {
		this.context = context;
		// Keeps the caller's list itself, not a copy, so later changes to that list affect
		// getCount and getView.
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates only when no recycled cell is offered. The holder goes into the tag so that
        // reused cells skip findViewById.
        if( convertView == null ) {
            LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(R.layout.grid_champion, parent, false);
            holder = new ViewHolder();

            holder.name = (TextView)convertView.findViewById(R.id.champion_grid_name);
            holder.avatar = (ImageView)convertView.findViewById(R.id.champion_grid_avatar);

            convertView.setTag(holder);
        }
        else {
            // Relies on every cell this adapter creates carrying a ViewHolder in its tag.
            holder = (ViewHolder)convertView.getTag();
        }
        ChampionGridItem item = items.get(position);
        holder.name.setText(item.getName());

        AQuery aq = new AQuery(convertView);
        // The two true arguments turn on AQuery's memory cache and file cache for the avatar URL.
        aq.id(holder.avatar).image(item.getAvatar(), true, true);
        return convertView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the ChampionGridItem, so callers must index into their own
		// list to get the champion.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

     class ViewHolder {
        TextView name;
        ImageView avatar;
    }

}
