/*
 * Part of the stub backend that stands in for the app's own server: the discussion board. Its
 * categories come from stubs/data/discuss_categories.json.
 */
package com.norlaro.dgzp.stub;

import com.google.gson.JsonObject;

import java.io.IOException;

class DiscussRoutes implements Routes {

	private StubBackend backend;

	@Override
	public void register(StubBackend backend) {
		this.backend = backend;
		backend.route("/m/Discuss/Categories", this);
	}

	@Override
	public void answer(Call call) throws IOException {
		JsonObject json = Call.result(true);
		switch (call.route) {
		case "/m/Discuss/Categories":
			json.add("cates", Lists.pickAll(backend.table("discuss_categories"), "ID", "Name", "CateID"));
			call.json(json);
			break;
		}
	}
}
