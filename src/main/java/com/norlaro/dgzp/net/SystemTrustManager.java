/*
 * Wraps the platform's default X509 trust manager and forwards every client and server certificate
 * check and issuer lookup to it. The constructor builds a TrustManagerFactory for the default
 * algorithm and picks the first X509TrustManager it offers. It throws KeyStoreException if there
 * is none.
 */
package com.norlaro.dgzp.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager implements X509TrustManager {
	
	final TlsSocketFactory owner;

	// Platform trust manager that performs the actual certificate checks
	private final X509TrustManager systemTrustManager;
	
	SystemTrustManager(TlsSocketFactory owner) throws NoSuchAlgorithmException,
			KeyStoreException {
		this.owner = owner;
		TrustManagerFactory factory = TrustManagerFactory
				.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null key store makes the factory use the system's default trusted certificates.
		factory.init((KeyStore) null);
		X509TrustManager found = null;
		// Only the first X509 manager found is kept; any later ones are ignored.
		for (TrustManager trustManager : factory.getTrustManagers()) {
			if (trustManager instanceof X509TrustManager) {
				found = (X509TrustManager) trustManager;
				break;
			}
		}
		if (found == null) {
			throw new KeyStoreException("No X509TrustManager available");
		}
		systemTrustManager = found;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		systemTrustManager.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		// A chain the platform does not trust raises CertificateException, which aborts the TLS
		// handshake.
		systemTrustManager.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return systemTrustManager.getAcceptedIssuers();
	}

}
