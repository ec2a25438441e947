/*
 * Gives an OkHttp builder an SSLContext for TLSv1.2 that trusts the platform's default
 * certificates. It also wraps that context's socket factory so that every socket it makes lists
 * TLSv1.2 among its enabled protocols. configureTls checks no platform version itself, so it
 * changes any builder it is given. The same X509TrustManager goes into the context and to OkHttp,
 * so OkHttp and the handshake check certificates against one trust store.
 */
package nl.briberel.hotspot.utils.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Enables TLS 1.2 on platforms that support it but do not switch it on by default (below
 * Lollipop).
 */
public class TlsConfigurator {

    public static OkHttpClient.Builder configureTls(OkHttpClient.Builder builder) throws GeneralSecurityException {
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        trustManagerFactory.init((KeyStore) null);
        X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

        // The wrapper below adds TLSv1.2 to each socket's enabled protocols instead of relying on
        // this context's defaults.
        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
        sslContext.init(null, new TrustManager[]{trustManager}, null);

        return builder.sslSocketFactory(new Tls12SocketFactory(sslContext.getSocketFactory()), trustManager);
    }

    /**
     * Hands out the sockets of the wrapped factory with TLS 1.2 added to their enabled protocols.
     */
    private static class Tls12SocketFactory extends SSLSocketFactory {

        /**
         * The real factory. Every method forwards to it, and only the socket-creating ones change
         * the result.
         */
        private final SSLSocketFactory delegate;

        Tls12SocketFactory(SSLSocketFactory delegate) {
            this.delegate = delegate;
        }

        /**
         * Copies the enabled protocols into an ArrayList because Arrays.asList is fixed-size. For
         * example, TLSv1 and TLSv1.1 become TLSv1, TLSv1.1 and TLSv1.2. A socket that already has
         * TLSv1.2, or is not an SSLSocket, comes back unchanged.
         */
        private Socket enableTls12(Socket socket) {
            if (socket instanceof SSLSocket) {
                SSLSocket sslSocket = (SSLSocket) socket;
                List<String> protocols = new ArrayList<>(Arrays.asList(sslSocket.getEnabledProtocols()));
                if (!protocols.contains("TLSv1.2")) {
                    protocols.add("TLSv1.2");
                    // setEnabledProtocols throws IllegalArgumentException for a protocol the
                    // socket does not support, so this succeeds only where TLS 1.2 exists.
                    sslSocket.setEnabledProtocols(protocols.toArray(new String[protocols.size()]));
                }
            }
            return socket;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
            return enableTls12(delegate.createSocket(socket, host, port, autoClose));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return enableTls12(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return enableTls12(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return enableTls12(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
        }
    }
}
