/*
 * Part of the stub backend that stands in for the app's own server: business consulting. The
 * organisations (stubs/data/consult_orgs.json), their adverts, knowledge-base categories and
 * articles, advisers and the advisers' services, and each organisation's message board with its
 * replies (stubs/data/consult_*.json). New messages are stored and show up in later lists. The
 * paths are routed by host, since other areas use the same paths on their own hosts.
 */
package com.norlaro.dgzp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Answers consulting paths registered per host, so the same path on another host reaches a
 * different class. answer cuts the host off the route key and dispatches on the path alone. Most
 * replies carry a success flag, while the organisation list and details use result instead; new
 * board messages go into the shared consult_discussions table.
 */
class ConsultRoutes implements Routes {

	static final String SERVER = "www.server.example";
	static final String SERVICE = "www.service-host.example";
	static final String PORTAL = "www.portal.example";
	static final String ADVERTS = "www.app-server.example";
	static final int ORG_PAGE_SIZE = 4;
	static final int ADVISER_PAGE_SIZE = 10;
	static final int ARTICLE_PAGE_SIZE = 10;

	private StubBackend backend;

	@Override
	public void register(StubBackend backend) {
		this.backend = backend;
		backend.route(SERVER, "/m/Org/Details", this);
		backend.route(SERVER, "/m/Org/List", this);
		backend.route(SERVER, "/m/Advert/OrgAdverts", this);
		backend.route(SERVER, "/m/Consultancy/Categories", this);
		backend.route(SERVER, "/m/Discuss/AddOrgDiscuss", this);
		backend.route(SERVICE, "/m/Consultancy/Advisers", this);
		backend.route(SERVICE, "/m/Consultancy/Adviser", this);
		backend.route(SERVICE, "/m/Consultancy/SvcOfAdviser", this);
		backend.route(SERVICE, "/m/Discuss/OrgDiscussList", this);
		backend.route(SERVICE, "/m/Discuss/OrgDiscussDetail", this);
		backend.route(PORTAL, "/m/Consultancy/List", this);
		backend.route(PORTAL, "/m/Consultancy/Details", this);
		backend.route(ADVERTS, "/m/Advert/OrgAdvertDetail/*", this);
	}

	@Override
	public void answer(Call call) throws IOException {
		switch (call.route.substring(call.route.indexOf('/'))) {
		case "/m/Org/Details":
			JsonObject org = Lists.find(backend.table("consult_orgs"), "ID", call.param("id", ""));
			JsonObject details = Call.result(org != null);
			if (org != null) {
				details.add("Org", Lists.pick(org, "ID", "UID", "Name", "Address", "C1", "C1P", "Traffic"));
			}
			call.json(details);
			break;
		case "/m/Org/List":
			orgList(call);
			break;
		case "/m/Advert/OrgAdverts":
			// Only adverts whose orguid equals orgUid are kept; a missing orgUid matches only
			// adverts whose orguid is "".
			listed(call, "adverts", Lists.pickAll(Lists.where(backend.table("consult_adverts"), "orguid",
					call.param("orgUid", "")), "id", "title", "t", "img", "alt"));
			break;
		case "/m/Advert/OrgAdvertDetail/*":
			// The advert id is the last path segment: ".../OrgAdvertDetail/7" looks up id "7".
			detail(call, Lists.find(backend.table("consult_adverts"), "id", call.name()), "title", "content", "t", "img");
			break;
		case "/m/Consultancy/Categories":
			listed(call, "data", backend.table("consult_categories"));
			break;
		case "/m/Consultancy/Advisers":
			advisers(call);
			break;
		case "/m/Consultancy/Adviser":
			detail(call, Lists.find(backend.table("consult_advisers"), "id", call.param("id", "")), "name", "sex", "born",
					"xl", "email", "intro", "mobile", "phone", "svccontent");
			break;
		case "/m/Consultancy/SvcOfAdviser":
			listed(call, "data", Lists.pickAll(Lists.where(backend.table("consult_services"), "adviser",
					call.param("id", "")), "id", "name", "price", "image", "saledcount"));
			break;
		case "/m/Discuss/OrgDiscussList":
			discussions(call);
			break;
		case "/m/Discuss/OrgDiscussDetail":
			discussion(call);
			break;
		case "/m/Discuss/AddOrgDiscuss":
			addDiscussion(call);
			break;
		case "/m/Consultancy/List":
			articles(call);
			break;
		case "/m/Consultancy/Details":
			article(call);
			break;
		}
	}

	/**
	 * These replies use the key "success", whereas the Org routes answer with Call.result's
	 * "result".
	 */
	private static JsonObject success(boolean success) {
		JsonObject json = new JsonObject();
		json.addProperty("success", success);
		return json;
	}

	/** success and the items under key. */
	private static void listed(Call call, String key, JsonArray items) throws IOException {
		JsonObject json = success(true);
		json.add(key, items);
		call.json(json);
	}

	/** success and the item's fields as data; success false when there is no such item. */
	private static void detail(Call call, JsonObject item, String... fields) throws IOException {
		JsonObject json = success(item != null);
		if (item != null) {
			json.add("data", Lists.pick(item, fields));
		}
		call.json(json);
	}

