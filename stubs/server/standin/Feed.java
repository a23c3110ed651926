/*
 * Stand-in for the image feed: ?type=0&page=N as XML, from stubs/server/data/feed.json (its
 * images newest first). The numbered pages 1..latest_page hold pageSize images each, page 1 the
 * oldest and latest_page the newest ones left over; page 0, the front page, is the latest page
 * under current_page 0. Each page lists its images newest first.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Feed {

	private static final String[] FIELDS = { "link", "source", "width", "height", "size", "title" };

	private Feed() {
	}

	/**
	 * The XML of the page that the query asks for, or null for a page that the feed does not have.
	 */
	static String page(String query) {
		int page = -1;
		for (String param : (query == null ? "" : query).split("&"))
			if (param.startsWith("page="))
				page = Integer.parseInt(param.substring(5));
		JsonObject feed = StandInServer.read("feed.json").getAsJsonObject();
		JsonArray images = feed.getAsJsonArray("images");
		int size = feed.get("pageSize").getAsInt();
		int count = images.size();
		int latest = (count + size - 1) / size;
		if (page < 0 || page > latest)
			return null;
		// Counted from the oldest image: page k holds [(k-1)*size, k*size), the latest page the rest.
		int from = ((page == 0 ? latest : page) - 1) * size;
		int to = Math.min(from + size, count);
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kwejk>");
		xml.append("<paging><latest_page>").append(latest).append("</latest_page><current_page>")
				.append(page).append("</current_page></paging>");
		for (int oldest = to - 1; oldest >= from; oldest--) {
			JsonObject image = images.get(count - 1 - oldest).getAsJsonObject();
			xml.append("<img>");
			for (String field : FIELDS)
				if (image.has(field))
					xml.append('<').append(field).append('>').append(escape(image.get(field).getAsString()))
							.append("</").append(field).append('>');
			xml.append("</img>");
		}
		return xml.append("</kwejk>").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
