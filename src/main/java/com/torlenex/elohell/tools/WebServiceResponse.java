package com.torlenex.elohell.tools;

import java.io.InputStream;

/**
 * The status code and body stream of one answer. Whoever reads the stream closes it.
 */
public class WebServiceResponse {

	private int httpCode;
	private InputStream stream;

	public int getHttpCode() {
		return httpCode;
	}

	public void setHttpCode(int httpCode) {
		this.httpCode = httpCode;
	}

	public InputStream getStream() {
		return stream;
	}

	public void setStream(InputStream stream) {
		this.stream = stream;
	}
}
