/*
 * Serializable list of champion grid items with a success flag, plus a search by name over that
 * list.
 */
package com.torlenex.elohell.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChampionGridList implements Serializable{

	private static final long serialVersionUID = -6970397263919153545L;

	private List<ChampionGridItem> data;
	private boolean success;

	public List<ChampionGridItem> getData() {
		return data;
	}

	public void setData(List<ChampionGridItem> data) {
		this.data = data;
	}

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	/**
	 * Matches case-insensitively by substring, so "ar" finds a name such as "Sparrow". An empty
	 * name returns the data list itself rather than a copy, and a null name throws.
	 */
	public List<ChampionGridItem> searchChampions(String name) {

		List<ChampionGridItem> toReturn = new ArrayList<ChampionGridItem>();
		if (name.length() != 0) {
			String searchName = name.toLowerCase();
			for (ChampionGridItem c : data) {
				if (c.getName().toLowerCase().contains(searchName)) {
					toReturn.add(c);
				}
			}
		} else
			toReturn = data;
        return toReturn;
	}

}
