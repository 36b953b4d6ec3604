/*
 * Part of the stub backend that stands in for the app's own server: the training side. The article
 * modules of each section (stubs/data/modules.json; modid 1 training, 2 skill certification, 3 app
 * guide) and the subsidy catalogue (stubs/data/subsidies.json).
 */
package com.norlaro.dgzp.stub;

import com.google.gson.JsonObject;

import java.io.IOException;

class TrainingRoutes implements Routes {

	private StubBackend backend;

	@Override
	public void register(StubBackend backend) {
		this.backend = backend;
		backend.route("/Article/Modules", this);
		backend.route("/Subsidy/List", this);
	}

	@Override
	public void answer(Call call) throws IOException {
		JsonObject json = Call.result(true);
		switch (call.route) {
		case "/Article/Modules":
			json.add("data", Lists.pickAll(Lists.where(backend.table("modules"), "modid", call.param("modid", "")),
					"ID", "Name", "Comment"));
			call.json(json);
			break;
		case "/Subsidy/List":
			json.add("data", Lists.pickAll(backend.table("subsidies"), "SelfID", "Code", "Name"));
			call.json(json);
			break;
		}
	}
}
