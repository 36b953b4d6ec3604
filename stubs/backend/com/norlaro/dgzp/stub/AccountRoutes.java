/*
 * Part of the stub backend that stands in for the app's own server: the accounts (seeded from
 * stubs/data/users.json). Login opens a session (Set-Cookie) and is written to the user's access
 * log; the log is also the session check. Registration (with the name as nickname and a default
 * face, stubs/data/img/default_face.png), password change and reset, the profile
 * (districts from stubs/data/districts.json, education and employment from
 * stubs/data/dictionaries.json), the uploaded face, photo and ID-card pictures, which are kept
 * in memory and served under /Upload/, and the user's own posts on the discussion board.
 */
package com.norlaro.dgzp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers the account, profile, upload and own-post paths, all registered as plain paths rather
 * than host-prefixed ones. Every change is made in place on the JSON objects of the backend's
 * users table, so a registration, password or profile change stays visible to later calls for as
 * long as the backend runs. The calling user comes from the session cookie through call.user(),
 * which login fills by opening a session.
 */
class AccountRoutes implements Routes {

	/** The profile fields ChangeInfo stores and GetInfo returns. */
	private static final String[] PROFILE = { "NickName", "Sex", "Born", "Education", "EmployStatus", "Mobile",
			"WeiXin", "QQ", "HuKouType", "HuKouClassify", "HuKouDistrict", "HuKouAddress", "LiveDistrict",
			"LiveAddress" };
	/** The fields ChangeInfo needs, each with its error. */
	private static final String[][] REQUIRED = { { "Sex", "请选择性别" }, { "Born", "请选择生日" },
			{ "Education", "请选择学历" }, { "EmployStatus", "请选择从业状况" } };
	private static final String UPLOADS = "http://www.app-server.example/Upload/";
	/** The face of a new user until they upload their own. */
	private static final String DEFAULT_FACE = "http://www.app-server.example/img/default_face.png";

	/**
	 * Set by register, so register must run before any call reaches answer.
	 */
	private StubBackend backend;
	/** Uploaded pictures by file name. */
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

	@Override
	public void register(StubBackend backend) {
		this.backend = backend;
		backend.route("/Account/AppLogin", this);
		backend.route("/Account/UserLogs", this);
		backend.route("/m/Account/Register", this);
		backend.route("/m/Account/ResetPsw", this);
		backend.route("/m/Account/ChangePsw", this);
		backend.route("/m/Account/GetInfo", this);
		backend.route("/m/Account/ChangeInfo", this);
		backend.route("/Ajax/DistrictTop", this);
		backend.route("/Ajax/DistrictChilds", this);
		backend.route("/Ajax/DictDomain", this);
		backend.route("/Account/UploadFace", this);
		backend.route("/Account/UploadPhoto", this);
		backend.route("/m/Account/UploadIDCard", this);
		backend.route("/m/Account/GetIDCardPic", this);
		backend.route("/Upload/*", this);
		backend.route("/m/Discuss/Mine", this);
	}

