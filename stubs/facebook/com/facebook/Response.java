/*
 * Stand-in for the Facebook SDK's Response: the error a request answered with.
 */
package com.facebook;

import com.facebook.android.FacebookError;

public class Response {

	private final FacebookError error;

	Response(FacebookError error) {
		this.error = error;
	}

	public FacebookError getError() {
		return error;
	}
}
