/*
 * Shows one list row per Skillset for a single champion: the name, the type in parentheses, the
 * description and an icon. Every row's icon is loaded by AQuery from a file name made from the
 * champion id given to the constructor and the first letter of the skill's type.
 */
package com.torlenex.elohell.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.torlenex.elohell.R;
import com.torlenex.elohell.models.Skillset;

import java.util.ArrayList;

public class SkillsetAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Skillset> items = new ArrayList<Skillset>();
	/**
	 * Shared by every row and used only to build the icon file name.
	 */
	private String champId;
	
	public SkillsetAdapter(Context context,
			ArrayList<Skillset> items, String champId ) {
		this.context = context;
		this.items = items;
		this.champId = champId;
	}

	/**
	 * The annotation silences the lint warning about toUpperCase below using the default locale.
	 */
	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if( convertView == null ) {
            LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = li.inflate(R.layout.list_skillset, parent, false);
            holder = new ViewHolder();

            holder.name = (TextView)convertView.findViewById(R.id.skillset_name);
            holder.type = (TextView)convertView.findViewById(R.id.skillset_type);
            holder.description = (TextView)convertView.findViewById(R.id.skillset_description);
            holder.image = (ImageView)convertView.findViewById(R.id.skillset_image);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder)convertView.getTag();
        }

        Skillset item = items.get(position);
        
        holder.name.setText(item.getName());
        holder.type.setText("("+item.getType()+")");
        holder.description.setText(item.getDescription());
        AQuery aq = new AQuery(convertView);
        // The file name is champId, a dash and the upper-cased first letter of the type, so
        // champion 12 with type "passive" asks for 12-P.png. An empty type throws
        // StringIndexOutOfBoundsException from charAt(0).
        aq.id(holder.image).image("http://champions.example/images/champions/skills/" + champId +"-"+ item.getType().toUpperCase().charAt(0) + ".png");
        
		return convertView;
	}

	@Override
	public int getCount() {
		// One row per skill, with no header.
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
        TextView name;
        TextView type;
        TextView description;
        ImageView image;
    }
	
}