	@Override
	public void answer(Call call) throws IOException {
		JsonObject user;
		JsonObject json;
		// The route is the key this class registered; a route with no case here gets no reply from
		// this method.
		switch (call.route) {
		case "/Account/AppLogin":
			login(call);
			break;
		case "/Account/UserLogs":
			user = call.user();
			// Result is false without a session, and the access log is added only for a logged-in
			// user.
			json = Call.result(user != null);
			if (user != null) {
				json.add("logs", user.getAsJsonArray("logs"));
			}
			call.json(json);
			break;
		case "/m/Account/Register":
			register(call);
			break;
		case "/m/Account/ResetPsw":
			// An unknown loginName passes an error, so changePassword never writes to the null
			// user.
			user = Lists.find(backend.table("users"), "LoginName", call.param("loginName", ""));
			changePassword(call, user, user == null ? "用户名不存在" : null, "密码已重置");
			break;
		case "/m/Account/ChangePsw":
			user = call.user();
			// The login check comes first so that a missing user is never dereferenced; a missing
			// oldPsw parameter is null and never equals the stored text, so it counts as a wrong
			// old password.
			changePassword(call, user, user == null ? "请先登录"
					: Lists.text(user, "Password").equals(call.param("oldPsw")) ? null : "原密码错误", "密码已修改");
			break;
		case "/m/Account/GetInfo":
			info(call);
			break;
		case "/m/Account/ChangeInfo":
			changeInfo(call);
			break;
		case "/Ajax/DistrictTop":
			call.json(districts(""));
			break;
		case "/Ajax/DistrictChilds":
			json = Call.result(true);
			JsonArray districts = districts(call.param("code", ""));
			// When the code has no children, the Districts key is left out and the reply is only a
			// true result.
			if (districts.size() > 0) {
				json.add("Districts", districts);
			}
			call.json(json);
			break;
		case "/Ajax/DictDomain":
			json = Call.result(true);
			json.add("Items", dictionary(call.param("category", "")));
			call.json(json);
			break;
		case "/Account/UploadFace":
			upload(call, "Photo", "Face");
			break;
		case "/Account/UploadPhoto":
			upload(call, "Photo", "Photo");
			break;
		case "/m/Account/UploadIDCard":
			upload(call, "IDCard", "IDCard", "IDCardInHand", "IDCardInHand");
			break;
		case "/m/Account/GetIDCardPic":
			user = call.user();
			json = user == null ? Call.result(false) : new JsonObject();
			if (user != null) {
				json.addProperty("IDCard", Lists.text(user, "IDCard"));
				json.addProperty("IDCardInHand", Lists.text(user, "IDCardInHand"));
			}
			call.json(json);
			break;
		case "/Upload/*":
			// name() is the last path segment, so "/Upload/alice-Face-3.jpg" looks up
			// "alice-Face-3.jpg"; an unknown name gets a 404 with an empty body.
			byte[] picture = uploads.get(call.name());
			call.reply(picture == null ? 404 : 200, "image/jpeg", picture == null ? new byte[0] : picture);
			break;
		case "/m/Discuss/Mine":
			myPosts(call);
			break;
		}
	}

	/** The logged-in user's posts on the discussion board, newest first, a page at a time. */
	private void myPosts(Call call) throws IOException {
		JsonObject user = call.user();
		// Discussions carry the login name under the lower-case key "loginname"; without a session
		// the filter value is "".
		JsonArray all = Lists.where(backend.table("discussions"), "loginname",
				user == null ? "" : Lists.text(user, "LoginName"));
		JsonArray own = new JsonArray();
		// The matches are copied from the end backwards, so the table's last entries come first.
		for (int i = all.size() - 1; i >= 0; i--) {
			own.add(all.get(i));
		}
		int page = call.intParam("page", 1);
		JsonArray posts = Lists.page(own, page, DiscussRoutes.PAGE_SIZE);
		// Result is false both when the user has no posts and when the page lies past the last
		// one; either way a message replaces the list.
		JsonObject json = Call.result(posts.size() > 0);
		if (posts.size() > 0) {
			json.add("lys", Lists.pickAll(posts, "id", "text", "replys", "w", "img", "face", "name"));
			json.addProperty("page", String.valueOf(page));
			// count is the total number of the user's posts, not the size of this page.
			json.addProperty("count", String.valueOf(own.size()));
		} else {
			json.addProperty("msg", user == null ? "请先登录" : "暂无留言");
		}
		call.json(json);
	}

	private void register(Call call) throws IOException {
		JsonArray users = backend.table("users");
		String name = call.param("LoginName", "");
		JsonObject errors = new JsonObject();
		// One error covers both cases: an empty name is reported ahead of a duplicate, and a
		// duplicate is any existing user with the same LoginName.
		if (name.isEmpty() || Lists.find(users, "LoginName", name) != null) {
			errors.addProperty("LoginName", name.isEmpty() ? "请输入用户名" : "用户名已存在");
		}
		// The confirmation is compared only when a password was given; a missing ConfirmPsw is
		// null and fails the comparison.
		if (call.param("Password", "").isEmpty()) {
			errors.addProperty("Password", "请输入密码");
		} else if (!call.param("Password").equals(call.param("ConfirmPsw"))) {
			errors.addProperty("ConfirmPsw", "两次输入密码不相同");
		}
		if (call.param("Name", "").isEmpty()) {
			errors.addProperty("Name", "请输入姓名");
		}
		JsonObject json = Call.result(errors.size() == 0);
		if (errors.size() > 0) {
			json.add("Errors", errors);
		} else {
			JsonObject user = new JsonObject();
			// Fields the request lacks are stored as "", so later Lists.text reads see empty text.
			for (String field : new String[] { "LoginName", "Password", "Name", "IDCode", "Mobile" }) {
				user.addProperty(field, call.param(field, ""));
			}
			// Name is known to be non-empty here, because an empty one would have produced an
			// error.
			user.addProperty("NickName", call.param("Name"));
			user.addProperty("Face", DEFAULT_FACE);
			user.addProperty("Photo", "");
			user.add("logs", new JsonArray());
			// Added straight to the shared users table, so the new user can log in on the next
			// call.
			users.add(user);
		}
		call.json(json);
	}

