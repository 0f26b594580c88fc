/*
 * Stand-in for the app's content server (www.appserver.example and the other hosts the blocks
 * name), which can't be had here. A plain HTTP server on the loopback address that serves the
 * files under a folder by the request URL's path, to GET and POST alike, and 404 for a missing
 * file. The app's URLs stay as written: useAsProxy() points the JVM's http.proxyHost and
 * http.proxyPort at this server, so every request reaches it as an absolute URI.
 */
package contentserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContentServer {
	/** The sample content the project ships. */
	public static final Path SAMPLE_CONTENT = Paths.get("stubs/content");

	/** The path of every request, in the order they came. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private final HttpServer server;

	public ContentServer(final Path root) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requests.add(path);
			Path file = root.resolve(path.substring(1));
			if (Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}
}
