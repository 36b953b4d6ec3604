/*
 * Decides whether Apache HttpClient should resend a request after an I/O failure. The checks run
 * in a fixed order, and the first match wins: three attempts stop everything, a dropped connection
 * retries, and an SSL handshake failure stops. Otherwise requests without a body retry and those
 * with one do not.
 */
package com.norlaro.dgzp.net;

import com.norlaro.dgzp.util.Logger;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

class RetryHandler implements HttpRequestRetryHandler {

	@Override
	public boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {
		
		// executionCount is the number of attempts made so far, so 3 means the third try has
		// failed and no fourth is made.
		if (executionCount >= 3) {
			// 如果超过最大重试次数, 那么就不要继续了
			Logger.getInstance().error("Do not retry if over max retry count:" + executionCount); 
			return false;
		}
		// Because this comes before the body check, even a POST is resent when the server closed
		// the connection without answering.
		if (exception instanceof NoHttpResponseException) {
			// 如果服务器丢掉了连接, 那么就重试
			Logger.getInstance().info("Retry if the server dropped connection on us:" + "exception instanceof NoHttpResponseException");
			return true;
		}
		if (exception instanceof SSLHandshakeException) {
			// 不要重试SSL握手异常
			Logger.getInstance().error("Do not retry on SSL handshake SSLHandshakeException " );
			return false;
		}
		HttpRequest request = (HttpRequest) context
				.getAttribute(ExecutionContext.HTTP_REQUEST);
		// A request carrying an entity, such as POST or PUT, may change server state, so only
		// body-less requests count as idempotent here.
		boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
		if (idempotent) {
			// 如果请求被认为是幂等的, 那么就重试
			Logger.getInstance().info("Retry if the request is considered idempotent" );
			return true;
		}
		return false;
	}
}
