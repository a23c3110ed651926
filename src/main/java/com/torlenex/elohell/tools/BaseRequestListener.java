package com.torlenex.elohell.tools;

/**
 * Receives the answer of a Facebook request.
 */
public abstract class BaseRequestListener {

	public abstract void onComplete(String response, Object state);
}
