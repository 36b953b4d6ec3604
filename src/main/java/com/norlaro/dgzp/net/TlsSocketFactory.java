/*
 * Apache HttpClient socket factory whose sockets come from its own TLS SSLContext, which checks
 * certificates through SystemTrustManager and so through the platform's default trust store. The
 * truststore argument only initialises the base class. The field initialiser creates the context
 * before the constructor body calls init, so both createSocket methods use a ready context.
 */
package com.norlaro.dgzp.net;

import android.annotation.SuppressLint;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

@SuppressLint("NewApi")
public class TlsSocketFactory extends SSLSocketFactory {

	/**
	 * getInstance can throw NoSuchAlgorithmException during construction, which is why the
	 * constructor declares it.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TlsSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		SystemTrustManager trustManager = new SystemTrustManager(this);
		// Null key managers mean no client certificate is offered, and a null SecureRandom selects
		// the default source.
		sslContext.init(null, new TrustManager[] { trustManager }, null); // 将我们创建的TrustManager放入到SSLContext中
	}

	@SuppressLint("NewApi")
	@Override
	public Socket createSocket() throws IOException {
		// Returns an unconnected socket for the caller to connect afterwards.
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		// Layers TLS over an existing socket, such as one already connected through a proxy, and
		// checks the certificate's host as the base class does.
		Socket sslSocket = sslContext.getSocketFactory().createSocket(socket, host, port,
				autoClose);
		// verify throws an IOException on a host mismatch, so the socket is then never returned.
		getHostnameVerifier().verify(host, (SSLSocket) sslSocket);
		return sslSocket;
	}
}
