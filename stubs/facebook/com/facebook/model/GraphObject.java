/*
 * Stand-in for the Facebook SDK's GraphObject: a plain map of properties.
 */
package com.facebook.model;

import java.util.HashMap;
import java.util.Map;

public class GraphObject {

	private final Map<String, Object> properties = new HashMap<String, Object>();

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	public static final class Factory {
		public static GraphObject create() {
			return new GraphObject();
		}
	}
}
