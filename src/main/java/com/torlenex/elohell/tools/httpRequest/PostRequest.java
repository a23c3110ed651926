/*
 * Sends a form-encoded POST built from a map of parameters. When authorized is set, it also adds
 * an HTTP Basic Authorization header built from the LOGIN and PASSWORD entries. Each call uses a
 * new DefaultHttpClient that reads and writes the caller's cookie store. Any received status is
 * wrapped with the still-open body stream, and the caller must close that stream.
 */
package com.torlenex.elohell.tools.httpRequest;

import android.content.Context;
import android.util.Log;

import com.torlenex.elohell.tools.WebServiceResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class PostRequest implements HttpRequest {

	private String url;
	private HashMap<String, String> entities;
	private boolean authorized;

	public PostRequest(String url, HashMap<String, String> entities, boolean authorized) {

		this.url = url;
		this.entities = entities;
		this.authorized = authorized;
	}

	@Override
	public WebServiceResponse execute(Context ctx, CookieStore mCookieStore) {
		HttpParams httpParameters = new BasicHttpParams();
		DefaultHttpClient client = new DefaultHttpClient(httpParameters);
		// Attaching the caller's store means cookies from this response are kept there and sent
		// with later requests that use the same store.
		client.setCookieStore(mCookieStore);

		HttpPost postRequest = new HttpPost(url);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		for(String ent : entities.keySet()) {
			if(!(ent.equals(LOGIN) && ent.equals(PASSWORD))) {
				nvps.add(new BasicNameValuePair(ent, entities.get(ent)));
			}
		}

		if(authorized) {
			// The false flag builds a plain Authorization header rather than a proxy one. If the
			// map lacks LOGIN or PASSWORD, the credentials are built from null values.
			postRequest.addHeader(BasicScheme.authenticate(new UsernamePasswordCredentials(entities.get(LOGIN),
				entities.get(PASSWORD)), "UTF-8", false));
		}

		try {
			// Every Java platform must support UTF-8, so this exception is not expected and the
			// entity is set in practice.
			postRequest.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
		}

		HttpResponse response;
		HttpEntity responseEntity;
		WebServiceResponse serviceResponse;
		try {
			response = client.execute(postRequest);
			final int statusCode = response.getStatusLine().getStatusCode();
			Log.e("status code", statusCode + " kod");
			// Both branches build the same response. A 404, for example, still returns a
			// WebServiceResponse with code 404 and its body, which leaves the caller to decide
			// what to do with it.
			if (statusCode != 200) {
				Log.e("Webservice Connector", "Error " + statusCode + " for URL " + url);
				responseEntity = response.getEntity();
				serviceResponse = new WebServiceResponse();
				serviceResponse.setHttpCode(statusCode);
				serviceResponse.setStream(responseEntity.getContent());
			} else {
				responseEntity = response.getEntity();

				serviceResponse = new WebServiceResponse();
				serviceResponse.setHttpCode(statusCode);
				serviceResponse.setStream(responseEntity.getContent());

			}
		} catch (IOException e) {
			// Aborting releases the connection after a failure. The null return tells the caller
			// that no response exists.
			postRequest.abort();
			Log.w("Webservice Connector", "Error for URL " + url, e);
			return null;
		}
		return serviceResponse;
	}

	@Override
	public String getUrl() {
		return url;
	}

}
