/*
 * Activity holding five public image views and an empty prepare hook; exit simply finishes it.
 */
package com.torlenex.elohell.activities;

import android.app.Activity;
import android.widget.ImageView;

public class InfoActivity extends Activity {
	public ImageView	hide1;
	public ImageView	hide2;
	public ImageView	hide3;
	public ImageView	hide4;
	public ImageView	hide5;

	public void prepare() {
	}

	public void exit() {
		this.finish();
	}

}
