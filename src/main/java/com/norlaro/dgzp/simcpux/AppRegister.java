/*
 * Handles every broadcast delivered to it by getting an object from com.b.a.b.g.c.a for the
 * receiving context and calling its a method with the app id string.
 */
package com.norlaro.dgzp.simcpux;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {		
		final com.b.a.b.g.a_2 msgApi = com.b.a.b.g.c.a(context, null);
		
		// 将该app注册到微信
		msgApi.a("YOUR_WECHAT_APP_ID");
	}
}
