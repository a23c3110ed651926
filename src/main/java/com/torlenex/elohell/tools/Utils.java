package com.torlenex.elohell.tools;

import java.io.IOException;
import java.io.Reader;

public class Utils {

	/**
	 * Reads the whole reader into a string. A read error ends the text where it happened.
	 */
	public static String convertStreamToString(Reader reader) {
		StringBuilder sb = new StringBuilder();
		char[] buffer = new char[4096];
		try {
			int n;
			while ((n = reader.read(buffer)) != -1) {
				sb.append(buffer, 0, n);
			}
		} catch (IOException e) {
		}
		return sb.toString();
	}
}
