/*
 * Small HTTP server for tests that maps each request path onto a file under root. Files answer 200
 * with their bytes; anything else answers 404 with no body. Port 0 lets the system pick a free
 * port, which url() reads back, and stop ends the server without delay.
 */
package com.video.collagefree;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** Serves a folder on 127.0.0.1, as the config server's stand-in; a missing file answers 404. */
class ConfigServer {
	final HttpServer server;

	ConfigServer(final File root) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			File f = new File(root, exchange.getRequestURI().getPath());
			byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
			// A length of -1 tells HttpServer there is no body, since 0 would mean a chunked body
			// instead.
			exchange.sendResponseHeaders(f.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	void stop() {
		server.stop(0);
	}
}
