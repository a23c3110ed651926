/*
 * Contract for a request that runs itself against a given cookie store and returns the status and
 * body. PostRequest returns null when the exchange fails with an I/O error.
 */
package com.torlenex.elohell.tools.httpRequest;

import android.content.Context;

import com.torlenex.elohell.tools.WebServiceResponse;

import org.apache.http.client.CookieStore;

public interface HttpRequest {

	WebServiceResponse execute(Context ctx, CookieStore mCookieStore);
	String getUrl();

	/**
	 * Keys in a request's parameter map that carry the credentials for authorized requests.
	 */
	static final String LOGIN = "login";
	static final String PASSWORD = "password";
}
