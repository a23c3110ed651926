/*
 * Settings screen with a custom action bar header whose back button closes it. prepare() binds the
 * controls to stored preferences: a new-games check toggle with an interval seek bar, a GIF
 * toggle, the summoner name and the region. prepare() expects the view fields and prefs to be
 * assigned before it runs. Other actions like the app's URL through the active Facebook session,
 * open its store page, and invite friends through an app requests dialog. Invites first log in
 * when no valid token is stored, and the token is kept in private shared preferences.
 */
package com.torlenex.elohell.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.torlenex.elohell.ELOApplication;
import com.torlenex.elohell.R;
import com.torlenex.elohell.tools.BaseRequestListener;
import com.torlenex.elohell.tools.PreferencesHelper_;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;
import com.facebook.model.GraphObject;

import java.util.List;

public class SettingsActivity extends SherlockActivity {

	SeekBar seek;
	Button on;
	Button off;
	Button bGifOff;
	Button bGifOn;
	EditText summonerNameEt;
	Spinner mRegion;
	LinearLayout controlsContainer;
	ELOApplication app;
	ProgressDialog mProgress;
	/**
	 * KEY names the private preferences file that holds the token under TOKEN and its expiry under
	 * EXPIRES.
	 */
	private static final String KEY = "facebook-credentials";
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";
	private Facebook facebook;
	/**
	 * Permission requested by the login dialog in loginAndPostToWall.
	 */
	private static final String[] PERMISSIONS ={"publish_stream"};

	
	PreferencesHelper_ prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflated header replaces the title and home icon, and its back button just finishes
		// the activity.
		View customNav = LayoutInflater.from(this).inflate(R.layout.ab_header, null);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setCustomView(customNav);
		getSupportActionBar().setDisplayShowCustomEnabled(true);		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);		
		((TextView)customNav.findViewById(R.id.ab_title)).setText(R.string.opcje);
		Button back = (Button)customNav.findViewById(R.id.ab_back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Posts an og.likes action for ELOApplication.URL asynchronously. Error code 3501 is shown as
	 * "already liked", any other error as a server problem, and no error as success.
	 */
	public void like() {
		Session session = Session.getActiveSession();
		GraphObject g = GraphObject.Factory.create();
		g.setProperty("object", ELOApplication.URL);
		
		Request request = Request.newPostRequest(session, "me/og.likes", g, new Request.Callback() {
	        @Override
	        public void onCompleted(Response response) {
	            if(response.getError() != null) {
	            	if(response.getError().getErrorCode() == 3501)
	            		Toast.makeText(app, getString(R.string.you_like_it_already),Toast.LENGTH_SHORT).show();
	            	else
	            		Toast.makeText(app, getString(R.string.server_problem),Toast.LENGTH_SHORT).show();
	            	
            	}
	            else {
	            	Toast.makeText(app, getString(R.string.like_it),Toast.LENGTH_SHORT).show();
	            }
	        }
	    });
	    request.executeAsync();
	}
	
	public void vote() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.torlenex.elohell"));
		startActivity(intent);
	}
	
	/**
	 * Builds a new Facebook object on each call and loads the stored token into it. With a valid
	 * session the invite dialog opens at once. Otherwise a progress dialog shows while logging in,
	 * and LoginDialogListener opens the invite dialog on success.
	 */
	public void invite() {
		mProgress = new ProgressDialog(this);
        facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
            restoreCredentials(facebook);
            if(!facebook.isSessionValid()) {
            	mProgress.setMessage(getString(R.string.logging_in));
            	mProgress.show();
            	loginAndPostToWall();
            }
            else
            	invitePeople();
	}
	
	public void loginAndPostToWall() {
        // The request code 666 must match the case in onActivityResult, or the login result is
        // never passed back.
        facebook.authorize(this, PERMISSIONS, 666, new LoginDialogListener());
	}
	
	/**
	 * Opens the app requests dialog with a localized title and a fixed message. Every outcome of
	 * the dialog is ignored.
	 */
	public void invitePeople() {
		Bundle params = new Bundle();
		params.putString("title", getString(R.string.invite));
		params.putString("message", "Polecam tą aplikację");
		
		facebook.dialog(this, "apprequests", params, new DialogListener(){

			@Override
			public void onComplete(Bundle values) {
			}

			@Override
			public void onFacebookError(FacebookError e) {
			}

			@Override
			public void onError(DialogError e) {
			}

			@Override
			public void onCancel() {
			}});
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request is handled; other results are ignored. The progress dialog is
        // dismissed before forwarding, so it closes whether or not login succeeds. A screen made
        // anew while the login was in front has no login to finish.
        switch(requestCode) {
            case 666:
                if(mProgress != null)
                	mProgress.dismiss();
                if(facebook != null)
                	facebook.authorizeCallback(requestCode, resultCode, data);
            break;
        }
    }
	
	/**
	 * Turning checking off disables the interval seek bar, swaps the button backgrounds and saves
	 * checkNew as false. on() below does the reverse.
	 */
	public void off() {
		seek.setEnabled(false);
		on.setBackgroundResource(R.drawable.button_2_unselected);
		off.setBackgroundResource(R.drawable.button_2_selected);
		prefs.edit().checkNew().put(false).apply();
	}
	
	public void on() {
		seek.setEnabled(true);
		off.setBackgroundResource(R.drawable.button_2_unselected);
		on.setBackgroundResource(R.drawable.button_2_selected);
		prefs.edit().checkNew().put(true).apply();
	}
	
	public void gifOff() {
		bGifOn.setBackgroundResource(R.drawable.button_2_unselected);
		bGifOff.setBackgroundResource(R.drawable.button_2_selected);
		prefs.edit().showGifs().put(false).apply();
	}
	
	public void gifOn() {
		bGifOff.setBackgroundResource(R.drawable.button_2_unselected);
		bGifOn.setBackgroundResource(R.drawable.button_2_selected);
		prefs.edit().showGifs().put(true).apply();
	}
	
	public void prepare() {
		
		// Keeps the soft keyboard hidden when the window is shown, even though the name field
		// exists.
		getWindow().setSoftInputMode(
				   WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		seek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() { 
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress maps inversely to the stored interval: progress 0 stores 3, and
                    // progress 2 stores 1.
                    prefs.edit().interval().put(3 - progress).apply();
            } 
            public void onStartTrackingTouch(SeekBar seekBar) {} 
            public void onStopTrackingTouch(SeekBar seekBar) {} 
		});
		
		// Applies the inverse of the listener's mapping, so a stored interval of 1 sets progress
		// 2. Because the listener is already attached, a change here writes the same interval
		// back.
		seek.setProgress(3-prefs.interval().get());
		
		// on() and off() restore the button state and also rewrite the value they just read.
		if(prefs.checkNew().get())
			on();
		else
			off();
		
		if(prefs.showGifs().get())
			gifOn();
		else
			gifOff();
			
		summonerNameEt.setText(prefs.login().get());
		// The watcher is added after setText, so loading the saved name does not trigger a save.
		// After that, each edit saves the whole text.
		summonerNameEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				prefs.edit().login().put(s.toString()).apply();
			}
		});
		
		summonerNameEt.setImeOptions(EditorInfo.IME_ACTION_DONE);

		// load regions to spinner and set previous
		List<String> regionList = ELOApplication.regionList;

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_region_item, regionList);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		mRegion.setAdapter(adapter);
		// getPosition compares the stored region with the list entries using equals.
		int regionPosition = adapter.getPosition(prefs.region().get());
		mRegion.setSelection(regionPosition);

		mRegion.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,
					int i, long l) {
				// Each selection stores the item's string, which getPosition above matches on the
				// next prepare().
				prefs.edit()
						.region()
						.put(adapterView.getItemAtPosition(i).toString())
						.apply();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		
	}
	
	/**
	 * Ignores the response and swallows any exception thrown by likeIt.
	 */
	public class LikeListener extends BaseRequestListener {

        @Override
        public void onComplete(final String response, final Object state) {
            try {
                likeIt();
            } catch (final Exception ignored) {
            	
            }
        }
    }
	
	public void likeIt() {
		Toast.makeText(this,getString(R.string.like_it),Toast.LENGTH_SHORT).show();
	}
	
	public boolean saveCredentials(Facebook facebook) {
		Editor editor = getApplicationContext().getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString(TOKEN, facebook.getAccessToken());
        editor.putLong(EXPIRES, facebook.getAccessExpires());
        // commit writes synchronously and returns whether the token and expiry were stored.
        return editor.commit();
	}
	
	/**
	 * A missing token loads as null and a missing expiry as 0. invite() ignores the returned flag
	 * and checks isSessionValid itself.
	 */
	public boolean restoreCredentials(Facebook facebook) {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(KEY, Context.MODE_PRIVATE);
        facebook.setAccessToken(sharedPreferences.getString(TOKEN, null));
        facebook.setAccessExpires(sharedPreferences.getLong(EXPIRES, 0));
        return facebook.isSessionValid();
}
	
	
	/**
	 * Every outcome dismisses the progress dialog. Only success saves the credentials and opens
	 * the invite dialog.
	 */
	class LoginDialogListener implements DialogListener {
        @Override
        public void onComplete(Bundle values) {
        	mProgress.dismiss();
        	saveCredentials(facebook);
            invitePeople();
        }
        @Override
        public void onCancel() {
        	mProgress.dismiss();
        }
        @Override
        public void onFacebookError(FacebookError error) {
        	mProgress.dismiss();
        }
		@Override
		public void onError(DialogError e) {
			mProgress.dismiss();
		}
    }
	
}
