/*
 * Part of the stand-in device (see StandInDevice): serves its disk, the folder the setting disk
 * names, over HTTP for plain GETs on the device's port (the setting port) and on the port of the
 * P2P tunnel (the setting p2p_port), through which a P2P login reaches it. A file goes in
 * transfer_steps parts transfer_step_ms apart, as the disk's transfers do.
 */
package com.wd.standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Executors;

class StandInHttp {

	static void start(final StandInDevice device) {
		for (String portKey : new String[] { "port", "p2p_port" }) {
			try {
				HttpServer server = HttpServer.create(
						new InetSocketAddress(device.get("address"), device.getInt(portKey)), 0);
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
						StandInDisk.inSteps(device, Files.readAllBytes(file.toPath()), out, () -> {
							out.flush();
							Thread.sleep(device.getInt("transfer_step_ms"));
							return true;
						}, percent -> {
						});
					} catch (Exception e) {
						// the phone stopped reading
					}
				});
				server.setExecutor(Executors.newCachedThreadPool());
				server.start();
			} catch (Exception e) {
				System.err.println("stand-in device: no HTTP on port " + device.get(portKey) + ": " + e);
			}
		}
	}
}
