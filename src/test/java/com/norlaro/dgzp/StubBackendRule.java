/*
 * Wraps StubBackend in a JUnit rule that starts it before each test and stops it afterwards, even
 * when the test fails.
 */
package com.norlaro.dgzp;

import com.norlaro.dgzp.stub.StubBackend;

import org.junit.rules.ExternalResource;

/**
 * Runs the stub backend around each test, freshly seeded: {@code @Rule public StubBackendRule
 * backend = new StubBackendRule();}. A rule runs inside Robolectric's sandbox after its set-up, like
 * {@code @Before}, so the HTTPS side gets the sandbox's TLS provider.
 */
public class StubBackendRule extends ExternalResource {
	/**
	 * JUnit builds a new test instance for each test, so each test gets its own StubBackend.
	 */
	public final StubBackend server = new StubBackend();

	@Override
	protected void before() throws Exception {
		server.start();
	}

	@Override
	protected void after() {
		server.stop();
	}
}
