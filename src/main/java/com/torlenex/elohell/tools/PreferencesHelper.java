/*
 * Declares the app's settings, kept in the application's default shared preferences. Each method
 * is one key, read with its annotated default when unset. region defaults to EUNE and is read by
 * the summoner tasks, which lowercase it for the request path. login defaults to guest.
 */
package com.torlenex.elohell.tools;

import com.googlecode.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import com.googlecode.androidannotations.annotations.sharedpreferences.DefaultInt;
import com.googlecode.androidannotations.annotations.sharedpreferences.DefaultString;
import com.googlecode.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(value = SharedPref.Scope.APPLICATION_DEFAULT)
public interface PreferencesHelper {

	@DefaultBoolean(value = true)
	public boolean firstStart();

	@DefaultBoolean(value = true)
	public boolean firstTutorialStart();

	@DefaultBoolean(value = true)
	public boolean firstTutorialStartMain();

	@DefaultString("EUNE")
	public String region();

	@DefaultString("")
	public String lastLink();

	@DefaultBoolean(value = false)
	public boolean checkNew();

	@DefaultInt(value = 0)
	public int championLevel();

	@DefaultInt(value = 5)
	public int interval();

	@DefaultBoolean(value = true)
	public boolean showGifs();

	@DefaultString("guest")
	public String login();

	@DefaultInt(value = 0)
	public int loginType();
}
