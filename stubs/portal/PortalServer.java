// Stand-in for the web portal at Constant.web_url: a loopback HTTP server that answers a POST's jsons field with a page naming its cli_id.
package portal;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class PortalServer {
	/** 在 127.0.0.1 上由系统选端口启动 */
	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String cliId = "";
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String field : body.split("&")) {
				if (field.startsWith("jsons=")) {
					try {
						cliId = new JSONObject(URLDecoder.decode(field.substring(6), StandardCharsets.UTF_8)).optString("cli_id");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			byte[] page = ("<html><body>cli_id: " + cliId + "</body></html>").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		return server;
	}
}
