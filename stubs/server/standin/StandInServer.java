/*
 * Stand-in for the servers that the app calls and that can't be had here: the game API
 * (api.elophant.com), the champions API (stats.example), the image feed (api.kwejk.pl) and the
 * image hosts. It listens on port 80 of 127.0.0.1, where stubs/hosts points those names, and
 * answers each request from its own data in stubs/server/data.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;

/**
 * Picks each answer by the Host header, and any host it does not know gets a 404 with
 * {"success":false}. Any path ending in .png, .jpg, .jpeg or .gif, on any host, gets the same
 * placeholder.png labelled image/png, unlike real image hosts, which return the requested picture
 * with its own type.
 */
public final class StandInServer {

	static final File DATA = new File("stubs/server/data");
	private static final String NOT_FOUND = "{\"success\":false}";
	private static HttpServer server;

	private StandInServer() {
	}

	/**
	 * Starts the server once per JVM. A second start, from another class loader too, finds the
	 * port taken and leaves the running server alone.
	 */
	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
		} catch (BindException alreadyRunning) {
			return;
		}
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.createContext("/", StandInServer::handle);
		server.start();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host");
		host = host == null ? "" : host.replaceFirst(":.*", "");
		String path = exchange.getRequestURI().getRawPath();
		String query = exchange.getRequestURI().getRawQuery();
		try {
			if (path.matches(".*\\.(png|jpe?g|gif)")) {
				send(exchange, 200, "image/png", Files.readAllBytes(new File(DATA, "../placeholder.png").toPath()));
			} else if (host.equals("api.elophant.com")) {
				json(exchange, GameApi.answer(path));
			} else if (host.equals("stats.example")) {
				json(exchange, ChampionsApi.answer(path));
			} else if (host.equals("api.kwejk.pl")) {
				String xml = Feed.page(query);
				send(exchange, xml == null ? 404 : 200, "text/xml; charset=utf-8",
						(xml == null ? "<error/>" : xml).getBytes(StandardCharsets.UTF_8));
			} else {
				json(exchange, null);
			}
		} catch (RuntimeException e) {
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void json(HttpExchange exchange, JsonElement answer) throws IOException {
		send(exchange, answer == null ? 404 : 200, "application/json; charset=utf-8",
				(answer == null ? NOT_FOUND : answer.toString()).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static JsonElement read(String name) {
		try (Reader reader = Files.newBufferedReader(new File(DATA, name).toPath(), StandardCharsets.UTF_8)) {
			return new Gson().fromJson(reader, JsonElement.class);
		} catch (IOException e) {
			throw new IllegalStateException("stand-in data " + name, e);
		}
	}

	static String decode(String part) {
		try {
			return URLDecoder.decode(part.replace("+", "%2B"), "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	static JsonObject success(String key, JsonElement value) {
		JsonObject data = new JsonObject();
		data.add(key, value);
		JsonObject answer = new JsonObject();
		answer.addProperty("success", true);
		answer.add("data", data);
		return answer;
	}

	static JsonArray array(JsonObject object, String key) {
		return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
	}
}
