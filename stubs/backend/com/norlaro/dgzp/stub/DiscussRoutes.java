/*
 * Part of the stub backend that stands in for the app's own server: the discussion board. Its
 * categories come from stubs/data/discuss_categories.json, the posts from discussions.json (field
 * cate: the category's ID; loginname: the author) and their replies from discuss_replys.json (field
 * discuss: the post's id). Posts list per category, newest first, PAGE_SIZE a page; the top list
 * is the TOP_SIZE posts with the most votes. Each device (imei) votes once on a post. Posting,
 * replying and deleting need a login; only the author deletes. Uploaded post images are kept in
 * memory and served under /m/Discuss/Img/.
 */
package com.norlaro.dgzp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class DiscussRoutes implements Routes {

	static final int PAGE_SIZE = 5;
	static final int TOP_SIZE = 5;
	private static final String[] POST_FIELDS = { "id", "text", "replys", "w", "img", "face", "name" };

	private StubBackend backend;
	/** Post id → the imeis that have voted on it. */
	private final Map<String, Set<String>> votes = new HashMap<String, Set<String>>();
	/** Uploaded images by file name. */
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();

	@Override
	public void register(StubBackend backend) {
		this.backend = backend;
		for (String path : new String[] { "Categories", "Top", "List", "Ding", "Cai", "DiscussDelete", "Add",
				"Comments", "Reply", "ReplyDelete", "Img/*" }) {
			backend.route("/m/Discuss/" + path, this);
		}
	}

	@Override
	public void answer(Call call) throws IOException {
		JsonArray posts = backend.table("discussions");
		JsonObject json = Call.result(true);
		JsonObject post = Lists.find(posts, "id", call.param("id", ""));
		switch (call.route) {
		case "/m/Discuss/Categories":
			json.add("cates", Lists.pickAll(backend.table("discuss_categories"), "ID", "Name", "CateID"));
			break;
		case "/m/Discuss/Top":
			List<JsonElement> sorted = new ArrayList<JsonElement>();
			for (JsonElement item : newestFirst(posts)) {
				sorted.add(item);
			}
			Collections.sort(sorted, new Comparator<JsonElement>() {
				@Override
				public int compare(JsonElement a, JsonElement b) {
					return count(b.getAsJsonObject(), "w") - count(a.getAsJsonObject(), "w");
				}
			});
			JsonArray top = new JsonArray();
			for (JsonElement item : sorted.subList(0, Math.min(TOP_SIZE, sorted.size()))) {
				top.add(item);
			}
			page(json, top, 1);
			break;
		case "/m/Discuss/List":
			JsonArray inCategory = Lists.where(newestFirst(posts), "cate", call.param("cateID", ""));
			int page = call.intParam("page", 1);
			page(json, Lists.page(inCategory, page, PAGE_SIZE), page);
			json.addProperty("count", inCategory.size());
			break;
		case "/m/Discuss/Ding":
		case "/m/Discuss/Cai":
			vote(call, post, json);
			break;
		case "/m/Discuss/Comments":
			JsonArray found = Lists.where(backend.table("discuss_replys"), "discuss", call.param("id", ""));
			json.add("replys", Lists.pickAll(found, "id", "loginname", "name", "text", "face", "floor", "utype"));
			json.addProperty("page", "1");
			json.addProperty("count", String.valueOf(found.size()));
			break;
		case "/m/Discuss/Img/*":
			byte[] image = images.get(call.name());
			call.reply(image == null ? 404 : 200, "image/jpeg", image == null ? new byte[0] : image);
			return;
		default:
			json = changeAsUser(call, posts, post);
			break;
		}
		call.json(json);
	}

	/** The calls that change the board for the logged-in user. */
	private JsonObject changeAsUser(Call call, JsonArray posts, JsonObject post) {
		JsonObject user = call.user();
		JsonArray replys = backend.table("discuss_replys");
		if (user == null) {
			return answer(false, "请先登录");
		}
		String loginName = Lists.text(user, "LoginName");
		switch (call.route) {
		case "/m/Discuss/Add":
			String text = call.param("Content", "").trim();
			if (text.isEmpty()) {
				return answer(false, "留言内容不能为空");
			}
			if (Lists.find(backend.table("discuss_categories"), "ID", call.param("CateID", "")) == null) {
				return answer(false, "请选择留言分类");
			}
			JsonObject added = authored(user, nextId(posts));
			added.addProperty("cate", call.param("CateID"));
			added.addProperty("text", text);
			added.addProperty("w", "0");
			added.addProperty("replys", "0");
			byte[] image = call.upload("Image");
			if (image != null) {
				images.put(added.get("id").getAsString() + ".jpg", image);
				added.addProperty("img", "http://" + call.host + "/m/Discuss/Img/" + added.get("id").getAsString() + ".jpg");
			}
			posts.add(added);
			return answer(true, "发表成功");
		case "/m/Discuss/DiscussDelete":
			if (post == null || !Lists.text(post, "loginname").equals(loginName)) {
				return answer(false, "只能删除自己的留言");
			}
			posts.remove(post);
			return answer(true, "删除成功");
		case "/m/Discuss/Reply":
			String content = call.param("content", "").trim();
			if (post == null) {
				return answer(false, "留言不存在");
			}
			if (content.isEmpty()) {
				return answer(false, "回复内容不能为空");
			}
			JsonObject reply = authored(user, nextId(replys));
			reply.addProperty("discuss", Lists.text(post, "id"));
			reply.addProperty("text", content);
			reply.addProperty("floor", String.valueOf(Lists.where(replys, "discuss", Lists.text(post, "id")).size() + 1));
			reply.addProperty("utype", "0");
			replys.add(reply);
			post.addProperty("replys", String.valueOf(count(post, "replys") + 1));
			return answer(true, "回复成功");
		default:
			JsonObject own = Lists.find(replys, "id", call.param("id", ""));
			if (own == null || !Lists.text(own, "loginname").equals(loginName)) {
				return answer(false, "只能删除自己的回复");
			}
			replys.remove(own);
			JsonObject of = Lists.find(posts, "id", Lists.text(own, "discuss"));
			if (of != null) {
				of.addProperty("replys", String.valueOf(count(of, "replys") - 1));
			}
			return answer(true, "删除成功");
		}
	}

	/** Ding counts a vote up, Cai a vote down, once per device and post. */
	private void vote(Call call, JsonObject post, JsonObject json) {
		String imei = call.param("imei", "");
		if (post == null || imei.isEmpty()) {
			json.addProperty("result", false);
			json.addProperty("msg", "留言不存在");
			return;
		}
		Set<String> voters = votes.get(Lists.text(post, "id"));
		if (voters == null) {
			voters = new HashSet<String>();
			votes.put(Lists.text(post, "id"), voters);
		}
		if (!voters.add(imei)) {
			json.addProperty("result", false);
			json.addProperty("msg", "您已经投过票了");
			return;
		}
		post.addProperty("w", String.valueOf(count(post, "w") + (call.route.endsWith("Ding") ? 1 : -1)));
		json.addProperty("w", Lists.text(post, "w"));
		json.addProperty("replys", Lists.text(post, "replys"));
		json.addProperty("msg", "投票成功");
	}

	private static void page(JsonObject json, JsonArray items, int page) {
		json.add("lys", Lists.pickAll(items, POST_FIELDS));
		json.addProperty("page", String.valueOf(page));
		json.addProperty("count", items.size());
	}

	private static JsonObject answer(boolean result, String msg) {
		JsonObject json = Call.result(result);
		json.addProperty("msg", msg);
		return json;
	}

	/** A new post or reply by user, with the next free id. */
	private static JsonObject authored(JsonObject user, String id) {
		JsonObject item = new JsonObject();
		item.addProperty("id", id);
		item.addProperty("loginname", Lists.text(user, "LoginName"));
		item.addProperty("name", Lists.text(user, "NickName"));
		item.addProperty("face", Lists.text(user, "Face"));
		return item;
	}

	private static String nextId(JsonArray list) {
		int max = 0;
		for (JsonElement item : list) {
			max = Math.max(max, count(item.getAsJsonObject(), "id"));
		}
		return String.valueOf(max + 1);
	}

	private static int count(JsonObject item, String field) {
		return Integer.parseInt(Lists.text(item, field));
	}

	/** The posts, newest (last added) first. */
	private static JsonArray newestFirst(JsonArray posts) {
		JsonArray reversed = new JsonArray();
		for (int i = posts.size() - 1; i >= 0; i--) {
			reversed.add(posts.get(i));
		}
		return reversed;
	}
}
