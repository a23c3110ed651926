/*
 * Sends one HTTP GET through Apache HttpClient using the caller's cookie store, so cookies carry
 * over between calls only through that store. Query parameters are appended with "?" or "&"
 * depending on whether the URL already has a query. Any completed response, whatever its status,
 * is returned with its code and body stream. Only an I/O failure gives null, which lets callers
 * tell a network failure apart from an error status.
 */
package com.torlenex.elohell.tools.httpRequest;

import android.content.Context;
import android.util.Log;

import com.torlenex.elohell.tools.WebServiceResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;

/**
 * The GET twin of PostRequest: the entities go into the query string, and an authorized request
 * adds a basic-auth header from the login and password entries.
 */
public class GetRequest implements HttpRequest {

	private String url;
	private HashMap<String, String> entities;
	private boolean authorized;

	public GetRequest(String url, HashMap<String, String> entities, boolean authorized) {

		this.url = url;
		this.entities = entities;
		this.authorized = authorized;
	}

	@Override
	public WebServiceResponse execute(Context ctx, CookieStore mCookieStore) {
		// A new client is built on every call. Only the passed cookie store carries session state
		// from one request to the next.
		DefaultHttpClient client = new DefaultHttpClient(new BasicHttpParams());
		client.setCookieStore(mCookieStore);

		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// entities must not be null or keySet() throws. HashMap order is unspecified, so the order
		// of parameters in the query can vary.
		for(String ent : entities.keySet()) {
			// The LOGIN and PASSWORD entries are kept out of the query string. They are used only
			// for the auth header.
			if(!ent.equals(LOGIN) && !ent.equals(PASSWORD)) {
				nvps.add(new BasicNameValuePair(ent, entities.get(ent)));
			}
		}
		String fullUrl = url;
		if(!nvps.isEmpty()) {
			// For example, base "/p?a=1" with entity b=2 becomes "/p?a=1&b=2", and base "/p"
			// becomes "/p?b=2". Values are form-encoded in UTF-8, so a space becomes "+".
			fullUrl += (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(nvps, "UTF-8");
		}

		HttpGet getRequest = new HttpGet(fullUrl);
		if(authorized) {
			// The final false tells BasicScheme to build an ordinary Authorization header rather
			// than a proxy one.
			getRequest.addHeader(BasicScheme.authenticate(new UsernamePasswordCredentials(entities.get(LOGIN),
				entities.get(PASSWORD)), "UTF-8", false));
		}

		try {
			HttpResponse getResponse = client.execute(getRequest);
			final int statusCode = getResponse.getStatusLine().getStatusCode();
			// A status other than 200 is only logged, and the response still goes back to the
			// caller.
			if (statusCode != 200) {
				Log.e("Webservice Connector", "Error " + statusCode + " for URL " + url);
			}
			// Error bodies are handed on too, so the caller can read a 422.
			WebServiceResponse serviceResponse = new WebServiceResponse();
			serviceResponse.setHttpCode(statusCode);
			serviceResponse.setStream(getResponse.getEntity().getContent());
			return serviceResponse;
		} catch (IOException e) {
			// Aborting releases the connection after the failure. The log lines use the base url,
			// so query parameters never reach the log.
			getRequest.abort();
			Log.w("Webservice Connector", "Error for URL " + url, e);
			return null;
		}
	}

	@Override
	public String getUrl() {
		return url;
	}

}
