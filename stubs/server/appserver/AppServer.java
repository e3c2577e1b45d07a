/*
 * Stand-in for the app's own server (www.appserver.example and www.football-news.example), which
 * can't be had here. It serves the requests the app makes from JSON files of a data folder
 * (stubs/data, or the folder that -Dappserver.data names) on 127.0.0.1 port 80; stubs/hosts points
 * the app's host names at it. Any other GET is a file of the data folder, such as a cover image.
 */
package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class AppServer {

	private static final String EMPTY_MESSAGE = "没有更多数据了";

	private final File dataDir;

	private AppServer(File dataDir) {
		this.dataDir = dataDir.getAbsoluteFile();
	}

	/**
	 * Starts serving the data folder on port 80, once per JVM: a second call finds the port taken
	 * by the first and leaves it serving.
	 */
	public static void start() throws IOException {
		AppServer appServer = new AppServer(new File(System.getProperty("appserver.data", "stubs/data")));
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
			server.createContext("/", appServer::handle);
			server.start();
		} catch (BindException alreadyServing) {
			// the server started by an earlier call goes on answering
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			Map<String, String> form = readForm(exchange);
			switch (exchange.getRequestURI().getPath()) {
			case "/carousel/toCarouselList":
				reply(exchange, read("banners.json"));
				break;
			case "/news/toNewsList":
				reply(exchange, page(read("news.json"), form));
				break;
			case "/video/toVideoList":
				reply(exchange, page(filter(read("videos.json"), form.get("videoType"), "video_TYPE"), form));
				break;
			case "/activity/toActivityList":
				reply(exchange, page(read("activities.json"), form));
				break;
			case "/search/toSearchList":
				reply(exchange, read("tips.json"));
				break;
			case "/search/searchNews":
				reply(exchange, page(filter(read("news.json"), form.get("searchNews"), "news_TITLE", "news_SUMMARY"), form));
				break;
			default:
				sendFile(exchange);
			}
		} catch (RuntimeException e) {
			send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private JSONArray read(String name) throws IOException {
		return JSON.parseArray(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
	}

	/** The items whose value of one of the given fields holds the text. */
	private static JSONArray filter(JSONArray items, String text, String... fields) {
		JSONArray matches = new JSONArray();
		for (int i = 0; i < items.size(); i++) {
			JSONObject item = items.getJSONObject(i);
			for (String field : fields) {
				String value = item.getString(field);
				if (text != null && value != null && value.contains(text)) {
					matches.add(item);
					break;
				}
			}
		}
		return matches;
	}

	/** Page startPage (1-based) of sizePerPage items. */
	private static JSONArray page(JSONArray items, Map<String, String> form) {
		int size = Integer.parseInt(form.getOrDefault("sizePerPage", "10"));
		int from = (Integer.parseInt(form.getOrDefault("startPage", "1")) - 1) * size;
		JSONArray page = new JSONArray();
		for (int i = Math.max(from, 0); i < Math.min(from + size, items.size()); i++) {
			page.add(items.get(i));
		}
		return page;
	}

	private static void reply(HttpExchange exchange, JSONArray result) throws IOException {
		JSONObject body = new JSONObject(true);
		if (result.isEmpty()) {
			body.put("isOk", "0");
			body.put("message", EMPTY_MESSAGE);
		} else {
			body.put("isOk", "1");
			body.put("message", "获取成功");
			body.put("result", result);
		}
		send(exchange, 200, "application/json;charset=UTF-8", body.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

	private void sendFile(HttpExchange exchange) throws IOException {
		File file = new File(dataDir, exchange.getRequestURI().getPath()).getCanonicalFile();
		if (!"GET".equals(exchange.getRequestMethod()) || !file.toPath().startsWith(dataDir.getCanonicalFile().toPath())
				|| !file.isFile()) {
			send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String type = file.getName().endsWith(".png") ? "image/png" : "application/octet-stream";
		send(exchange, 200, type, Files.readAllBytes(file.toPath()));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The form fields of the query and of a url-encoded body. */
	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String fields : new String[] { query, body }) {
			if (fields == null || fields.isEmpty()) {
				continue;
			}
			for (String pair : fields.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return form;
	}
}
