/*
 * Stand-in for the game API: /v2/{region}/{method}/{name or id}, answered from
 * stubs/server/data/summoners.json.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class GameApi {

	private GameApi() {
	}

	/**
	 * The answer to a path, or null for an unknown summoner or method.
	 */
	static JsonElement answer(String path) {
		String[] parts = path.split("/");
		if (parts.length != 5 || !parts[1].equals("v2"))
			return null;
		String region = parts[2];
		String method = parts[3];
		String key = StandInServer.decode(parts[4]);
		for (JsonElement element : StandInServer.read("summoners.json").getAsJsonArray()) {
			JsonObject entry = element.getAsJsonObject();
			if (!entry.get("region").getAsString().equalsIgnoreCase(region))
				continue;
			JsonObject summoner = entry.getAsJsonObject("summoner");
			String acctId = summoner.get("acctId").getAsString();
			String summonerId = summoner.get("summonerId").getAsString();
			switch (method) {
			case "summoner":
				if (summoner.get("name").getAsString().equalsIgnoreCase(key)) {
					JsonObject answer = new JsonObject();
					answer.addProperty("success", true);
					answer.add("data", summoner);
					return answer;
				}
				break;
			case "ranked_stats":
				if (acctId.equals(key))
					return StandInServer.success("lifetimeStatistics", StandInServer.array(entry, "lifetimeStatistics"));
				break;
			case "recent_games":
				if (acctId.equals(key))
					return StandInServer.success("gameStatistics", StandInServer.array(entry, "gameStatistics"));
				break;
			case "leagues":
				if (summonerId.equals(key))
					return StandInServer.success("summonerLeagues", StandInServer.array(entry, "summonerLeagues"));
				break;
			case "summoner_team_info":
				if (summonerId.equals(key))
					return StandInServer.success("playerTeams", StandInServer.array(entry, "playerTeams"));
				break;
			default:
				return null;
			}
		}
		return null;
	}
}
