/*
 * Single-method callback that passes a string result back to its caller.
 */
package com.norlaro.dgzp.util;

/*
 * 回调接口，用于回传结果
 */
public interface ResultCallback {
	
	public void onResult(String result);

}
