/*
 * Part of the stub backend that stands in for the app's own server: the training side. The article
 * modules of each section (stubs/data/modules.json; modid 1 training, 2 skill certification, 3 app
 * guide), the articles of each module category, paged, and one article's page
 * (stubs/data/articles.json); the subsidy catalogue (stubs/data/subsidies.json), the subsidies of
 * one catalogue entry, one subsidy's detail and the search of subsidies by job
 * (stubs/data/subsidy_items.json; an item without Jobs has no detail).
 */
package com.norlaro.dgzp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

class TrainingRoutes implements Routes {

	static final String HOST = "www.training.example";
	static final int PAGE_SIZE = 5;

	private StubBackend backend;

	@Override
	public void register(StubBackend backend) {
		this.backend = backend;
		backend.route("/Article/Modules", this);
		backend.route(HOST, "/Article/List", this);
		backend.route(HOST, "/Article/Detail", this);
		backend.route("/Subsidy/List", this);
		backend.route("/Subsidy/Kind", this);
		backend.route("/Subsidy/Detail", this);
		backend.route("/Subsidy/JobSubsidy", this);
	}

	@Override
	public void answer(Call call) throws IOException {
		JsonObject json = Call.result(true);
		switch (call.route) {
		case "/Article/Modules":
			json.add("data", Lists.pickAll(Lists.where(backend.table("modules"), "modid", call.param("modid", "")),
					"ID", "Name", "Comment"));
			break;
		case HOST + "/Article/List":
			JsonArray articles = Lists.where(backend.table("articles"), "CategoryID", call.param("categoryId", ""));
			int page = call.intParam("page", 1);
			json.addProperty("category", call.param("categoryId", ""));
			json.addProperty("page", String.valueOf(page));
			json.addProperty("recordCount", String.valueOf(articles.size()));
			json.add("list", Lists.pickAll(Lists.page(articles, page, PAGE_SIZE), "ID", "Title", "Source", "Image",
					"Summary", "UpdateTime", "AddTime", "ClickCount", "ViewCount"));
			break;
		case HOST + "/Article/Detail":
			json = article(call.param("id", ""));
			break;
		case "/Subsidy/List":
			json.add("data", Lists.pickAll(backend.table("subsidies"), "SelfID", "Code", "Name"));
			break;
		case "/Subsidy/Kind":
			json = kind(call.param("id", ""));
			break;
		case "/Subsidy/Detail":
			json = detail(call.param("id", ""));
			break;
		case "/Subsidy/JobSubsidy":
			json.add("data", jobSubsidies(call.param("job", "")));
			break;
		}
		call.json(json);
	}

	/** One article with its page: title, source and date, its image and its text. */
	private JsonObject article(String id) {
		JsonObject article = Lists.find(backend.table("articles"), "ID", id);
		if (article == null) {
			return Call.result(false);
		}
		String image = Lists.text(article, "Image");
		JsonObject data = new JsonObject();
		data.addProperty("ID", id);
		data.addProperty("html", "<h3>" + Lists.text(article, "Title") + "</h3><p>" + Lists.text(article, "Source") + " "
				+ Lists.text(article, "AddTime") + "</p>" + (image.isEmpty() ? "" : "<img src=\"" + image + "\"/>")
				+ "<p>" + Lists.text(article, "Summary") + "</p>");
		JsonObject json = Call.result(true);
		json.add("data", data);
		return json;
	}

	/** One catalogue entry with its subsidies. */
	private JsonObject kind(String id) {
		JsonObject entry = Lists.find(backend.table("subsidies"), "SelfID", id);
		if (entry == null) {
			return Call.result(false);
		}
		JsonObject data = new JsonObject();
		data.addProperty("code", Lists.text(entry, "Code"));
		data.addProperty("name", Lists.text(entry, "Name"));
		data.add("subsidies", Lists.pickAll(Lists.where(backend.table("subsidy_items"), "Catalogue", id),
				"SelfID", "Code", "Name", "pxbz", "jdbz"));
		JsonObject json = Call.result(true);
		json.add("data", data);
		return json;
	}

	/** One subsidy's detail with the jobs it covers; none for a subsidy without jobs. */
	private JsonObject detail(String id) {
		JsonObject item = Lists.find(backend.table("subsidy_items"), "SelfID", id);
		if (item == null || !item.has("Jobs")) {
			return Call.result(false);
		}
		JsonObject data = Lists.pick(item, "cate", "pxbz", "jdbz");
		data.addProperty("code", Lists.text(item, "Code"));
		data.add("names", item.get("Jobs"));
		JsonObject json = Call.result(true);
		json.add("data", data);
		return json;
	}

	/** The subsidies one of whose jobs contains the keyword, each with its jobs. */
	private JsonArray jobSubsidies(String job) {
		JsonArray found = new JsonArray();
		for (JsonElement element : backend.table("subsidy_items")) {
			JsonObject item = element.getAsJsonObject();
			JsonArray jobs = item.has("Jobs") ? item.getAsJsonArray("Jobs") : new JsonArray();
			for (JsonElement name : jobs) {
				if (name.getAsString().contains(job)) {
					JsonObject result = new JsonObject();
					result.add("Jobs", jobs);
					result.add("Subsidy", Lists.pick(item, "SelfID", "Code", "Name", "pxbz", "jdbz"));
					found.add(result);
					break;
				}
			}
		}
		return found;
	}
}
