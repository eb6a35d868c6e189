/*
 * Stand-in for the app's own push server (www.media-service.example), which can't be had. It
 * answers the two posts DirectServerConnector makes, /push/api/registerdevice and
 * /push/api/addAnalyzeInfo, decodes their form body as EUC-KR (the charset the app writes) and
 * keeps what it received. The app's URL stays as it is: point the JVM's HTTP proxy at this server
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>) and HttpURLConnection sends the posts here.
 *
 * Run on its own: java -cp target/classes example.mediaservice.PushApiServer [port]
 */
package example.mediaservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PushApiServer {

	public static final String REGISTER_DEVICE = "/push/api/registerdevice";
	public static final String ADD_ANALYZE_INFO = "/push/api/addAnalyzeInfo";

	/** One received post: its path and its form fields in the order they came. */
	public static class Request {
		public final String path;
		public final Map<String, String> form;

		Request(String path, Map<String, String> form) {
			this.path = path;
			this.form = form;
		}

		@Override
		public String toString() {
			return path + " " + form;
		}
	}

	private final HttpServer server;
	private final List<Request> received = new ArrayList<Request>();

	public PushApiServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		HttpHandler handler = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				receive(exchange);
			}
		};
		server.createContext(REGISTER_DEVICE, handler);
		server.createContext(ADD_ANALYZE_INFO, handler);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Everything received so far. */
	public synchronized List<Request> getReceived() {
		return new ArrayList<Request>(received);
	}

	/** Waits up to timeoutMillis for a post to path; null when none came. */
	public synchronized Request await(String path, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			for (Request r : received) {
				if (r.path.equals(path)) return r;
			}
			long left = end - System.currentTimeMillis();
			if (left <= 0) return null;
			wait(left);
		}
	}

	private void receive(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int status = 200;
		Request request = null;
		if (!"POST".equals(exchange.getRequestMethod()) || !(REGISTER_DEVICE.equals(path) || ADD_ANALYZE_INFO.equals(path))) {
			status = 404;
		} else {
			request = new Request(path, parseForm(readAll(exchange.getRequestBody())));
		}
		byte[] answer = (status == 200 ? "OK" : "Not Found").getBytes("US-ASCII");
		exchange.sendResponseHeaders(status, answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
		if (request != null) {
			System.out.println("[push server] " + request);
			synchronized (this) {
				received.add(request);
				notifyAll();
			}
		}
	}

	/** name=value pairs joined by '&' (the app leaves a trailing '&'), in EUC-KR. */
	static Map<String, String> parseForm(byte[] body) throws IOException {
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : new String(body, "EUC-KR").split("&")) {
			if (pair.length() == 0) continue;
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(decode(name), decode(value));
		}
		return form;
	}

	/** Form decoding; a value the app wrote raw with a stray '%' is kept as it came. */
	private static String decode(String text) throws IOException {
		try {
			return URLDecoder.decode(text, "EUC-KR");
		} catch (IllegalArgumentException e) {
			return text;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) bytes.write(buffer, 0, n);
		in.close();
		return bytes.toByteArray();
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		PushApiServer server = new PushApiServer(port);
		System.out.println("[push server] listening on 127.0.0.1:" + server.getPort()
				+ "; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.getPort());
	}
}
