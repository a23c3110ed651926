/*
 * Runs an HttpRequest with a cookie store shared by all handlers and reads the body into a string.
 * It rewrites null or empty latitude and longitude values to "0", then chooses what to return from
 * the status code. Only success-range responses are parsed with Gson, into the class of the object
 * the caller passes in.
 */
package com.torlenex.elohell.tools;

import android.content.Context;
import android.util.Log;

import com.torlenex.elohell.tools.httpRequest.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.googlecode.androidannotations.annotations.EBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.BasicCookieStore;

@EBean
public class WebserviceHandler<T> {

	public static final String TAG = "Webservice Connector";
	/**
	 * The field is static, so cookies set by one response are sent with the later requests of
	 * every WebserviceHandler instance.
	 */
	static CookieStore cookieStore = new BasicCookieStore();


	/**
	 * The runtime class of objectClass selects the Gson target type. The same instance is returned
	 * unchanged when no response arrives or parsing fails; an error status gives null.
	 */
	@SuppressWarnings("unchecked")
	public T getAndParse(Context ctx, HttpRequest req, T objectClass) {
		Log.i(TAG, "ws invoked for url " + req.getUrl());

		T ret = objectClass;
		String readed;

		// A null result means no response was received, as PostRequest returns on an I/O error.
		// The caller's own object then comes back unchanged.
		WebServiceResponse serviceResponse = req.execute(ctx, cookieStore);
		if (serviceResponse != null) {
			Gson gson = new Gson();
			Reader reader = new InputStreamReader(serviceResponse.getStream());
			readed = Utils.convertStreamToString(reader);
			Log.d("TEST_ROBIN", readed);
			// Turns "latitude":null into "latitude":"0", so these fields reach Gson as the string
			// "0" rather than as null or empty.
			readed = readed.replaceAll("latitude\":null", "latitude\":\"0\"");
			readed = readed.replaceAll("longitude\":null", "longitude\":\"0\"");
			readed = readed.replaceAll("latitude\":\"\"", "latitude\":\"0\"");
			readed = readed.replaceAll("longitude\":\"\"", "longitude\":\"0\"");
			Log.e("readed", readed);
			if (readed != null) {
				// A 422 is left to the non-beta check below.
				if ((serviceResponse.getHttpCode() >= 400 && serviceResponse.getHttpCode() != 422)||
					(serviceResponse.getHttpCode() < 200)) {
					objectClass = null;
				} else if ((serviceResponse.getHttpCode() == 422)
						&& readed.contains("non-beta")) {
					objectClass = (T) "non-beta";
				} else {

					try {
						// Gson builds a new object of the runtime class of objectClass. On
						// JsonParseException, ret still holds the caller's instance, and that
						// instance is returned.
						ret = (T) gson.fromJson(readed, objectClass.getClass());
						Log.i(TAG, "successfully parsed on 1st try");
					} catch (JsonParseException e) {
						Log.e(TAG, "parsing failed: ", e);
					}
					Log.i(TAG, objectClass.toString());

					objectClass = ret;
				}
				try {
					// The body stream is closed here once it has been read. The HTTP request
					// leaves closing it to its caller.
					serviceResponse.getStream().close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return objectClass;
	}



}
