/*
 * A Volley request that passes the raw NetworkResponse through unchanged and delivers it to the
 * listener. Decoding the body is left entirely to the listener.
 */
package com.norlaro.dgzp.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Volley request that hands the raw NetworkResponse to its listener, which decodes the body itself.
 */
public class StringPostRequest extends Request<NetworkResponse> {

	private final Listener<NetworkResponse> listener;

	public StringPostRequest(int method, String url, Listener<NetworkResponse> listener,
			ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	@Override
	protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
		// The cache entry is built from the response headers, so Volley caches the response as far
		// as those headers allow.
		return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(NetworkResponse response) {
		// Called by Volley's delivery mechanism, which by default is on the main thread.
		listener.onResponse(response);
	}
}
