/*
 * Stand-in for the app's backend, which cannot be reached from here. It answers the app's
 * JSON-over-POST requests (POST <base>/<type>.php, JSON body, JSON reply with code/msg/list/data,
 * code 1 for success) from the seed data in stubs/seed.json, keeping users, sessions and feedback
 * in memory, and serves the images, detail pages and files that its data names under its own
 * address. Tests and the README's start run it in-process on 127.0.0.1; by hand:
 * mvn -q test-compile exec:java -Dexec.mainClass=stub.StubServer -Dexec.classpathScope=test
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StubServer {

	private static final int SUCCESS = 1;
	private static final int FAIL = 0;
	private static final int NAMEPASS_NOLOAD = 10013;
	private static final int NODATA = 10018;

	private final JsonObject seed;
	private final Map<String, JsonObject> users = new HashMap<>();
	private final Map<String, String> sessions = new HashMap<>();
	private final List<String> feedback = new ArrayList<>();
	private final Map<String, Integer> served = new HashMap<>();
	private HttpServer server;
	private String base;
	private int nextUserId;

	public StubServer() {
		InputStream in = StubServer.class.getResourceAsStream("/seed.json");
		seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement user : seed.getAsJsonArray("users")) {
			users.put(user.getAsJsonObject().get("userName").getAsString(), user.getAsJsonObject());
			nextUserId = Math.max(nextUserId, user.getAsJsonObject().get("userId").getAsInt() + 1);
		}
	}

	/** Starts on 127.0.0.1 at the given port (0: a free one) and returns the base URL. */
	public String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		return base;
	}

	public void stop() {
		server.stop(0);
	}

	/** Feedback texts received so far, oldest first. */
	public synchronized List<String> feedback() {
		return new ArrayList<>(feedback);
	}

	/** How many requests of a type it has answered. */
	public synchronized int served(String type) {
		return served.getOrDefault(type, 0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		try {
			if (path.endsWith(".php") && exchange.getRequestMethod().equals("POST")) {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				JsonObject request = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
				JsonObject reply = api(path.substring(0, path.length() - 4), request);
				if (reply == null) {
					send(exchange, 404, "text/plain", "unknown request".getBytes(StandardCharsets.UTF_8));
				} else {
					send(exchange, 200, "text/plain; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
				}
			} else if (path.startsWith("img/") && path.endsWith(".png")) {
				send(exchange, 200, "image/png", image(path));
			} else if (path.startsWith("page/") && path.endsWith(".html")) {
				byte[] page = page(path.substring(5, path.length() - 5));
				send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? new byte[0] : page);
			} else if (path.startsWith("files/") && seed.getAsJsonObject("files").has(path.substring(6))) {
				send(exchange, 200, "application/octet-stream", file(path.substring(6)));
			} else {
				send(exchange, 404, "text/plain", new byte[0]);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private synchronized JsonObject api(String type, JsonObject request) {
		served.merge(type, 1, Integer::sum);
		switch (type) {
		case "login":
			return login(request);
		case "register":
			return register(request);
		case "feedback":
			return addFeedback(request);
		case "get_menus":
			return list(withUrls(seed.getAsJsonArray("menus")));
		case "get_ads":
			return list(items("ads", "ad", null, null));
		case "get_news_type":
			return list(seed.getAsJsonArray("newsTypes"));
		case "get_news":
			return list(items("news", "news", "type", string(request, "type")));
		case "get_supply_list":
			return list(items("supply", "supply", "type", string(request, "type")));
		case "get_company_type":
			return list(seed.getAsJsonArray("companyTypes"));
		case "get_companys":
			return list(companies("type", string(request, "type")));
		case "get_company_detail":
			JsonArray found = companies("companyId", string(request, "companyId"));
			return found.size() == 0 ? reply(NODATA, "企业不存在") : data(found.get(0).getAsJsonObject());
		case "get_company_products":
			return list(items("products", "product", "companyId", string(request, "companyId")));
		case "get_contact_info":
			JsonObject contact = seed.getAsJsonObject("contact").deepCopy();
			contact.addProperty("companyLogo", base + "img/company_logo.png");
			return data(contact);
		case "search":
			return search(string(request, "keyword"), string(request, "typeId"));
		case "get_businesses":
			return list(items("businesses", "business", null, null));
		case "get_cooperations":
			return list(items("cooperations", "cooperation", null, null));
		case "get_recommends":
			return list(items("recommends", "recommend", null, null));
		case "get_cases":
			return list(items("cases", "case", null, null));
		case "getLastestVersion":
			JsonObject version = seed.getAsJsonObject("version").deepCopy();
			version.addProperty("downloadUrl", base + "files/" + version.remove("file").getAsString());
			return data(version);
		case "getmessages":
			return messages(request);
		default:
			return null;
		}
	}

	private JsonObject login(JsonObject request) {
		JsonObject user = users.get(string(request, "username"));
		if (user == null || !user.get("password").getAsString().equals(string(request, "password"))) {
			return reply(NAMEPASS_NOLOAD, "帐号或密码错误");
		}
		String token = UUID.randomUUID().toString();
		sessions.put(token, user.get("userName").getAsString());
		JsonObject reply = reply(SUCCESS, "登录成功");
		reply.addProperty("hash", token);
		for (String key : new String[] {"userId", "userName", "name"}) {
			reply.add(key, user.get(key));
		}
		reply.addProperty("avatarUrl", base + "img/avatar_" + user.get("userId").getAsString() + ".png");
		return reply;
	}

	private JsonObject register(JsonObject request) {
		String userName = string(request, "username");
		String password = string(request, "password");
		if (userName.isEmpty() || password.isEmpty()) {
			return reply(FAIL, "帐号和密码不能为空");
		}
		if (users.containsKey(userName)) {
			return reply(FAIL, "该帐号已被注册");
		}
		JsonObject user = new JsonObject();
		user.addProperty("userId", nextUserId++);
		user.addProperty("userName", userName);
		user.addProperty("password", password);
		user.addProperty("name", userName);
		users.put(userName, user);
		JsonObject reply = reply(SUCCESS, "注册成功");
		reply.add("userId", user.get("userId"));
		reply.addProperty("userName", userName);
		return reply;
	}

	private JsonObject addFeedback(JsonObject request) {
		String content = string(request, "content");
		if (content.trim().isEmpty()) {
			return reply(FAIL, "内容不能为空");
		}
		feedback.add(content);
		return reply(SUCCESS, "提交成功，谢谢您的反馈");
	}

	private JsonObject search(String keyword, String typeId) {
		JsonArray rows;
		switch (typeId) {
		case "1":
			rows = items("news", "news", null, null);
			break;
		case "2":
			rows = items("supply", "supply", null, null);
			break;
		case "3":
			// companies come back as rows whose id is the company id
			rows = new JsonArray();
			for (JsonElement element : companies(null, null)) {
				JsonObject company = element.getAsJsonObject();
				JsonObject row = new JsonObject();
				row.add("id", company.get("companyId"));
				row.add("title", company.get("companyName"));
				row.add("introduction", company.get("desc"));
				row.add("imageUrl", company.get("imageUrl"));
				rows.add(row);
			}
			break;
		default:
			return reply(FAIL, "分类不存在");
		}
		JsonArray matches = new JsonArray();
		for (JsonElement row : rows) {
			if (row.getAsJsonObject().get("title").getAsString().contains(keyword)) {
				matches.add(row);
			}
		}
		return list(matches);
	}

	/**
	 * The messages for the session user of the request's hash (and those for everyone) newer than
	 * the request's dateLine; the reply's dateLine is the newest time the caller then has.
	 */
	private JsonObject messages(JsonObject request) {
		String userName = sessions.getOrDefault(string(request, "hash"), "");
		long dateLine = request.has("dateLine") ? request.get("dateLine").getAsLong() : 0;
		long newest = dateLine;
		JsonArray list = new JsonArray();
		for (JsonElement element : seed.getAsJsonArray("messages")) {
			JsonObject message = element.getAsJsonObject();
			String to = message.get("toUser").getAsString();
			long time = message.get("time").getAsLong();
			if ((to.equals("*") || to.equals(userName)) && time > dateLine) {
				list.add(message);
				newest = Math.max(newest, time);
			}
		}
		JsonObject reply = reply(SUCCESS, "");
		reply.add("list", list);
		reply.addProperty("h", seed.get("pollSeconds").getAsInt());
		reply.addProperty("dateLine", newest);
		return reply;
	}

	/**
	 * The rows of a seed list whose field equals value (all rows when field is null), with their
	 * image and detail page URLs on this server.
	 */
	private JsonArray items(String section, String kind, String field, String value) {
		JsonArray result = new JsonArray();
		for (JsonElement element : seed.getAsJsonArray(section)) {
			JsonObject item = element.getAsJsonObject();
			if (field == null || item.get(field).getAsString().equals(value)) {
				JsonObject row = item.deepCopy();
				String id = item.get("id").getAsString();
				row.addProperty("imageUrl", base + "img/" + kind + "_" + id + ".png");
				row.addProperty("detailUrl", base + "page/" + section + "/" + id + ".html");
				result.add(row);
			}
		}
		return result;
	}

	private JsonArray companies(String field, String value) {
		JsonArray result = new JsonArray();
		for (JsonElement element : seed.getAsJsonArray("companies")) {
			JsonObject company = element.getAsJsonObject();
			if (field == null || company.get(field).getAsString().equals(value)) {
				JsonObject row = company.deepCopy();
				row.addProperty("imageUrl", base + "img/company_" + company.get("companyId").getAsString() + ".png");
				result.add(row);
			}
		}
		return result;
	}

	private JsonArray withUrls(JsonArray rows) {
		JsonArray result = new JsonArray();
		for (JsonElement element : rows) {
			JsonObject row = element.getAsJsonObject().deepCopy();
			row.addProperty("img", base + row.get("img").getAsString());
			row.addProperty("imgfocus", base + row.get("imgfocus").getAsString());
			result.add(row);
		}
		return result;
	}

	/** The detail page of one row of a seed list, e.g. "news/12"; null when there is none. */
	private byte[] page(String sectionAndId) {
		String[] parts = sectionAndId.split("/");
		if (parts.length != 2 || !seed.has(parts[0]) || !seed.get(parts[0]).isJsonArray()) {
			return null;
		}
		for (JsonElement element : seed.getAsJsonArray(parts[0])) {
			JsonObject item = element.getAsJsonObject();
			if (item.has("id") && item.get("id").getAsString().equals(parts[1])) {
				String title = item.get("title").getAsString();
				return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
						+ "</h1><p>" + item.get("introduction").getAsString() + "</p></body></html>")
						.getBytes(StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	/** A solid 64x64 PNG whose colour follows from its name. */
	private static byte[] image(String name) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/** A file of the size the seed gives, filled from its name. */
	private byte[] file(String name) {
		byte[] data = new byte[seed.getAsJsonObject("files").get(name).getAsInt()];
		byte[] pattern = name.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < data.length; i++) {
			data[i] = pattern[i % pattern.length];
		}
		return data;
	}

	private static String string(JsonObject request, String key) {
		return request.has(key) && !request.get(key).isJsonNull() ? request.get(key).getAsString() : "";
	}

	private static JsonObject reply(int code, String msg) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", code);
		reply.addProperty("msg", msg);
		return reply;
	}

	private static JsonObject list(JsonArray rows) {
		JsonObject reply = rows.size() == 0 ? reply(NODATA, "暂无数据") : reply(SUCCESS, "");
		reply.add("list", rows);
		return reply;
	}

	private static JsonObject data(JsonObject data) {
		JsonObject reply = reply(SUCCESS, "");
		reply.add("data", data);
		return reply;
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		System.out.println("stub server at " + new StubServer().start(port));
	}
}
