/*
 * Stand-in for the Facebook SDK's Request. There is no Graph API to call and never an active
 * session, so every request answers an error through its callback, on the main thread.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.android.FacebookError;
import com.facebook.model.GraphObject;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	private final String graphPath;
	private final Callback callback;

	private Request(String graphPath, Callback callback) {
		this.graphPath = graphPath;
		this.callback = callback;
	}

	public static Request newPostRequest(Session session, String graphPath, GraphObject graphObject,
			Callback callback) {
		return new Request(graphPath, callback);
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onCompleted(new Response(new FacebookError("No active session for "
							+ graphPath, 0)));
				}
			}
		});
	}
}
