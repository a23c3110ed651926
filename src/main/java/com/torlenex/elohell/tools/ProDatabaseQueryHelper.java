/*
 * Stores link strings in a Links table of an SQLite database that the caller provides. setBase
 * must be called before any other method, because every method uses base, which starts as null.
 * After that, initDB creates the table. closeDB closes the database that was handed in.
 */
package com.torlenex.elohell.tools;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.googlecode.androidannotations.annotations.EBean;
import com.googlecode.androidannotations.annotations.sharedpreferences.Pref;
import com.googlecode.androidannotations.api.Scope;

import java.util.ArrayList;

@EBean(scope = Scope.Singleton)
public class ProDatabaseQueryHelper {

	SQLiteDatabase base = null;
	Cursor cursor;
	int lastViewCount = 0;
	@Pref
	PreferencesHelper_ prefs;

	public ArrayList<String> getLinks(int from) {
		ArrayList<String> items = new ArrayList<String>();
		// Reads every row of the table. The query has no ORDER BY, so the list is in whatever
		// order SQLite returns the rows.
		cursor = base.rawQuery("SELECT * FROM Links", null);
		if (cursor.moveToFirst()) {
			do {
				String link = cursor.getString(cursor.getColumnIndex("link"));
				items.add(link);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return items;
	}

	public void removeAll() {

	}

	public void addLink(String link) {

		ContentValues vals = new ContentValues();
		vals.put("link", link);
		// Inserts a new row even when the same link is already stored. haveLink is the method that
		// checks whether a link exists.
		base.insert("Links", null, vals);
	}

	public boolean haveLink(String link) {
		// Passes the link as a bound argument. It is compared as an exact string, so quotes in it
		// cannot change the SQL.
		cursor = base.rawQuery("SELECT * FROM Links WHERE "
				+ "link" + "=?",
				new String[] { String.valueOf(link) });
		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}

	public void setBase(SQLiteDatabase base1) {
		base = base1;
	}

	public void initDB() {
		// IF NOT EXISTS makes repeated calls harmless, because the table is created only on the
		// first call.
		base.execSQL("CREATE TABLE IF NOT EXISTS Links ("
				+ "_id" + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
				+ "link"	+ " VARCHAR"
				+ ")");
	}

	public void closeDB() {
		base.close();
	}

	public long countItems(String view) {
		long icount = 0;
		// count(*) always returns exactly one row, so moveToFirst succeeds even on an empty table,
		// and the result is then 0.
		Cursor mCount = base.rawQuery("select count(*) from "
				+ "Links", null);
		mCount.moveToFirst();
		icount = mCount.getInt(0);
		mCount.close();
		return icount;
	}
}
