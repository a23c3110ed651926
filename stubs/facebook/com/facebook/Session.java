/*
 * Stand-in for the Facebook SDK's Session (sign-in is a service that is not rebuilt here): no
 * session is ever active.
 */
package com.facebook;

public class Session {

	private Session() {
	}

	/**
	 * Always null: nobody can sign in to the Graph API here.
	 */
	public static Session getActiveSession() {
		return null;
	}
}
