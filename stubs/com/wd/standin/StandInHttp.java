/*
 * Part of the stand-in device (see StandInDevice): serves its disk, the folder the setting disk
 * names, over HTTP for plain GETs on the device's port (the setting port) and on the port of the
 * P2P tunnel (the setting p2p_port), through which a P2P login reaches it.
 */
package com.wd.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

class StandInHttp {

	static void start(final StandInDevice device) {
		for (String port : new String[] { "port", "p2p_port" }) {
			try {
				HttpServer server = HttpServer.create(
						new InetSocketAddress(device.get("address"), device.getInt(port)), 0);
				server.createContext("/", exchange -> {
					// the path with its %-escapes decoded; a '+' in a URL's path is itself
					File file = new File(device.get("disk"), exchange.getRequestURI().getPath());
					if (!"GET".equals(exchange.getRequestMethod()) || !file.isFile()) {
						exchange.sendResponseHeaders(404, -1);
						exchange.close();
						return;
					}
					exchange.sendResponseHeaders(200, file.length());
					try (OutputStream out = exchange.getResponseBody()) {
						Files.copy(file.toPath(), out);
					}
				});
				server.start();
			} catch (Exception e) {
				System.err.println("stand-in device: no HTTP on port " + device.get(port) + ": " + e);
			}
		}
	}
}
