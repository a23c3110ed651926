/*
 * Stand-in for the Facebook SDK's Facebook class (sign-in is a service that is not rebuilt here).
 * authorize asks for a login screen with startActivityForResult; authorizeCallback takes the
 * token that screen hands back on RESULT_OK, or cancels. dialog shows a plain dialog with the
 * params' title and message.
 */
package com.facebook.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {

	public static final String LOGIN_ACTION = "com.facebook.android.LOGIN";
	public static final String TOKEN = "access_token";
	public static final String EXPIRES = "expires_in";

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private final String appId;
	private String accessToken;
	/**
	 * Expiry in epoch millis; 0 never expires.
	 */
	private long accessExpires;
	private DialogListener authorizeListener;

	public Facebook(String appId) {
		this.appId = appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long accessExpires) {
		this.accessExpires = accessExpires;
	}

	public boolean isSessionValid() {
		return accessToken != null
				&& (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void authorize(Activity activity, String[] permissions, int requestCode,
			DialogListener listener) {
		authorizeListener = listener;
		Intent intent = new Intent(LOGIN_ACTION);
		intent.putExtra("client_id", appId);
		intent.putExtra("scope", permissions);
		try {
			activity.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException e) {
			// The SDK falls back to its web login dialog when no sign-on activity exists; this
			// stub calls onError instead.
			listener.onError(new DialogError("No login screen: " + e.getMessage()));
		}
	}

	/**
	 * requestCode is ignored here, whereas the SDK acts only on the code its authorize call used.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		if (authorizeListener == null) {
			return;
		}
		String token = data == null ? null : data.getStringExtra(TOKEN);
		if (resultCode == Activity.RESULT_OK && token != null) {
			accessToken = token;
			accessExpires = data.getLongExtra(EXPIRES, 0);
			authorizeListener.onComplete(data.getExtras());
		} else {
			authorizeListener.onCancel();
		}
	}

	public void dialog(Context context, String action, final Bundle params,
			final DialogListener listener) {
		// The action is ignored: the SDK loads that dialog in a web view, while this stub shows a
		// plain AlertDialog.
		new AlertDialog.Builder(context)
				.setTitle(params.getString("title"))
				.setMessage(params.getString("message"))
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onComplete(new Bundle());
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancel();
					}
				})
				.show();
	}
}
