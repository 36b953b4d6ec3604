/*
 * Part of the stub backend that stands in for the app's own server: one area of its endpoints.
 */
package com.norlaro.dgzp.stub;

import java.io.IOException;

interface Routes {

	/** Registers the area's paths with backend.route(...). */
	void register(StubBackend backend);

	/** Answers a call to one of the registered paths; call.route is the path (or host + path) it matched. */
	void answer(Call call) throws IOException;
}
