/*
 * Part of the stub backend that stands in for the app's own server: the start and home endpoints.
 * Splash adverts (stubs/data/adverts.json), the home banner (the articles of
 * stubs/data/articles.json that have an image), the update check (the newest of
 * stubs/data/versions.json) with its APK (stubs/data/download/, gzip-compressed for a client that
 * accepts it), the About page (stubs/data/about.html) and the images (stubs/data/img/).
 */
package com.norlaro.dgzp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

class HomeRoutes implements Routes {

	static final int BANNER_SIZE = 4;

	private StubBackend backend;

	@Override
	public void register(StubBackend backend) {
		this.backend = backend;
		backend.route("/Advert/Pop", this);
		backend.route("/Article/ScrollNews", this);
		backend.route("/App/Update", this);
		backend.route("/Home/AboutUs", this);
		backend.route("/img/*", this);
		backend.route("/Download/*", this);
	}

	@Override
	public void answer(Call call) throws IOException {
		JsonObject json = Call.result(true);
		switch (call.route) {
		case "/Advert/Pop":
			json.add("data", backend.table("adverts"));
			call.json(json);
			break;
		case "/Article/ScrollNews":
			json.add("news", banner());
			call.json(json);
			break;
		case "/App/Update":
			json.add("info", newestVersion(call));
			call.json(json);
			break;
		case "/Home/AboutUs":
			call.file(new File(StubBackend.DATA, "about.html"));
			break;
		case "/img/*":
			call.file(new File(StubBackend.DATA, "img/" + call.name()));
			break;
		case "/Download/*":
			File apk = new File(StubBackend.DATA, "download/" + call.name());
			String accepted = call.header("Accept-Encoding");
			if (accepted != null && accepted.contains("gzip") && apk.isFile()) {
				// compressed for a client that accepts it, as a web server does
				ByteArrayOutputStream packed = new ByteArrayOutputStream();
				GZIPOutputStream gzip = new GZIPOutputStream(packed);
				gzip.write(Files.readAllBytes(apk.toPath()));
				gzip.close();
				call.exchange.getResponseHeaders().set("Content-Encoding", "gzip");
				call.reply(200, "application/vnd.android.package-archive", packed.toByteArray());
			} else {
				call.file(apk);
			}
			break;
		}
	}

	/** The first articles with an image, with the name of their category. */
	private JsonArray banner() {
		JsonArray news = new JsonArray();
		for (JsonElement element : backend.table("articles")) {
			JsonObject article = element.getAsJsonObject();
			if (news.size() == BANNER_SIZE || Lists.text(article, "Image").isEmpty()) {
				continue;
			}
			JsonObject item = Lists.pick(article, "ID", "Title", "Image", "CategoryID");
			JsonObject category = Lists.find(backend.table("modules"), "ID", Lists.text(article, "CategoryID"));
			item.addProperty("CategoryName", category == null ? "" : Lists.text(category, "Name"));
			news.add(item);
		}
		return news;
	}

	/** The version with the highest androidVersion, and where its APK is downloaded. */
	private JsonObject newestVersion(Call call) {
		JsonObject newest = null;
		for (JsonElement element : backend.table("versions")) {
			JsonObject version = element.getAsJsonObject();
			if (newest == null || version.get("androidVersion").getAsInt() > newest.get("androidVersion").getAsInt()) {
				newest = version;
			}
		}
		JsonObject info = Lists.pick(newest, "androidVersion", "androidComment");
		info.addProperty("androidApp", "http://" + call.host + "/Download/" + Lists.text(newest, "file"));
		return info;
	}
}
