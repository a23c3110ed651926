/*
 * Stand-in for the champions API: /api/champions/ (the list), /api/champions/{id} (details),
 * .../{id}/skillset and .../{id}/counterpicks/{type}/0, answered from
 * stubs/server/data/champions.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ChampionsApi {

	private ChampionsApi() {
	}

	/**
	 * The answer to a path, or null for an unknown champion, counterpick type or path.
	 */
	static JsonElement answer(String path) {
		List<String> parts = new ArrayList<String>();
		for (String part : path.split("/"))
			if (!part.isEmpty())
				parts.add(part);
		if (parts.size() < 2 || !parts.get(0).equals("api") || !parts.get(1).equals("champions"))
			return null;
		JsonArray champions = StandInServer.read("champions.json").getAsJsonArray();
		if (parts.size() == 2) {
			JsonArray list = new JsonArray();
			for (JsonElement element : champions) {
				JsonObject champion = element.getAsJsonObject();
				JsonObject item = new JsonObject();
				item.add("id", champion.get("id"));
				item.add("name", champion.get("name"));
				item.add("avatar", champion.get("avatar"));
				list.add(item);
			}
			JsonObject answer = new JsonObject();
			answer.addProperty("success", true);
			answer.add("data", list);
			return answer;
		}
		for (JsonElement element : champions) {
			JsonObject champion = element.getAsJsonObject();
			if (!champion.get("id").getAsString().equals(parts.get(2)))
				continue;
			JsonObject answer = new JsonObject();
			if (parts.size() == 3) {
				answer.add("champion", champion);
			} else if (parts.size() == 4 && parts.get(3).equals("skillset")) {
				answer.add("skillset", StandInServer.array(champion, "skillset"));
			} else if (parts.size() == 6 && parts.get(3).equals("counterpicks")
					&& champion.getAsJsonObject("counterpicks").has(parts.get(4))) {
				answer.add("counterpicks", champion.getAsJsonObject("counterpicks").get(parts.get(4)));
			} else {
				return null;
			}
			return answer;
		}
		return null;
	}
}
