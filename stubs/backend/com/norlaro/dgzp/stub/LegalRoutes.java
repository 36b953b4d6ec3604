/*
 * Part of the stub backend that stands in for the app's own server: the legal-advice side. Law
 * offices (stubs/data/law_offices.json), law categories (law_categories.json), lawyers
 * (lawyers.json) and their services (law_services.json), the offices' message boards with their
 * replies (law_discussions.json), consultation bookings (law_bookings.json, empty at start) and law
 * articles with their pages (law_articles.json).
 */
package com.norlaro.dgzp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

class LegalRoutes implements Routes {

	static final String APP = "www.app-server.example";
	static final String PORTAL = "www.lawportal.example";
	static final int LAWYER_PAGE = 5;
	static final int ARTICLE_PAGE = 10;

	private StubBackend backend;

	@Override
	public void register(StubBackend backend) {
		this.backend = backend;
		for (String path : new String[] { "/m/Org/List", "/m/Law/Categories", "/m/Law/Lawyers", "/m/Law/Lawyer",
				"/m/Law/SvcOfLawyer", "/m/Law/PreOrder", "/m/Discuss/OrgDiscussList", "/m/Discuss/OrgDiscussDetail",
				"/m/Discuss/AddOrgDiscuss" }) {
			backend.route(APP, path, this);
		}
		backend.route(PORTAL, "/m/Law/List", this);
		backend.route(PORTAL, "/m/Law/RegulationDetails", this);
	}

	@Override
	public void answer(Call call) throws IOException {
		switch (call.route.substring(call.route.indexOf('/'))) {
		case "/m/Org/List":
			JsonObject offices = Call.result(true);
			offices.add("Orgs", Lists.search(Lists.where(Lists.where(backend.table("law_offices"), "classify",
					call.param("classify", "")), "districtCode", call.param("districtCode", "")),
					call.param("keywords"), "Name"));
			call.json(offices);
			break;
		case "/m/Law/Categories":
			JsonObject categories = success(true);
			categories.add("data", backend.table("law_categories"));
			call.json(categories);
			break;
		case "/m/Law/Lawyers":
			JsonArray lawyers = Lists.where(backend.table("lawyers"), "orguid", call.param("orgUid", ""));
			call.json(page(Lists.pickAll(lawyers, "id", "loginname", "name", "sex", "photo", "xl", "orgname", "orguid"),
					call.intParam("page", 1), LAWYER_PAGE));
			break;
		case "/m/Law/Lawyer":
			JsonObject lawyer = Lists.find(backend.table("lawyers"), "id", call.param("id", ""));
			JsonObject detail = success(lawyer != null);
			if (lawyer != null) {
				detail.add("data", Lists.pick(lawyer, "name", "sex", "address", "born", "xl", "email", "intro", "mobile",
						"phone", "svccontent"));
			}
			call.json(detail);
			break;
		case "/m/Law/SvcOfLawyer":
			call.json(page(Lists.where(backend.table("law_services"), "lawyer", call.param("id", "")), 1, 100));
			break;
		case "/m/Law/PreOrder":
			book(call);
			break;
		case "/m/Discuss/OrgDiscussList":
			JsonArray board = Lists.where(backend.table("law_discussions"), "orguid", call.param("orguid", ""));
			// the newest message heads the board
			JsonArray newest = new JsonArray();
			for (int i = board.size() - 1; i >= 0; i--) {
				newest.add(Lists.pick(board.get(i).getAsJsonObject(), "id", "orguid", "name", "uid", "face", "title",
						"content", "t", "ip"));
			}
			call.json(page(newest, call.intParam("start", 0), call.intParam("pageLength", 20)));
			break;
		case "/m/Discuss/OrgDiscussDetail":
			discussion(call);
			break;
		case "/m/Discuss/AddOrgDiscuss":
			addDiscussion(call);
			break;
		case "/m/Law/List":
			JsonObject articles = page(Lists.pickAll(Lists.where(backend.table("law_articles"), "category",
					call.param("categoryId", "")), "id", "title", "summary", "addtime"), call.intParam("page", 1),
					ARTICLE_PAGE);
			articles.add("list", articles.remove("data"));
			call.json(articles);
			break;
		case "/m/Law/RegulationDetails":
			JsonObject article = Lists.find(backend.table("law_articles"), "id", call.param("id", ""));
			if (article == null) {
				call.reply(404, "text/plain; charset=utf-8", new byte[0]);
				break;
			}
			String html = "<html><head><meta charset=\"utf-8\"><title>" + Lists.text(article, "title")
					+ "</title></head><body><h3>" + Lists.text(article, "title") + "</h3><p>"
					+ Lists.text(article, "addtime") + "</p><p>" + Lists.text(article, "content") + "</p></body></html>";
			call.reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			break;
		}
	}

