/*
 * Stand-in for the map SDK's initializer (com.baidu.mapapi), which no registry serves.
 * The map stand-ins need no set-up, so it does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
	private SDKInitializer() {
	}

	public static void initialize(Context context) {
	}
}
