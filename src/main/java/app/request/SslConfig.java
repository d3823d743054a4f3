/*
 * Builds the trust manager and the socket factory once, at construction, from the platform's
 * default trust store, so clients can be given a matching pair.
 */
package app.request;

import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** TLS settings for the clients: the system's default trust store and hostname check. */
public class SslConfig {
    private final X509TrustManager trustManager;
    private final SSLSocketFactory sslSocketFactory;

    public SslConfig() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            // Keeps only the first trust manager the factory returns, which the cast requires to
            // be an X509TrustManager.
            trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new X509TrustManager[]{trustManager}, null);
            sslSocketFactory = context.getSocketFactory();
        } catch (Exception e) {
            // Any checked failure stops construction here, so neither final field is ever left
            // unset.
            throw new IllegalStateException(e);
        }
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    public HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
