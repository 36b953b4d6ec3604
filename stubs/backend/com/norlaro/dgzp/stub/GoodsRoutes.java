/*
 * Part of the stub backend that stands in for the app's own server: training organisations
 * (stubs/data/schools.json, paged), their goods (goods.json; the goods of any organisation, by its
 * UID) with the detail, course and comment pages, lecturers and their courses (lecturers.json), the
 * goods search by category and keyword, and ordering: the buying form of the logged-in user, the
 * order confirmation (stored unpaid in the orders table, seeded from orders.json, with the fields
 * entity/OrderListEntity names plus the buyer's) and the prepay id of an unpaid order.
 */
package com.norlaro.dgzp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

class GoodsRoutes implements Routes {

	static final int ORG_PAGE_SIZE = 8;
	static final int GOODS_PAGE_SIZE = 10;
	static final String ORG_HOST = "www.trainingorg.example";
	static final String UNPAID = "待付款";

	private static final String[] GOODS_ROW = { "ID", "Category", "Name", "Image", "PriceOrginal", "PriceCurrent",
			"Count" };
	private static final String[] LECTURER = { "id", "uid", "name", "sex", "born", "photo", "xl", "zc" };

	private StubBackend backend;

	@Override
	public void register(StubBackend backend) {
		this.backend = backend;
		backend.route(ORG_HOST, "/m/Org/List", this);
		backend.route(ORG_HOST, "/m/Org/Details", this);
		backend.route("/Commodity/list", this);
		backend.route("/Commodity/Detail", this);
		backend.route("/Commodity/Page/*", this);
		backend.route("/Lecturer/list", this);
		backend.route("/Lecturer/Courses", this);
		backend.route("/Lecturer/Details", this);
		backend.route("/m/Commodity/Search", this);
		backend.route("/m/Order/Buy", this);
		backend.route("/m/Order/Confirm", this);
		backend.route("/m/Order/GetPrepayId", this);
	}

	@Override
	public void answer(Call call) throws IOException {
		JsonObject json = Call.result(true);
		JsonArray goods = backend.table("goods");
		switch (call.route) {
		case ORG_HOST + "/m/Org/List":
			JsonArray orgs = new JsonArray();
			for (JsonElement org : Lists.page(backend.table("schools"), call.intParam("page", 1), ORG_PAGE_SIZE)) {
				JsonObject row = Lists.pick(org.getAsJsonObject(), "ID", "Name", "Traffic");
				row.add("Addr", org.getAsJsonObject().get("Address"));
				orgs.add(row);
			}
			json.add("Orgs", orgs);
			call.json(json);
			break;
		case ORG_HOST + "/m/Org/Details":
			JsonObject org = Lists.find(backend.table("schools"), "ID", call.param("id", ""));
			json = Call.result(org != null);
			json.add("Org", org);
			call.json(json);
			break;
		case "/Commodity/list":
			JsonArray own = Lists.where(goods, "OrgUID", call.param("orguid", ""));
			json = Call.result(own.size() > 0);
			json.addProperty("orgName", orgName(call.param("orguid", "")));
			json.add("cmdts", rows(Lists.page(own, call.intParam("page", 1), GOODS_PAGE_SIZE), "Saled"));
			call.json(json);
			break;
		case "/Commodity/Detail":
			detail(call, Lists.find(goods, "ID", call.param("id", "")));
			break;
		case "/Commodity/Page/*":
			page(call, Lists.find(goods, "ID", call.param("id", "")));
			break;
		case "/Lecturer/list":
			JsonArray lecturers = Lists.where(backend.table("lecturers"), "orgUid", call.param("orguid", ""));
			json.addProperty("orgUid", call.param("orguid", ""));
			json.addProperty("orgName", orgName(call.param("orguid", "")));
			json.addProperty("count", String.valueOf(lecturers.size()));
			json.add("lecturers", Lists.pickAll(lecturers, LECTURER));
			call.json(json);
			break;
		case "/Lecturer/Courses":
			courses(call, Lists.find(backend.table("lecturers"), "uid", call.param("uid", "")));
			break;
		case "/Lecturer/Details":
			JsonObject lecturer = Lists.find(backend.table("lecturers"), "id", call.param("id", ""));
			json = Call.result(lecturer != null);
			if (lecturer == null) {
				json.addProperty("msg", "讲师不存在");
			} else {
				json.add("info", Lists.pick(lecturer, "name", "sex", "address", "born", "xl", "zc", "intro"));
			}
			call.json(json);
			break;
		case "/m/Commodity/Search":
			search(call, goods);
			break;
		default:
			order(call, goods);
			break;
		}
	}