	/** Sets the password newPsw (confirmed by confirmPsw) of user, unless error already says why not. */
	private void changePassword(Call call, JsonObject user, String error, String done) throws IOException {
		// Checks run in order and the first failure wins: a caller's error, then an empty newPsw,
		// then a mismatch with confirmPsw. For example, newPsw "a" with confirmPsw "b" gives the
		// mismatch message and stores nothing.
		String password = call.param("newPsw", "");
		if (error == null && password.isEmpty()) {
			error = "密码不能为空";
		} else if (error == null && !password.equals(call.param("confirmPsw"))) {
			error = "两次密码不一样";
		}
		if (error == null) {
			// Callers pass a non-null error whenever user is null, so this write only ever reaches
			// a real user.
			user.addProperty("Password", password);
		}
		JsonObject json = Call.result(error == null);
		json.addProperty("msg", error == null ? done : error);
		call.json(json);
	}

	private void info(Call call) throws IOException {
		JsonObject user = call.user();
		JsonObject json = Call.result(user != null);
		if (user == null) {
			json.addProperty("msg", "请先登录");
		} else {
			JsonObject info = new JsonObject();
			for (String field : PROFILE) {
				info.addProperty(field, Lists.text(user, field));
			}
			// The stored codes are turned into display text through the AM dictionary (education)
			// and the BK dictionary (employment); a code found in neither gives "".
			info.addProperty("EducationText", dictionaryName(dictionary("AM"), Lists.text(user, "Education")));
			info.addProperty("EmployStatusText", dictionaryName(dictionary("BK"), Lists.text(user, "EmployStatus")));
			info.addProperty("LiveDistrictText", districtName(Lists.text(user, "LiveDistrict")));
			json.add("Info", info);
		}
		call.json(json);
	}

	private void changeInfo(Call call) throws IOException {
		JsonObject user = call.user();
		JsonObject errors = new JsonObject();
		// A missing session adds an error, which also keeps the write loop below from running with
		// a null user.
		if (user == null) {
			errors.addProperty("LoginName", "请先登录");
		}
		for (String[] required : REQUIRED) {
			if (call.param(required[0], "").isEmpty()) {
				errors.addProperty(required[0], required[1]);
			}
		}
		JsonObject json = Call.result(errors.size() == 0);
		if (errors.size() > 0) {
			json.add("Errors", errors);
		} else {
			// Only fields present in the request are overwritten; absent ones keep their stored
			// values, while an empty parameter stores "".
			for (String field : PROFILE) {
				if (call.param(field) != null) {
					user.addProperty(field, call.param(field));
				}
			}
		}
		call.json(json);
	}

	/** The districts under parent ("" for the top level), as the pickers read them. */
	private JsonArray districts(String parent) {
		JsonArray found = new JsonArray();
		JsonArray all = backend.table("districts");
		for (JsonElement district : Lists.where(all, "Parent", parent)) {
			JsonObject item = Lists.pick(district.getAsJsonObject(), "Code", "Name");
			String code = Lists.text(item, "Code");
			// HasChild is the text "true" or "false", set by whether any district names this code
			// as its Parent; a leaf district therefore gets "false".
			item.addProperty("HasChild", String.valueOf(Lists.find(all, "Parent", code) != null));
			found.add(item);
		}
		return found;
	}

