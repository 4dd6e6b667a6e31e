/*
 * Stand-in for the maker's on/off switch server at the descriptor's STATS URL. A small Java SE
 * HTTP server on 127.0.0.1: it reads the posted smid and answers "Yes" when its table (a
 * properties file, read again for every request) has that id set to Yes, and "No" otherwise.
 * Run: java -cp target/MelnoVio-stubs.jar onoff.OnOffServer <port> [stubs/onoff/switch.properties]
 */
package onoff;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Properties;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class OnOffServer implements HttpHandler {

	private String table;

	public OnOffServer(String table) {
		this.table = table;
	}

	public static void main(String[] args) throws IOException {
		String table = args.length > 1 ? args[1] : "stubs/onoff/switch.properties";
		HttpServer server = HttpServer.create(new InetSocketAddress(
				InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
		server.createContext("/", new OnOffServer(table));
		server.start();
		System.out.println("on/off switch on 127.0.0.1:" + server.getAddress().getPort()
				+ ", table " + table);
	}

	public void handle(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[512];
		for (int n; (n = in.read(buffer)) != -1;) {
			body.write(buffer, 0, n);
		}
		String smid = "";
		String[] fields = body.toString("UTF-8").split("&");
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].startsWith("smid=")) {
				smid = URLDecoder.decode(fields[i].substring(5), "UTF-8").trim();
			}
		}
		Properties switches = new Properties();
		FileInputStream file = new FileInputStream(table);
		try {
			switches.load(file);
		} finally {
			file.close();
		}
		byte[] reply = ("Yes".equalsIgnoreCase(switches.getProperty(smid, "").trim()) ? "Yes" : "No")
				.getBytes("UTF-8");
		System.out.println("on/off switch: smid " + smid + " -> " + new String(reply, "UTF-8"));
		exchange.sendResponseHeaders(200, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}
}
