/*
 * Stand-in for the payment SDK's API factory, which the app calls under the obfuscated name
 * com.b.a.b.g.c and which no registry serves. Billing is not rebuilt: see a_2. Only the member the
 * app calls.
 */
package com.b.a.b.g;

import android.content.Context;

public final class c {
	private c() {
	}

	/** The API object for the app id (unused here; the app passes null). */
	public static a_2 a(Context context, String appId) {
		return new a_2();
	}
}