	/** The full name of a district: province, city and area, as the address picker joins them. */
	private String districtName(String code) {
		String name = "";
		JsonObject district = Lists.find(backend.table("districts"), "Code", code);
		// Walks up the Parent links, putting each name in front. An area whose parent is a city,
		// whose parent is a province, gives province + city + area; the walk ends when no district
		// has the parent's code.
		while (district != null) {
			name = Lists.text(district, "Name") + name;
			district = Lists.find(backend.table("districts"), "Code", Lists.text(district, "Parent"));
		}
		return name;
	}

	private JsonArray dictionary(String category) {
		JsonObject dictionary = Lists.find(backend.table("dictionaries"), "Category", category);
		// An unknown category gives an empty array rather than null.
		return dictionary == null ? new JsonArray() : dictionary.getAsJsonArray("Items");
	}

	/** The name of the entry with code in a dictionary tree; "" when there is none. */
	private String dictionaryName(JsonArray items, String code) {
		for (JsonElement element : items) {
			JsonObject item = element.getAsJsonObject();
			if (Lists.text(item, "Code").equals(code)) {
				return Lists.text(item, "Name");
			}
			// Searches depth-first: a child's match is returned as soon as it is found, and the
			// search moves on only when the subtree gave "".
			if (item.get("Childs").isJsonArray()) {
				String name = dictionaryName(item.getAsJsonArray("Childs"), code);
				if (!name.isEmpty()) {
					return name;
				}
			}
		}
		return "";
	}

	/**
	 * Stores the pictures uploaded under the given parts (pairs of part and user field) and sets the
	 * user's fields to their addresses.
	 */
	private void upload(Call call, String... partsAndFields) throws IOException {
		JsonObject user = call.user();
		String url = null;
		// Nothing is stored without a session. The arguments go in pairs: UploadIDCard passes two
		// pairs, so it can store two pictures in one call.
		for (int i = 0; user != null && i < partsAndFields.length; i += 2) {
			byte[] picture = call.upload(partsAndFields[i]);
			if (picture != null) {
				// The number is the count of stored pictures plus one, so each new picture gets a
				// new name; the first upload overall for user alice's face is "alice-Face-1.jpg".
				String name = Lists.text(user, "LoginName") + "-" + partsAndFields[i + 1] + "-" + (uploads.size() + 1)
						+ ".jpg";
				uploads.put(name, picture);
				url = UPLOADS + name;
				user.addProperty(partsAndFields[i + 1], url);
			}
		}
		// url holds the last stored picture's address, so the result is true when at least one
		// part carried a file.
		JsonObject json = Call.result(url != null);
		if (url != null) {
			json.addProperty("url", url);
		} else {
			json.addProperty("msg", user == null ? "请先登录" : "请选择图片");
		}
		call.json(json);
	}

	private void login(Call call) throws IOException {
		JsonObject user = Lists.find(backend.table("users"), "LoginName", call.param("LoginName", ""));
		JsonObject errors = new JsonObject();
		if (user == null) {
			errors.addProperty("LoginName", "用户名不存在");
		} else if (!Lists.text(user, "Password").equals(call.param("Password"))) {
			errors.addProperty("Password", "密码错误");
		}
		JsonObject json = Call.result(errors.size() == 0);
		if (errors.size() > 0) {
			json.add("Errors", errors);
			call.json(json);
			return;
		}
		// The session is opened only after both checks pass; it must come before call.json,
		// because Set-Cookie is a response header and call.json sends the headers.
		call.logIn(user);
		JsonObject log = new JsonObject();
		log.addProperty("t", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		log.addProperty("ip", call.exchange.getRemoteAddress().getAddress().getHostAddress());
		log.addProperty("device", call.header("User-Agent"));
		log.addProperty("desp", "登录");
		// Seeded users may have no logs array, so one is created on their first login.
		if (!user.has("logs")) {
			user.add("logs", new JsonArray());
		}
		user.getAsJsonArray("logs").add(log);
		// The copy is stripped, not the stored user, so the password and log stay in the table.
		JsonObject info = user.deepCopy();
		info.remove("Password");
		info.remove("logs");
		// UserInfo is sent as a JSON string nested inside the reply, not as an object.
		json.addProperty("UserInfo", info.toString());
		call.json(json);
	}
}
