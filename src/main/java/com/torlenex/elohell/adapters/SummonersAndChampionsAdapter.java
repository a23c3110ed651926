/*
 * Backs a search-result list: an optional summoner row comes first, followed by one row per
 * champion. getCount, getItem and getView each apply the same one-row shift when the summoner has
 * data, so changing that condition in one method means changing it in all three. Champion rows
 * take the name and an avatar loaded by AQuery with caching, while the summoner row shows a
 * prefixed name and no image.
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
import com.torlenex.elohell.models.Summoner;

import java.util.List;

public class SummonersAndChampionsAdapter extends BaseAdapter {
	
	private Context context;
	private List<ChampionGridItem> champ;
	private Summoner summoner;
	/**
	 * Static, so it is shared by every instance and replaced each time one is constructed.
	 */
	private static LayoutInflater inflater = null;
	
	public SummonersAndChampionsAdapter(Context context, List<ChampionGridItem> champ, Summoner summoner) {
		this.context = context;
		this.champ = champ;
		this.summoner = summoner;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	
	@Override
	public int getCount() {
		int i = 0;
		
		// jesli istnieje summoner to dodajemy do ilości "1"
		if(summoner != null && summoner.getData() != null)
			i++;
		
		if(champ != null)
			i += champ.size();
		
		return i;
	}

	@Override
	public Object getItem(int position) {		
		// jesli istnieje summoner to dodajemy 1 pozycja wcześniej
		if(summoner != null && summoner.getData() != null)
			position -= 1;
		
		// With a summoner and three champions, getCount gives 4, position 0 returns the summoner
		// and position 2 returns champ.get(1).
		if(position == -1) {
			return summoner;
		} else {
			return champ.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		// Ids are the raw positions, counting the summoner row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
        if( convertView == null ) {       	
            holder = new ViewHolder();
            // With a null parent, the layout root's own layout_ attributes are not applied to the
            // row.
            convertView = inflater.inflate(R.layout.list_menu_search_item, null);
            holder.text = (TextView)convertView.findViewById(R.id.list_menu_text);
            holder.avatar = (ImageView)convertView.findViewById(R.id.list_menu_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        
        // jesli istnieje summoner to dodajemy 1 pozycja wcześniej
        if(summoner != null && summoner.getData() != null)
			position -= 1;
        
        if(position == -1) {
        	holder.text.setText("Summoner: "+summoner.getData().getName());
        	// Clearing the bitmap keeps a recycled champion avatar out of the summoner row.
        	holder.avatar.setImageBitmap(null);
        } else {
        	
	        if(champ != null) {
	        	        	
				AQuery aq = new AQuery(convertView);
				// The true flags turn on AQuery's memory and file caches for the avatar.
				aq.id(holder.avatar).image(champ.get(position).getAvatar(), true, true);
				holder.text.setText(champ.get(position).getName());
	        }
        }

		return convertView;
	}
	
	class ViewHolder {
    	ImageView avatar;
        TextView text;
    }
}
