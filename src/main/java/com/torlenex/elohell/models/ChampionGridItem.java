package com.torlenex.elohell.models;

import java.io.Serializable;

/**
 * One champion cell: id, name and avatar URL. Travels as an intent extra and inside
 * ChampionGridList, hence Serializable; the grid sorts it by name.
 */
public class ChampionGridItem implements Serializable, Comparable<ChampionGridItem> {

	private static final long serialVersionUID = 4127768345172903201L;

	private String id;
	private String name;
	private String avatar;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	/**
	 * Case-insensitive order by name.
	 */
	@Override
	public int compareTo(ChampionGridItem another) {
		return name.compareToIgnoreCase(another.name);
	}
}
