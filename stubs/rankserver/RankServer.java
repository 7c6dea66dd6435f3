// Local stand-in for the game's ranking server: POST /api/point stores a player's points in
// memory and answers the whole ranking as JSON.
package rankserver;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** In-memory ranking server on 127.0.0.1. */
public final class RankServer
{
	private record Player(String firstName, String lastName, int point) {}

	private final Map<String, Player> players = new HashMap<String, Player>();

	/** Starts a server on the given port (0 picks a free one). */
	public static HttpServer start(int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/api/point", new RankServer()::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("ranking server on http://127.0.0.1:" + server.getAddress().getPort() + "/api/point");
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		try (exchange) {
			// A context matches by prefix (/api/pointless too): only the exact path is served.
			if (!"/api/point".equals(exchange.getRequestURI().getPath())) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			if (!"POST".equals(exchange.getRequestMethod())) {
				exchange.getResponseHeaders().set("Allow", "POST");
				exchange.sendResponseHeaders(405, -1);
				return;
			}
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String id;
			Player player;
			try {
				JsonValue json = new JsonReader().parse(body);
				id = json == null ? null : json.getString("fbProfileID", null);
				if (id == null || !json.has("point")) {
					throw new IllegalArgumentException("fbProfileID and point are required");
				}
				player = new Player(json.getString("firstName", ""), json.getString("lastName", ""), json.getInt("point"));
			} catch (RuntimeException e) {
				exchange.sendResponseHeaders(400, -1);
				return;
			}
			byte[] answer = post(id, player).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		}
	}

	/** Stores the player and returns the ranking as a JSON array. */
	private synchronized String post(String id, Player player)
	{
		players.put(id, player);
		List<Player> sorted = new ArrayList<Player>(players.values());
		sorted.sort((x, y) -> Integer.compare(y.point(), x.point()));
		int[] ranks = new int[sorted.size()];
		for (int index = 0; index < ranks.length; index++) {
			boolean tie = index > 0 && sorted.get(index).point() == sorted.get(index - 1).point();
			ranks[index] = tie ? ranks[index - 1] : index + 1;
		}
		// The game's client inserts each row at index 0 of its list, reversing the order, and
		// must show rank 1 first: so the rows go out from the last rank to rank 1.
		JsonValue array = new JsonValue(JsonValue.ValueType.array);
		for (int index = ranks.length - 1; index >= 0; index--) {
			Player ranked = sorted.get(index);
			JsonValue row = new JsonValue(JsonValue.ValueType.object);
			row.addChild("firstName", new JsonValue(ranked.firstName()));
			row.addChild("lastName", new JsonValue(ranked.lastName()));
			row.addChild("profilePictureUrl", new JsonValue(""));
			row.addChild("point", new JsonValue(ranked.point()));
			row.addChild("rank", new JsonValue(ranks[index]));
			array.addChild(row);
		}
		return array.toJson(JsonWriter.OutputType.json);
	}
}
