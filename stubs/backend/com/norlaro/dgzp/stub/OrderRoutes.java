/*
 * Part of the stub backend that stands in for the app's own server: the logged-in user's orders,
 * from the orders table that buying fills (GoodsRoutes; seeded from stubs/data/orders.json): the
 * list (newest first, paged), the detail with the buyer and the review, cancelling an unpaid order
 * and reviewing a paid one (the review is kept with the order and with the goods' comments).
 */
package com.norlaro.dgzp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

class OrderRoutes implements Routes {

	static final int PAGE_SIZE = 10;
	static final String PAID = "已支付";
	static final String CANCELLED = "已取消";

	private static final String[] ORDER_ROW = { "uid", "cmdtid", "cmdtuid", "name", "img", "price", "fee", "count",
			"status", "ordertime", "paytime", "hascmt", "orgname", "orguid", "feepayed" };
	private static final String[] ORDER_DETAIL = { "realname", "mobile", "address", "postcode", "phone", "userremark",
			"paytime", "payremark", "fee", "count", "ordertime", "price", "orgname", "status", "img" };

	private StubBackend backend;

	@Override
	public void register(StubBackend backend) {
		this.backend = backend;
		backend.route("/m/Order/Mine", this);
		backend.route("/m/Order/Details", this);
		backend.route("/m/Order/Cancel", this);
		backend.route("/m/Order/Comment", this);
	}

	@Override
	public void answer(Call call) throws IOException {
		JsonObject user = call.user();
		JsonObject json = Call.result(false);
		if (user == null) {
			json.addProperty("msg", "请先登录");
			call.json(json);
			return;
		}
		JsonArray own = Lists.where(backend.table("orders"), "user", Lists.text(user, "LoginName"));
		if (call.route.equals("/m/Order/Mine")) {
			JsonArray newest = new JsonArray();
			for (int i = own.size() - 1; i >= 0; i--) {
				newest.add(own.get(i));
			}
			json = Call.result(true);
			json.add("Orders", Lists.pickAll(Lists.page(newest, call.intParam("page", 1), PAGE_SIZE), ORDER_ROW));
			call.json(json);
			return;
		}
		JsonObject order = Lists.find(own, "uid", call.param("uid", ""));
		String status = order == null ? "" : Lists.text(order, "status");
		if (order == null) {
			json.addProperty("msg", "订单不存在");
		} else if (call.route.equals("/m/Order/Details")) {
			json = Call.result(true);
			JsonObject detail = Lists.pick(order, ORDER_DETAIL);
			detail.add("cmdtname", order.get("name"));
			json.add("Order", detail);
			if (order.has("Comment")) {
				json.add("Comment", order.get("Comment"));
			}
		} else if (call.route.equals("/m/Order/Cancel")) {
			if (status.equals(GoodsRoutes.UNPAID)) {
				order.addProperty("status", CANCELLED);
				json = Call.result(true);
				json.addProperty("msg", "订单已取消");
			} else {
				json.addProperty("msg", "只能取消待付款的订单");
			}
		} else if (!status.equals(PAID) || !Lists.text(order, "hascmt").equals("0")) {
			json.addProperty("msg", "该订单不能评价");
		} else {
			json = comment(call, order);
		}
		call.json(json);
	}

	/** Keeps the review of a paid order with the order and among the comments of its goods. */
	private JsonObject comment(Call call, JsonObject order) {
		JsonObject comment = new JsonObject();
		comment.addProperty("level", call.param("level", ""));
		comment.addProperty("score", call.param("score", ""));
		comment.addProperty("content", call.param("comment", ""));
		order.add("Comment", comment);
		order.addProperty("hascmt", "1");
		JsonObject goods = Lists.find(backend.table("goods"), "UID", Lists.text(order, "cmdtuid"));
		if (goods != null) {
			if (!goods.has("comments")) {
				goods.add("comments", new JsonArray());
			}
			goods.getAsJsonArray("comments").add(comment);
		}
		JsonObject json = Call.result(true);
		json.addProperty("msg", "评价成功");
		return json;
	}
}