	/** These endpoints flag their outcome with "success" (the org list and bookings with "result"). */
	static JsonObject success(boolean success) {
		JsonObject json = new JsonObject();
		json.addProperty("success", success);
		return json;
	}

	/** Page number page (0 counts as 1) of size items, with the paging fields the app reads. */
	static JsonObject page(JsonArray list, int page, int size) {
		page = Math.max(page, 1);
		JsonObject json = success(true);
		json.add("data", Lists.page(list, page, size));
		json.addProperty("page", page);
		json.addProperty("pagecount", (list.size() + size - 1) / size);
		json.addProperty("pagesize", String.valueOf(size));
		json.addProperty("count", String.valueOf(list.size()));
		return json;
	}

	private void book(Call call) throws IOException {
		JsonObject booking = new JsonObject();
		for (String field : new String[] { "name", "phone", "date", "period", "requirement", "cmdtuid" }) {
			booking.addProperty(field, call.param(field, ""));
		}
		JsonObject user = call.user();
		booking.addProperty("user", user == null ? "" : Lists.text(user, "LoginName"));
		boolean booked = !Lists.text(booking, "cmdtuid").isEmpty();
		if (booked) {
			backend.table("law_bookings").add(booking);
		}
		call.json(Call.result(booked));
	}

	/** The topic and one page of its replies; start counts pages, 0 being the first. */
	private void discussion(Call call) throws IOException {
		JsonObject topic = Lists.find(backend.table("law_discussions"), "uid", call.param("uid", ""));
		if (topic == null) {
			call.json(success(false));
			return;
		}
		JsonObject json = page(topic.getAsJsonArray("replys"), call.intParam("start", 0),
				call.intParam("pageLength", 20));
		json.add("replys", json.remove("data"));
		JsonObject data = Lists.pick(topic, "id", "name", "face", "title", "content", "ip", "uid");
		data.add("time", topic.get("t"));
		json.add("data", data);
		call.json(json);
	}

	private void addDiscussion(Call call) throws IOException {
		JsonObject user = call.user();
		if (user == null) {
			JsonObject refused = success(false);
			refused.addProperty("msg", "请先登录");
			call.json(refused);
			return;
		}
		JsonArray board = backend.table("law_discussions");
		JsonObject topic = new JsonObject();
		topic.addProperty("id", String.valueOf(board.size() + 1));
		topic.addProperty("uid", "d-" + (board.size() + 1));
		topic.addProperty("orguid", call.param("OrgUID", ""));
		topic.addProperty("name", Lists.text(user, "NickName"));
		topic.addProperty("face", Lists.text(user, "Face"));
		topic.addProperty("title", call.param("Title", ""));
		topic.addProperty("content", call.param("Content", ""));
		topic.addProperty("t", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		topic.addProperty("ip", call.exchange.getRemoteAddress().getAddress().getHostAddress());
		topic.add("replys", new JsonArray());
		board.add(topic);
		call.json(success(true));
	}
}
