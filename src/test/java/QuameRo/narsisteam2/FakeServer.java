/*
 * Runs an HTTP server on a free loopback port and points the JVM-wide http.proxyHost and
 * http.proxyPort at it, so plain-http requests to any host land here. Each exchange records its
 * method, URI and body, then answers with the current status and reply. close stops the server and
 * clears both properties.
 */
package QuameRo.narsisteam2;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A loopback HTTP server that the app reaches as its proxy: it records each request and gives the set reply. */
public class FakeServer implements AutoCloseable {
	final HttpServer server;
	/**
	 * Handler threads add to this list while tests read it, so every access synchronizes on the
	 * list itself.
	 */
	final List<String> requests = new ArrayList<>();
	/**
	 * volatile so a value set by the test thread is seen by the handler thread.
	 */
	volatile int status = 200;
	volatile String reply = "";

	FakeServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] data = reply.getBytes(StandardCharsets.UTF_8);
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			synchronized (requests) {
				// Through a proxy the request URI is the absolute URL, so each entry reads as
				// method, full URL, then the body after a space.
				requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
			}
			// A length of -1 sends no body, which is the case when reply is empty.
			exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(data);
			}
		});
		server.start();
		// Set only after start so that the port is known. Any test code that makes plain-http
		// requests meanwhile goes through this server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	int requestCount() {
		synchronized (requests) {
			return requests.size();
		}
	}

	@Override
	public void close() {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}
}
