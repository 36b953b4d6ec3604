/*
 * Part of the stub backend that stands in for the app's own server: the daily-news endpoints of the
 * outside news host that loader/NewsCacheTask names (stubs/hosts maps it here like the others). The
 * stories are in stubs/data/news.json, each on a day counted back from today ("day": 0 is today).
 * The latest list is today's, before/<yyyyMMdd> lists the day before that date, and news/<id> is
 * one story, whose cover and <img> files are served by HomeRoutes under /img/ of the same host.
 */
package com.norlaro.dgzp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

class NewsRoutes implements Routes {

	private StubBackend backend;

	@Override
	public void register(StubBackend backend) {
		this.backend = backend;
		backend.route("/api/3/news/latest", this);
		backend.route("/api/3/news/before/*", this);
		backend.route("/api/3/news/*", this);
	}

	@Override
	public void answer(Call call) throws IOException {
		switch (call.route) {
		case "/api/3/news/latest":
			call.json(day(call, LocalDate.now()));
			break;
		case "/api/3/news/before/*":
			call.json(day(call, LocalDate.parse(call.name(), DateTimeFormatter.BASIC_ISO_DATE).minusDays(1)));
			break;
		case "/api/3/news/*":
			JsonObject story = Lists.find(backend.table("news"), "id", call.name());
			if (story == null) {
				call.reply(404, "text/plain; charset=utf-8", new byte[0]);
			} else {
				call.json(detail(call, story));
			}
			break;
		}
	}

	/** The list of one day: its date and its stories. */
	private JsonObject day(Call call, LocalDate date) {
		String day = String.valueOf(ChronoUnit.DAYS.between(date, LocalDate.now()));
		JsonArray stories = new JsonArray();
		for (JsonElement element : Lists.where(backend.table("news"), "day", day)) {
			JsonObject story = element.getAsJsonObject();
			JsonObject item = Lists.pick(story, "id", "title");
			JsonArray images = new JsonArray();
			if (!Lists.text(story, "image").isEmpty()) {
				images.add(image(call, Lists.text(story, "image")));
			}
			item.add("images", images);
			item.addProperty("share_url", shareUrl(call, story));
			item.addProperty("type", 0);
			stories.add(item);
		}
		JsonObject json = new JsonObject();
		json.addProperty("date", date.format(DateTimeFormatter.BASIC_ISO_DATE));
		json.add("stories", stories);
		return json;
	}

	/** One story with its body; the body's image names become addresses on this host. */
	private JsonObject detail(Call call, JsonObject story) {
		JsonObject json = Lists.pick(story, "id", "title");
		json.addProperty("body", Lists.text(story, "body").replaceAll("src=\"([^\"/]+)\"",
				"src=\"http://" + call.host + "/img/$1\""));
		json.addProperty("image", image(call, Lists.text(story, "image")));
		json.addProperty("share_url", shareUrl(call, story));
		json.addProperty("type", 0);
		json.add("css", new JsonArray());
		json.add("js", new JsonArray());
		return json;
	}

	/** The address of an image file on this host; "" for none. */
	private String image(Call call, String name) {
		return name.isEmpty() ? "" : "http://" + call.host + "/img/" + name;
	}

	private String shareUrl(Call call, JsonObject story) {
		return "http://" + call.host + "/story/" + Lists.text(story, "id");
	}
}
