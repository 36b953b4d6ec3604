/*
 * Stand-in for the app's own server, which can't be had. One program answers every placeholder
 * host the app names (stubs/hosts maps them to 127.0.0.1) on 127.0.0.1, HTTP port 80 and HTTPS
 * port 443 (key store ${tls.dir}/server.p12, made by keytool in the pom). Its data lives in memory,
 * seeded at each start from the JSON files in stubs/data/. The endpoints sit in one Routes class per
 * area, listed in areas().
 */
package com.norlaro.dgzp.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubBackend {

	static final File DATA = new File("stubs/data");

	private final Map<String, Routes> routes = new HashMap<String, Routes>();
	private final Map<String, JsonArray> tables = new HashMap<String, JsonArray>();
	/** Login sessions: the session cookie's value and the user it belongs to. */
	final Map<String, JsonObject> sessions = new HashMap<String, JsonObject>();
	/** The scheme ("http" or "https") of the last request for each host and path. */
	private final Map<String, String> schemes = new HashMap<String, String>();
	private HttpServer http;
	private HttpsServer https;

	/** The areas of the server; a new area is one more line here. */
	private Routes[] areas() {
		return new Routes[] {
				new AccountRoutes(),
				new HomeRoutes(),
				new TrainingRoutes(),
				new DiscussRoutes(),
				new ConsultRoutes(),
				new LegalRoutes(),
				new NewsRoutes(),
				new GoodsRoutes(),
				new OrderRoutes(),
		};
	}

	/**
	 * Seeds the data afresh and binds the ports. Under Robolectric call it from @Before (or a rule),
	 * never @BeforeClass: the TLS provider must be the one the test's sandbox has first.
	 */
	public void start() throws Exception {
		routes.clear();
		tables.clear();
		sessions.clear();
		schemes.clear();
		for (Routes area : areas()) {
			area.register(this);
		}
		HttpHandler handler = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) {
				answer(exchange);
			}
		};
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		http.createContext("/", handler);
		http.start();

		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(System.getProperty("tls.dir", "target/tls") + "/server.p12");
		try {
			keyStore.load(in, "changeit".toCharArray());
		} finally {
			in.close();
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, "changeit".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		https.createContext("/", handler);
		https.start();
	}

	/** Frees the ports at once, so that the next start can bind them again. */
	public void stop() {
		http.stop(0);
		https.stop(0);
	}

	/**
	 * Sends requests for path, on any host, to area. A path ending in "/*" takes every name below
	 * it (Call.name() is that name).
	 */
	void route(String path, Routes area) {
		routes.put(path, area);
	}

	/** Like route(path, area), for a path that means something else on another host. */
	void route(String host, String path, Routes area) {
		routes.put(host + path, area);
	}

	/** The table seeded from stubs/data/NAME.json, loaded at its first use after start. */
	public synchronized JsonArray table(String name) {
		JsonArray table = tables.get(name);
		if (table == null) {
			try {
				Reader reader = new InputStreamReader(new FileInputStream(new File(DATA, name + ".json")),
						StandardCharsets.UTF_8);
				try {
					table = new Gson().fromJson(reader, JsonArray.class);
				} finally {
					reader.close();
				}
			} catch (IOException e) {
				throw new IllegalStateException("stub data " + name, e);
			}
			tables.put(name, table);
		}
		return table;
	}

	/** The scheme of the last request for host + path, e.g. "www.recruit.example/Account/AppLogin"; null if none came. */
	public synchronized String scheme(String hostAndPath) {
		return schemes.get(hostAndPath);
	}

	/** Opens a session for user; the answer is the session cookie's value. */
	String openSession(JsonObject user) {
		String id = UUID.randomUUID().toString().replace("-", "");
		sessions.put(id, user);
		return id;
	}

	private synchronized void answer(HttpExchange exchange) {
		Call call = new Call(this, exchange);
		schemes.put(call.host + call.path, exchange instanceof HttpsExchange ? "https" : "http");
		try {
			Routes area = find(call);
			if (area == null) {
				System.err.println("stub backend: nothing at " + call.host + call.path);
				call.reply(404, "text/plain; charset=utf-8", new byte[0]);
			} else {
				area.answer(call);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (!call.replied) {
				call.reply(500, "text/plain; charset=utf-8", new byte[0]);
			}
			exchange.close();
		}
	}

	/** Finds the area for the call's host and path, and sets call.route to the key it was found under. */
	private Routes find(Call call) {
		String folder = call.path.substring(0, call.path.lastIndexOf('/') + 1) + "*";
		String[] keys = { call.host + call.path, call.path, call.host + folder, folder };
		for (String key : keys) {
			Routes area = routes.get(key);
			if (area != null) {
				call.route = key;
				return area;
			}
		}
		return null;
	}

	/** Starts the server and leaves it running (its threads keep the JVM alive). */
	public static void main(String[] args) throws Exception {
		new StubBackend().start();
		System.out.println("stub backend: http://127.0.0.1:80 and https://127.0.0.1:443, data from " + DATA);
	}
}