	/** The organisations of one kind (classify), a page at a time; result is false past the last page. */
	private void orgList(Call call) throws IOException {
		JsonArray orgs = Lists.page(Lists.where(backend.table("consult_orgs"), "classify", call.param("classify", "")),
				call.intParam("page", 1), ORG_PAGE_SIZE);
		JsonArray rows = new JsonArray();
		for (JsonElement element : orgs) {
			JsonObject row = Lists.pick(element.getAsJsonObject(), "ID", "Name", "Traffic");
			// The client reads the address as Addr, so it is copied under that name.
			row.addProperty("Addr", Lists.text(element.getAsJsonObject(), "Address"));
			rows.add(row);
		}
		// Orgs is sent even when empty, next to a false result.
		JsonObject json = Call.result(rows.size() > 0);
		json.add("Orgs", rows);
		call.json(json);
	}

	private void advisers(Call call) throws IOException {
		JsonArray all = Lists.where(backend.table("consult_advisers"), "orguid", call.param("orgUid", ""));
		JsonObject json = success(true);
		// The counts are sent as strings on this route.
		json.addProperty("count", String.valueOf(all.size()));
		json.addProperty("pagesize", String.valueOf(ADVISER_PAGE_SIZE));
		json.addProperty("pagecount", String.valueOf(pageCount(all.size(), ADVISER_PAGE_SIZE)));
		json.add("data", Lists.pickAll(Lists.page(all, call.intParam("page", 1), ADVISER_PAGE_SIZE),
				"id", "name", "sex", "photo", "xl"));
		call.json(json);
	}

	private static int pageCount(int count, int size) {
		// Ceiling division: 21 items at 10 a page gives 3 pages, and 0 items gives 0.
		return (count + size - 1) / size;
	}

	/** "start" is the page number (0 and 1 both mean the first page), "pageLength" its size. */
	private static int startPage(Call call) {
		// A missing, unreadable, 0 or negative start all become page 1.
		return Math.max(call.intParam("start", 1), 1);
	}

	private void discussions(Call call) throws IOException {
		JsonArray all = Lists.where(backend.table("consult_discussions"), "orguid", call.param("orguid", ""));
		int size = call.intParam("pageLength", 20);
		int page = startPage(call);
		JsonObject json = success(true);
		// Unlike the adviser and article lists, page and pagecount are sent as numbers here.
		json.addProperty("page", page);
		json.addProperty("pagecount", pageCount(all.size(), size));
		json.add("data", Lists.pickAll(Lists.page(all, page, size), "uid", "name", "face", "t", "title", "content"));
		call.json(json);
	}

	private void discussion(Call call) throws IOException {
		JsonObject discussion = Lists.find(backend.table("consult_discussions"), "uid", call.param("uid", ""));
		JsonObject json = success(discussion != null);
		if (discussion != null) {
			JsonObject data = Lists.pick(discussion, "name", "title", "content");
			// The stored "t" field is sent under the name "time".
			data.add("time", discussion.get("t"));
			json.add("data", data);
			JsonArray replies = discussion.getAsJsonArray("replys");
			int size = call.intParam("pageLength", 20);
			json.addProperty("page", startPage(call));
			json.addProperty("pagecount", pageCount(replies.size(), size));
			// Replies are paged with the same start and pageLength rules as the message list.
			json.add("replys", Lists.page(replies, startPage(call), size));
		}
		call.json(json);
	}

	/** Stores a message of the logged-in user on the organisation's board, newest first. */
	private void addDiscussion(Call call) throws IOException {
		JsonObject user = call.user();
		// Without a session, nothing is stored and success is false.
		if (user == null) {
			JsonObject json = success(false);
			json.addProperty("msg", "请先登录");
			call.json(json);
			return;
		}
		JsonArray all = backend.table("consult_discussions");
		JsonObject discussion = new JsonObject();
		// The uid grows with the table's size: with 12 messages stored, the new one is "d13".
		discussion.addProperty("uid", "d" + (all.size() + 1));
		discussion.addProperty("orguid", call.param("OrgUID", ""));
		discussion.addProperty("name", Lists.text(user, "NickName"));
		discussion.addProperty("face", Lists.text(user, "Face"));
		discussion.addProperty("t", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		discussion.addProperty("title", call.param("Title", ""));
		discussion.addProperty("content", call.param("Content", ""));
		discussion.add("replys", new JsonArray());
		// Inserts at the front of the table through Gson's list view, so later OrgDiscussList
		// pages show the newest message first.
		all.asList().add(0, discussion);
		call.json(success(true));
	}

	private void articles(Call call) throws IOException {
		// Both filters apply: an article must match the organisation and the category, and a
		// missing parameter matches only "".
		JsonArray all = Lists.where(Lists.where(backend.table("consult_articles"), "orguid", call.param("orgUid", "")),
				"categoryId", call.param("categoryId", ""));
		int page = call.intParam("page", 1);
		JsonObject json = success(true);
		json.addProperty("page", String.valueOf(page));
		json.addProperty("pagecount", String.valueOf(pageCount(all.size(), ARTICLE_PAGE_SIZE)));
		json.addProperty("count", String.valueOf(all.size()));
		json.add("list", Lists.pickAll(Lists.page(all, page, ARTICLE_PAGE_SIZE), "id", "title", "summary", "addtime"));
		call.json(json);
	}

	/** The article page: its title, date and content. */
	private void article(Call call) throws IOException {
		JsonObject article = Lists.find(backend.table("consult_articles"), "id", call.param("id", ""));
		if (article == null) {
			call.reply(404, "text/plain; charset=utf-8", new byte[0]);
			return;
		}
		// Title, date and content are placed into the page as stored, so content is read as HTML
		// markup.
		String html = "<html><head><meta charset=\"utf-8\"><title>" + Lists.text(article, "title")
				+ "</title></head><body><h3>" + Lists.text(article, "title") + "</h3><p>" + Lists.text(article, "addtime")
				+ "</p>" + Lists.text(article, "content") + "</body></html>";
		call.reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}
}
