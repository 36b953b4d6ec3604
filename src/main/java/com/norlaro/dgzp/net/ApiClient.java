/*
 * Every request builds a new client with 15-second connect and read timeouts, http on port 80 and
 * https on port 443. Any status other than 200 becomes an IOException that names the URI. The GET
 * helpers append the encoded Bundle to the URL, and post sends a UTF-8 form body. Text responses
 * fall back to UTF-8, and the stream variant leaves reading and closing to the caller.
 */
package com.norlaro.dgzp.net;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.BasicClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * HTTP for the loaders: for GET the Bundle's values become the query string, failed attempts are
 * retried by RetryHandler, and https goes through TlsSocketFactory.
 */
public class ApiClient {

	/**
	 * In milliseconds, used both for connecting and for waiting on data.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * @return 响应正文
	 */
	public static String getString(Context context, String url, Bundle params) throws IOException {
		// Reads the whole entity into a string. UTF-8 is the fallback when the response declares
		// no charset.
		return EntityUtils.toString(execute(url, params), "utf-8");
	}

	/**
	 * @return 响应正文的输入流，由调用者关闭
	 */
	public static InputStream getStream(Context context, String url, Bundle params) throws IOException {
		// The entity streams from the open connection, so the connection is held until the caller
		// closes the stream.
		return execute(url, params).getContent();
	}

	/**
	 * 以表单提交参数
	 *
	 * @return 响应正文
	 */
	public static String post(Context context, String url, List<NameValuePair> params) throws IOException {
		HttpPost request = new HttpPost(url);
		// Values are URL-encoded as UTF-8, so non-ASCII form values arrive intact.
		request.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		return EntityUtils.toString(execute(request), "utf-8");
	}

	private static HttpEntity execute(String url, Bundle params) throws IOException {
		String query = BundleEncoder.buildQueryString(params);
		// An empty query leaves the URL untouched.
		if (query.length() > 0) {
			// Example: "a?x=1" with query "y=2" gives "a?x=1&y=2", and "a" gives "a?y=2".
			url += (url.contains("?") ? "&" : "?") + query;
		}
		return execute(new HttpGet(url));
	}

	private static HttpEntity execute(HttpUriRequest request) throws IOException {
		HttpResponse response = createClient().execute(request);
		int status = response.getStatusLine().getStatusCode();
		// Every non-200 status fails here, before the body is read.
		if (status != HttpStatus.SC_OK) {
			throw new IOException("HTTP " + status + ": " + request.getURI());
		}
		return response.getEntity();
	}

	private static DefaultHttpClient createClient() throws IOException {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT);
		SchemeRegistry registry = new SchemeRegistry();
		// Only these two schemes are registered, so a URL with any other scheme fails at execute.
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		try {
			// A null trust store makes the factory trust what the platform trusts.
			registry.register(new Scheme("https", new TlsSocketFactory((KeyStore) null), 443));
		} catch (GeneralSecurityException e) {
			// Wrapping the exception keeps the public methods limited to IOException.
			throw new IOException(e);
		}
		// BasicClientConnectionManager holds a single connection, which is one reason a fresh
		// client is made for each call.
		ClientConnectionManager manager = new BasicClientConnectionManager(registry);
		DefaultHttpClient client = new DefaultHttpClient(manager, params);
		client.setHttpRequestRetryHandler(new RetryHandler());
		return client;
	}
}
