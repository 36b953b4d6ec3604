/*
 * Part of the stub backend that stands in for the app's own server: the accounts (seeded from
 * stubs/data/users.json). Login opens a session (Set-Cookie) and is written to the user's access
 * log; the log is also the session check.
 */
package com.norlaro.dgzp.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class AccountRoutes implements Routes {

	private StubBackend backend;

	@Override
	public void register(StubBackend backend) {
		this.backend = backend;
		backend.route("/Account/AppLogin", this);
		backend.route("/Account/UserLogs", this);
	}

	@Override
	public void answer(Call call) throws IOException {
		switch (call.route) {
		case "/Account/AppLogin":
			login(call);
			break;
		case "/Account/UserLogs":
			JsonObject user = call.user();
			JsonObject json = Call.result(user != null);
			if (user != null) {
				json.add("logs", user.getAsJsonArray("logs"));
			}
			call.json(json);
			break;
		}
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
		call.logIn(user);
		JsonObject log = new JsonObject();
		log.addProperty("t", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		log.addProperty("ip", call.exchange.getRemoteAddress().getAddress().getHostAddress());
		log.addProperty("device", call.header("User-Agent"));
		log.addProperty("desp", "登录");
		if (!user.has("logs")) {
			user.add("logs", new JsonArray());
		}
		user.getAsJsonArray("logs").add(log);
		JsonObject info = user.deepCopy();
		info.remove("Password");
		info.remove("logs");
		json.addProperty("UserInfo", info.toString());
		call.json(json);
	}
}
