/*
 * Part of the stub backend that stands in for the app's own server: one request and its reply.
 * Reads query, form, JSON and multipart parameters, uploaded files and the session cookie, and
 * sends JSON, HTML or file replies.
 */
package com.norlaro.dgzp.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wraps one HttpExchange. Parameters and uploaded files are parsed lazily on the first param or
 * upload call, which reads the request body once; reply writes the response and closes the body.
 * json and file both go through reply.
 */
class Call {

	static final String SESSION_COOKIE = "session";

	final StubBackend backend;
	final HttpExchange exchange;
	final String host;
	final String path;
	/** The key the call was routed by: a path such as "/Advert/Pop" or "/img/*", or host + path. */
	String route;
	/**
	 * Set by reply before it writes anything, so it is true even when sending fails.
	 */
	boolean replied = false;
	/**
	 * Null until the first parameter read, which is what limits the body to a single read.
	 */
	private Map<String, String> params;
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	Call(StubBackend backend, HttpExchange exchange) {
		this.backend = backend;
		this.exchange = exchange;
		String hostHeader = exchange.getRequestHeaders().getFirst("Host");
		this.host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "").toLowerCase();
		this.path = exchange.getRequestURI().getPath();
	}

	/** The last part of the path, e.g. the file name under a "/*" route. */
	String name() {
		// For "/Upload/a.jpg" this is "a.jpg"; a path ending in "/" gives "".
		return path.substring(path.lastIndexOf('/') + 1);
	}

	String header(String name) {
		return exchange.getRequestHeaders().getFirst(name);
	}

	/** A query, form, JSON body or multipart text parameter; null when the request has none. */
	String param(String name) {
		if (params == null) {
			// The map must exist before readParams, because the form, JSON and multipart readers
			// all put into it.
			params = new HashMap<String, String>();
			readParams();
		}
		return params.get(name);
	}

	String param(String name, String otherwise) {
		String value = param(name);
		return value == null ? otherwise : value;
	}

	int intParam(String name, int otherwise) {
		try {
			// A missing parameter becomes "", which fails to parse, as do non-numbers and values
			// past int range, so all of them give otherwise; trim lets " 2 " read as 2.
			return Integer.parseInt(param(name, "").trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** The bytes of an uploaded multipart file; null when none was sent under name. */
	byte[] upload(String name) {
		// Called only for its side effect: it forces parsing, which fills the files map.
		param(name);
		return files.get(name);
	}

	String cookie(String name) {
		String header = header("Cookie");
		if (header != null) {
			for (String pair : header.split(";")) {
				// The split allows at most two parts, so a value containing "=" is kept whole; the
				// first pair with a matching name wins.
				String[] parts = pair.trim().split("=", 2);
				if (parts.length == 2 && parts[0].equals(name)) {
					return parts[1];
				}
			}
		}
		return null;
	}

	/** The logged-in user of the session cookie; null when there is none. */
	JsonObject user() {
		String session = cookie(SESSION_COOKIE);
		// A cookie naming no open session also gives null.
		return session == null ? null : backend.sessions.get(session);
	}

	/** A new session for user, handed to the client with Set-Cookie. */
	void logIn(JsonObject user) {
		exchange.getResponseHeaders().add("Set-Cookie",
				SESSION_COOKIE + "=" + backend.openSession(user) + "; Path=/");
	}

	static JsonObject result(boolean result) {
		JsonObject json = new JsonObject();
		json.addProperty("result", result);
		return json;
	}

	void json(JsonElement json) throws IOException {
		// Always status 200; failures are reported in the JSON itself.
		reply(200, "application/json; charset=utf-8", new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
	}

	/** Sends a data file (an image, a page, a download); 404 when it is missing. */
	void file(File file) throws IOException {
		if (!file.isFile()) {
			reply(404, "text/plain; charset=utf-8", new byte[0]);
			return;
		}
		String name = file.getName();
		String type = "application/octet-stream";
		if (name.endsWith(".png")) {
			type = "image/png";
		} else if (name.endsWith(".html")) {
			type = "text/html; charset=utf-8";
		} else if (name.endsWith(".apk")) {
			type = "application/vnd.android.package-archive";
		}
		reply(200, type, Files.readAllBytes(file.toPath()));
	}

	void reply(int status, String type, byte[] body) {
		replied = true;
		try {
			exchange.getResponseHeaders().set("Content-Type", type);
			// a fresh connection per request: no pooled connection outlives a stopped server
			exchange.getResponseHeaders().set("Connection", "close");
			// A length of -1 tells HttpExchange there is no body; 0 would instead mean a chunked
			// body of unknown length.
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} catch (IOException e) {
			// A failed send is only logged, and the caller is not told.
			System.err.println("stub backend: reply to " + host + path + " failed: " + e);
		}
	}

	private void readParams() {
		// The query is read first, so a body parameter with the same name replaces the query's
		// value.
		readForm(exchange.getRequestURI().getRawQuery());
		String type = header("Content-Type");
		byte[] body;
		try {
			body = readBody();
		} catch (IOException e) {
			// Wrapped because param() declares no checked exception.
			throw new IllegalStateException(e);
		}
		if (type != null && type.startsWith("multipart/")) {
			// Takes the boundary value, quoted or not: "multipart/form-data; boundary=abc" gives
			// "abc".
			readMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
		} else if (type != null && type.startsWith("application/json")) {
			JsonObject json = new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
			for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
				JsonElement value = entry.getValue();
				// Strings, numbers and booleans are stored as their text, while nested objects and
				// arrays are stored as their JSON text.
				params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
			}
		} else {
			readForm(new String(body, StandardCharsets.UTF_8));
		}
	}

	private byte[] readBody() throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private void readForm(String form) {
		if (form == null) {
			return;
		}
		for (String pair : form.split("&")) {
			// Skips the empty pieces of inputs such as "a=1&&b=2".
			if (pair.isEmpty()) {
				continue;
			}
			String[] parts = pair.split("=", 2);
			try {
				params.put(URLDecoder.decode(parts[0], "UTF-8"),
						parts.length == 2 ? URLDecoder.decode(parts[1], "UTF-8") : "");
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Requires ";" or a space before name=, so the filename= of a file part never matches as its
	 * name.
	 */
	private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
	private static final Pattern PART_CHARSET = Pattern.compile("charset=([\\w-]+)");

	private void readMultipart(byte[] body, String boundary) {
		// ISO-8859-1 maps each byte to one char and back, so file bytes survive the split
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split(Pattern.quote("--" + boundary))) {
			int split = part.indexOf("\r\n\r\n");
			Matcher name = PART_NAME.matcher(part);
			// Skips the preamble and the closing "--" piece, which have no blank line, and any
			// piece whose name= appears only in its content.
			if (split < 0 || !name.find() || name.start() > split) {
				continue;
			}
			String head = part.substring(0, split);
			// Skips the four bytes of the blank line and drops the CRLF that precedes the next
			// boundary.
			byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
			// A part with filename= is stored as a file; any other part is text, decoded with its
			// declared charset or UTF-8.
			if (head.contains("filename=")) {
				files.put(name.group(1), content);
			} else {
				Matcher charset = PART_CHARSET.matcher(head);
				params.put(name.group(1), new String(content,
						charset.find() ? Charset.forName(charset.group(1)) : StandardCharsets.UTF_8));
			}
		}
	}
}
