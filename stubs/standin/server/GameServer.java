// Stand-in for the game's score server (and its download folder), which is not rebuilt.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

/**
 * Keeps submitted scores per map in memory and answers NetScoreRule's requests:
 * "/game/rank?map&score&type&name&id" gives "id:rank:page:pages:row" (type 1 stores the score under
 * id, or under a new id when id is unknown; type 0 looks the id up, 404 if unknown), and
 * "/game/page?map&page" gives up to ten "rank:name:score" lines, best score first (pages of 10).
 * "/games/<path>" serves the file <path> under the folder given to it, else 404. Given an SSLContext it
 * answers over HTTPS.
 */
public class GameServer {

	private static final int PAGE_SIZE = 10;

	private final File mGamesDir;
	private final Map<String, List<Record>> mBoards = new HashMap<String, List<Record>>();
	private int mNextId = 1;
	private HttpServer mServer;

	private static class Record {
		int id;
		String name;
		int score;
	}

	/** gamesDir may be null: then every /games/ request gives 404. */
	public GameServer(File gamesDir) {
		mGamesDir = gamesDir;
	}

	public void start(int port) throws IOException {
		start(port, null);
	}

	public void start(int port, SSLContext ssl) throws IOException {
		InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
		if (ssl == null) {
			mServer = HttpServer.create(address, 0);
		} else {
			HttpsServer server = HttpsServer.create(address, 0);
			server.setHttpsConfigurator(new HttpsConfigurator(ssl));
			mServer = server;
		}
		mServer.createContext("/game/rank", this::rank);
		mServer.createContext("/game/page", this::page);
		mServer.createContext("/games/", this::file);
		mServer.start();
	}

	public void stop() {
		mServer.stop(0);
	}

	private synchronized void rank(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		List<Record> board = board(q.get("map"));
		int id = Integer.parseInt(q.get("id"));
		Record mine = null;
		for (Record r : board) {
			if (r.id == id) {
				mine = r;
			}
		}
		if ("1".equals(q.get("type"))) {
			if (mine == null) {
				mine = new Record();
				mine.id = mNextId++;
				String name = q.get("name");
				mine.name = name == null || name.isEmpty() ? "Player" + mine.id : name;
				board.add(mine);
			}
			mine.score = Integer.parseInt(q.get("score"));
			board.sort((a, b) -> a.score != b.score ? b.score - a.score : a.id - b.id);
		}
		if (mine == null) {
			reply(ex, 404, new byte[0]);
			return;
		}
		int rank = board.indexOf(mine) + 1;
		int pages = (board.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		String s = mine.id + ":" + rank + ":" + ((rank - 1) / PAGE_SIZE + 1) + ":" + pages + ":"
				+ ((rank - 1) % PAGE_SIZE + 1);
		reply(ex, 200, s.getBytes(StandardCharsets.UTF_8));
	}

	private synchronized void page(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		List<Record> board = board(q.get("map"));
		int from = (Integer.parseInt(q.get("page")) - 1) * PAGE_SIZE;
		StringBuilder sb = new StringBuilder();
		for (int i = Math.max(from, 0); i < board.size() && i < from + PAGE_SIZE; i++) {
			Record r = board.get(i);
			sb.append(i + 1).append(':').append(r.name).append(':').append(r.score).append('\n');
		}
		reply(ex, 200, sb.toString().getBytes(StandardCharsets.UTF_8));
	}

	private void file(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring("/games/".length());
		File f = mGamesDir == null ? null : new File(mGamesDir, path);
		if (f == null || !f.isFile()) {
			reply(ex, 404, new byte[0]);
		} else {
			reply(ex, 200, Files.readAllBytes(f.toPath()));
		}
	}

	private List<Record> board(String map) {
		List<Record> board = mBoards.get(map);
		if (board == null) {
			board = new ArrayList<Record>();
			mBoards.put(map, board);
		}
		return board;
	}

	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> q = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}

	private static void reply(HttpExchange ex, int code, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
