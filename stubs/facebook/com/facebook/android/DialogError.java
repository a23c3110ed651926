/*
 * Stand-in for the Facebook SDK's DialogError: a dialog or login screen that could not be shown.
 */
package com.facebook.android;

public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
