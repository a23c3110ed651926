/*
 * Tests the app's SQLite link store and its layer that turns HTTP answers into objects. The first
 * test writes links through the generated helper singleton and reads them back. The second starts
 * a local HTTP server on a free port, sends GET and POST requests through WebserviceHandler, and
 * checks how each kind of answer maps to a result. call passes each request with the application
 * context and the object to give back when nothing can be parsed.
 */
package com.torlenex.elohell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.torlenex.elohell.models.Summoner;
import com.torlenex.elohell.tools.ProDatabaseQueryHelper;
import com.torlenex.elohell.tools.ProDatabaseQueryHelper_;
import com.torlenex.elohell.tools.WebserviceHandler;
import com.torlenex.elohell.tools.httpRequest.GetRequest;
import com.torlenex.elohell.tools.httpRequest.HttpRequest;
import com.torlenex.elohell.tools.httpRequest.PostRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Jobs 14 and 15: the links database and the web-service layer.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	@Test
	public void linksAreStoredInTheAppsOwnDatabase() {
		ELOApplication app = (ELOApplication) RuntimeEnvironment.getApplication();
		// The database file exists before any link is added, so the app creates it at start.
		assertTrue(app.getDatabasePath(ELOApplication.DB_NAME).exists());
		ProDatabaseQueryHelper links = ProDatabaseQueryHelper_.getInstance_(app);
		links.addLink("http://i1.kwejk.pl/k/obrazki/1.jpg");
		links.addLink("http://i1.kwejk.pl/k/obrazki/2.jpg");
		assertTrue(links.haveLink("http://i1.kwejk.pl/k/obrazki/2.jpg"));
		assertFalse(links.haveLink("http://i1.kwejk.pl/k/obrazki/3.jpg"));
		// The links come back in the order they were added.
		assertEquals(Arrays.asList("http://i1.kwejk.pl/k/obrazki/1.jpg", "http://i1.kwejk.pl/k/obrazki/2.jpg"),
				links.getLinks(0));
		// Robolectric gives each test a fresh data folder, so only the two links added here are
		// counted.
		assertEquals(2, links.countItems("Links"));
	}

	/**
	 * Answers /echo with a summoner named after the request (method, query or body, auth header),
	 * /beta with a 422, /html with a body that is no JSON, and /missing with a 404.
	 */
	private static HttpServer server() throws Exception {
		// Port 0 lets the system pick a free port, read back through getAddress; backlog 0 uses
		// the default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// The echoed name joins method, raw query, body and Authorization header with spaces,
			// so an absent part shows as null or as an empty gap.
			String request = exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + " "
					+ exchange.getRequestHeaders().getFirst("Authorization");
			// Single quotes and unquoted keys are accepted only by a lenient JSON parser.
			String body = path.equals("/echo") ? "{success:true,data:{name:'" + request + "'}}"
					: path.equals("/beta") ? "{error:'only for non-beta users'}" : path.equals("/missing") ? "{success:false}" : "<html>";
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// The length is sent first, so the whole body must be written before the stream
			// closes.
			exchange.sendResponseHeaders(path.equals("/beta") ? 422 : path.equals("/missing") ? 404 : 200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	/**
	 * Typed as Object so one helper serves every result type.
	 */
	private static Object call(HttpRequest request, Object empty) {
		return new WebserviceHandler<Object>().getAndParse(RuntimeEnvironment.getApplication(), request, empty);
	}

	@Test
	public void requestsAreParsedIntoTheTypePassedIn() throws Exception {
		HttpServer server = server();
		String url = "http://localhost:" + server.getAddress().getPort();
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("name", "Dark Lord");
			params.put(HttpRequest.LOGIN, "user");
			params.put(HttpRequest.PASSWORD, "secret");
			Summoner got = (Summoner) call(new GetRequest(url + "/echo", params, true), new Summoner());
			// The name goes into the query with the space as a plus sign while the login and
			// password parameters do not; the body is empty, hence two spaces, and the GET with
			// true as its third argument carries a Basic Authorization header.
			assertEquals("GET name=Dark+Lord  Basic dXNlcjpzZWNyZXQ=", got.getData().getName());
			Summoner posted = (Summoner) call(new PostRequest(url + "/echo", params, false), new Summoner());
			// The POST has no query, hence null, carries the parameters in its body and, with
			// false, no header; body field order is not fixed, so only containment is checked.
			assertTrue(posted.getData().getName().startsWith("POST null "));
			assertTrue(posted.getData().getName().contains("name=Dark+Lord"));

			// A 422 answer yields the string non-beta rather than a parsed object, so a caller has
			// to check the result type.
			assertEquals("non-beta", call(new GetRequest(url + "/beta", new HashMap<String, String>(), false), new Summoner()));
			Summoner empty = new Summoner();
			// A 200 answer that is not JSON gives back the very object passed as empty.
			assertSame(empty, call(new PostRequest(url + "/html", new HashMap<String, String>(), false), empty));
			// A 404 gives null, not the empty object.
			assertNull(call(new GetRequest(url + "/missing", new HashMap<String, String>(), false), new Summoner()));
		} finally {
			server.stop(0);
		}
		Summoner unanswered = new Summoner();
		// With the server stopped the connection fails and the empty object comes back, the same
		// as for unparsable content.
		assertSame(unanswered, call(new GetRequest(url + "/echo", new HashMap<String, String>(), false), unanswered));
	}
}
