package com.zenvetix.en.gm.ridinghero.data.net;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.ridinghero.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Client of the online high-score board at the wswGameServerURL address, by plain HTTP GET:
 * "<url>/rank?map=M&score=S&type=T&name=N&id=I" answers one line "id:rank:page:pages:row" (type 1
 * stores the score under record id, or under a new record when id is unknown; type 0 only looks
 * the record up), and "<url>/page?map=M&page=P" answers up to ten lines "rank:name:score".
 * Errors never throw: they give {""} and an empty page.
 */
public class NetScoreRule {

	private static final int TIMEOUT = 3000;

	/**
	 * Returns {record id, my rank, page holding my rank, page count, my row on that page}, or
	 * {""} on failure.
	 */
	public static String[] GetMyRank(int score, int type, String name, int id, String map) {
		List<String> lines = get("/rank?map=" + encode(map) + "&score=" + score + "&type=" + type
				+ "&name=" + encode(name) + "&id=" + id);
		if (lines.size() == 1) {
			String[] fields = lines.get(0).split(":");
			if (fields.length == 5) {
				return fields;
			}
		}
		return new String[] { "" };
	}

	/**
	 * Returns one page of ten or fewer "rank:name:score" rows; empty offline or past the end.
	 */
	public static String[] getHighScore(int page, String map) {
		List<String> lines = get("/page?map=" + encode(map) + "&page=" + page);
		if (lines.size() > 10) {
			lines = lines.subList(0, 10);
		}
		return lines.toArray(new String[lines.size()]);
	}

	// The non-empty lines of the reply, or none on any error.
	private static List<String> get(String query) {
		List<String> lines = new ArrayList<String>();
		try {
			String base = WSWAndEngineActivity.getInstance().getString(R.string.wswGameServerURL);
			HttpURLConnection conn = (HttpURLConnection) new URL(base + query).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			try {
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
					String line;
					while ((line = in.readLine()) != null) {
						if (line.length() > 0) {
							lines.add(line);
						}
					}
					in.close();
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			lines.clear();
		}
		return lines;
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
