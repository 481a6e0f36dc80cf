/*
 * Stand-in for the parameter server, which cannot be had here.
 * Run: java stubs/server/ParameterServer.java PORT DIR
 *   GET /parameters?package=P          -> text of DIR/P.json, or "package no exits"
 *   GET /switch?package=P&channel=C    -> text of DIR/P.C.switch.json, or 404
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class ParameterServer {
	public static void main(String[] args) throws IOException {
		Path dir = Path.of(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/parameters", exchange -> {
			Path file = dir.resolve(query(exchange).get("package") + ".json");
			reply(exchange, 200, Files.isRegularFile(file) ? Files.readString(file) : "package no exits");
		});
		server.createContext("/switch", exchange -> {
			Map<String, String> q = query(exchange);
			Path file = dir.resolve(q.get("package") + "." + q.get("channel") + ".switch.json");
			if (Files.isRegularFile(file)) {
				reply(exchange, 200, Files.readString(file));
			} else {
				reply(exchange, 404, "no switch");
			}
		});
		server.start();
		System.out.println("ParameterServer on port " + args[0] + " serving " + dir.toAbsolutePath());
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> map = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			map.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
		}
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
		return map;
	}

	private static void reply(HttpExchange exchange, int status, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
