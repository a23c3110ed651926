/*
 * Shows one list row per Counterpicks entry, inflating list_best_strong_weak and keeping its views
 * in a ViewHolder stored as the row's tag, so recycled rows skip the findViewById lookups. Each
 * row gets the name, position name, signed vote counts and an avatar that AQuery loads from a path
 * built on the item's avatar value. The adapter keeps the list it is given rather than a copy, so
 * changes to that list appear on the next redraw.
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
import com.torlenex.elohell.models.counterpicks.Counterpicks;

import java.util.ArrayList;

public class BWSAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The empty list is replaced by the constructor's argument, so a null argument leaves this
	 * field null.
	 */
	private ArrayList<Counterpicks> items = new ArrayList<Counterpicks>();
	
	public BWSAdapter(Context context,
			ArrayList<Counterpicks> items ) {
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if( convertView == null ) {
            LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(R.layout.list_best_strong_weak, parent, false);
            holder = new ViewHolder();

            holder.name = (TextView)convertView.findViewById(R.id.bws_name);
            holder.votesUp = (TextView)convertView.findViewById(R.id.bws_votes_up);
            holder.votesDown = (TextView)convertView.findViewById(R.id.bws_votes_down);
            holder.positio_name = (TextView)convertView.findViewById(R.id.bws_positio_name);
            holder.avatar = (ImageView)convertView.findViewById(R.id.bws_avatar);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }
        Counterpicks item = items.get(position);
        // Down-votes arrive as a string and are parsed and negated, so "3" shows as -3 and "0" as
        // 0; non-numeric text throws NumberFormatException and the row is not drawn.
        Integer votesDown = Integer.parseInt(item.getVotesDown());
        votesDown = votesDown * -1;
        String votesUp = item.getVotesUp();
        // Up-votes keep their string form and gain a plus sign unless exactly "0", so "5" shows as
        // +5.
        if(!votesUp.equals("0")){
        	votesUp = "+"+votesUp;
        }
        holder.name.setText(item.getName());
        holder.votesUp.setText(votesUp);
        holder.votesDown.setText(votesDown.toString());
        holder.positio_name.setText(item.getPositio_name());

        AQuery aq = new AQuery(convertView);
        // The two true flags turn on AQuery's memory and file caches, so an avatar fetched once is
        // reused by later rows.
        aq.id(holder.avatar).image("http://champions.example/images/champions/avatar/" + item.getAvatar(),true,true);
        return convertView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the Counterpicks object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

     class ViewHolder {
        TextView name;
        TextView votesUp;
        TextView votesDown;
        TextView positio_name;
        ImageView avatar;
    }
	
}
