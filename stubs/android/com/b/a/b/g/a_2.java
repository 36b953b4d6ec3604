/*
 * Stand-in for the payment SDK's API object (obfuscated name com.b.a.b.g.a_2). It reaches no
 * payment service and never pays: registering succeeds, and every pay request is answered
 * unpaid (false, nothing is charged and no result is reported). Only the members the app calls.
 */
package com.b.a.b.g;

public class a_2 {

	/** Registers the app id with the SDK. */
	public boolean a(String appId) {
		return true;
	}

	/** Sends a pay request; answered unpaid. */
	public boolean a(com.b.a.b.f.a_2 request) {
		return false;
	}
}