	/** The goods with their lecturers and the URLs of their three pages. */
	private void detail(Call call, JsonObject item) throws IOException {
		JsonObject json = Call.result(item != null);
		if (item != null) {
			JsonObject cmdt = new JsonObject();
			cmdt.add("id", item.get("ID"));
			cmdt.add("uid", item.get("UID"));
			cmdt.add("name", item.get("Name"));
			String page = "http://" + ORG_HOST + "/Commodity/Page/";
			String id = "?id=" + Lists.text(item, "ID");
			cmdt.addProperty("detailUrl", page + "detail" + id);
			cmdt.addProperty("courseUrl", page + "course" + id);
			cmdt.addProperty("cmtsUrl", page + "comments" + id);
			json.add("cmdt", cmdt);
			json.addProperty("orgName", orgName(Lists.text(item, "OrgUID")));
			JsonArray lecturers = new JsonArray();
			for (JsonElement uid : item.getAsJsonArray("Lecturers")) {
				lecturers.add(Lists.pick(Lists.find(backend.table("lecturers"), "uid", uid.getAsString()), LECTURER));
			}
			json.add("lecturers", lecturers);
		}
		call.json(json);
	}

	/** The detail, course or comments page of the goods; the comments are those stored with the goods. */
	private void page(Call call, JsonObject item) {
		if (item == null) {
			call.reply(404, "text/plain; charset=utf-8", new byte[0]);
			return;
		}
		StringBuilder body = new StringBuilder();
		if (call.name().equals("detail")) {
			body.append("<p>").append(Lists.text(item, "Detail")).append("</p>");
		} else if (call.name().equals("course")) {
			body.append("<p>").append(Lists.text(item, "Course")).append("</p>");
		} else if (item.has("comments")) {
			for (JsonElement comment : item.getAsJsonArray("comments")) {
				body.append("<p>").append(Lists.text(comment.getAsJsonObject(), "content")).append("</p>");
			}
		} else {
			body.append("<p>暂无评价</p>");
		}
		String html = "<html><head><meta charset=\"utf-8\"></head><body><h3>" + Lists.text(item, "Name") + "</h3>"
				+ body + "</body></html>";
		call.reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	/** A lecturer and the goods they teach. */
	private void courses(Call call, JsonObject lecturer) throws IOException {
		JsonObject json = Call.result(lecturer != null);
		if (lecturer != null) {
			JsonArray taught = new JsonArray();
			for (JsonElement item : backend.table("goods")) {
				if (item.getAsJsonObject().getAsJsonArray("Lecturers").contains(lecturer.get("uid"))) {
					taught.add(item);
				}
			}
			json.add("lecturer", Lists.pick(lecturer, LECTURER));
			json.addProperty("count", String.valueOf(taught.size()));
			json.add("cmdts", rows(taught, "SaledCount"));
		}
		call.json(json);
	}

	/** Goods of a category (all for none) with the keyword in their name, sent as a form or as JSON. */
	private void search(Call call, JsonArray goods) throws IOException {
		String category = call.param("category", "");
		JsonArray found = new JsonArray();
		for (JsonElement item : Lists.search(goods, call.param("keywords", call.param("keyWords", "")), "Name")) {
			if (category.isEmpty() || Lists.text(item.getAsJsonObject(), "Category").equals(category)) {
				found.add(item);
			}
		}
		JsonObject json = Call.result(found.size() > 0);
		json.addProperty("count", String.valueOf(found.size()));
		json.addProperty("pageNum", "1");
		json.addProperty("pageSize", String.valueOf(found.size()));
		json.add("cmdts", rows(found, "SaledCount"));
		call.json(json);
	}

	/** Buying, confirming and paying, for the logged-in user only. */
	private void order(Call call, JsonArray goods) throws IOException {
		JsonObject user = call.user();
		JsonObject json = Call.result(false);
		if (user == null) {
			json.addProperty("msg", "请先登录");
		} else if (call.route.equals("/m/Order/GetPrepayId")) {
			JsonObject order = Lists.find(Lists.where(backend.table("orders"), "user", Lists.text(user, "LoginName")),
					"uid", call.param("orderUid", ""));
			if (order == null || !Lists.text(order, "status").equals(UNPAID)) {
				json.addProperty("msg", order == null ? "订单不存在" : "订单已支付");
			} else {
				json = Call.result(true);
				json.add("prepay_id", order.get("prepay_id"));
			}
		} else {
			JsonObject item = Lists.find(goods, "UID", call.param("uid", ""));
			if (item == null) {
				json.addProperty("msg", "商品不存在");
			} else if (call.route.equals("/m/Order/Buy")) {
				json = Call.result(true);
				json.add("User", Lists.pick(user, "Address", "LoginName", "Mobile", "Name", "PostCode", "Telephone"));
				JsonObject cmdt = Lists.pick(item, "Count", "Max", "Min", "Name", "UID");
				cmdt.add("Cate", item.get("Category"));
				cmdt.addProperty("OrgName", orgName(Lists.text(item, "OrgUID")));
				cmdt.add("Pic", item.get("Image"));
				cmdt.add("Price", item.get("PriceCurrent"));
				json.add("Cmdt", cmdt);
			} else {
				json = confirm(call, user, item);
			}
		}
		call.json(json);
	}

	/** Stores an unpaid order when the quantity is within the goods' Min and Max. */
	private JsonObject confirm(Call call, JsonObject user, JsonObject item) {
		int quantity = call.intParam("quantity", 0);
		if (quantity < Integer.parseInt(Lists.text(item, "Min")) || quantity > Integer.parseInt(Lists.text(item, "Max"))) {
			JsonObject json = Call.result(false);
			json.addProperty("msg", "购买数量应在" + Lists.text(item, "Min") + "到" + Lists.text(item, "Max") + "之间");
			return json;
		}
		JsonObject order = new JsonObject();
		order.addProperty("uid", UUID.randomUUID().toString().replace("-", ""));
		order.addProperty("user", Lists.text(user, "LoginName"));
		order.add("cmdtid", item.get("ID"));
		order.add("cmdtuid", item.get("UID"));
		order.add("name", item.get("Name"));
		order.add("img", item.get("Image"));
		order.add("price", item.get("PriceCurrent"));
		order.addProperty("fee", new BigDecimal(Lists.text(item, "PriceCurrent")).multiply(BigDecimal.valueOf(quantity))
				.stripTrailingZeros().toPlainString());
		order.addProperty("count", String.valueOf(quantity));
		order.addProperty("status", UNPAID);
		order.addProperty("ordertime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		order.addProperty("paytime", "");
		order.addProperty("hascmt", "0");
		order.addProperty("orgname", orgName(Lists.text(item, "OrgUID")));
		order.add("orguid", item.get("OrgUID"));
		order.addProperty("feepayed", "0");
		order.addProperty("realname", call.param("name", ""));
		order.addProperty("mobile", call.param("mobile", ""));
		order.addProperty("phone", call.param("phone", ""));
		order.addProperty("email", call.param("email", ""));
		order.addProperty("address", call.param("address", ""));
		order.addProperty("postcode", call.param("postcode", ""));
		order.addProperty("userremark", call.param("remark", ""));
		order.addProperty("prepay_id", "prepay" + UUID.randomUUID().toString().replace("-", ""));
		backend.table("orders").add(order);
		JsonObject json = Call.result(true);
		json.addProperty("code", "1");
		json.add("prepay_id", order.get("prepay_id"));
		json.add("uid", order.get("uid"));
		return json;
	}

	/** The list rows of goods, with the sold count under the name the screen reads. */
	private static JsonArray rows(JsonArray goods, String soldName) {
		JsonArray rows = new JsonArray();
		for (JsonElement item : goods) {
			JsonObject row = Lists.pick(item.getAsJsonObject(), GOODS_ROW);
			row.add(soldName, item.getAsJsonObject().get("Saled"));
			rows.add(row);
		}
		return rows;
	}

	private String orgName(String orgUid) {
		JsonObject org = Lists.find(backend.table("schools"), "UID", orgUid);
		if (org == null) {
			org = Lists.find(backend.table("consult_orgs"), "UID", orgUid);
		}
		return org == null ? "" : Lists.text(org, "Name");
	}
}
