/*
 * Builds TLS sockets whose server certificates are checked by PinnedTrustManager, and makes sure
 * each socket it creates has TLSv1.1 and TLSv1.2 enabled. The constructor builds a TLS SSLContext
 * with that trust manager and keeps its socket factory as the delegate. Every createSocket
 * overload forwards to the delegate and passes the result through enableTlsV11AndV12, while the
 * cipher suite queries forward unchanged.
 */
package app.net.ssl;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class PinnedTlsSocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;

    public PinnedTlsSocketFactory() throws java.security.NoSuchAlgorithmException, java.security.KeyManagementException {
        try {
            SSLContext instance = SSLContext.getInstance("TLS");
            // Null key managers and a null random source leave those to the provider defaults, so
            // only the trust decision is replaced.
            instance.init(null, new TrustManager[]{new PinnedTrustManager()}, null);
            this.delegate = instance.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // The checked GeneralSecurityException leaves this constructor unwrapped; callers catch
            // the two it declares.
            throw sneakyThrow(e);
        }
    }

    /**
     * Adds TLSv1.1 and TLSv1.2 to an SSLSocket's enabled protocols when they are missing, keeping
     * whatever is already enabled and in the same order. For example, {TLSv1} becomes {TLSv1,
     * TLSv1.1, TLSv1.2}, and {TLSv1, TLSv1.2} becomes {TLSv1, TLSv1.2, TLSv1.1}. A null or non-SSL
     * socket is returned untouched.
     */
    public static Socket enableTlsV11AndV12(Socket socket) {
        if (socket != null && (socket instanceof SSLSocket)) {
            SSLSocket sslSocket = (SSLSocket) socket;
            String[] enabledProtocols = sslSocket.getEnabledProtocols();
            ArrayList arrayList = new ArrayList(Arrays.asList(enabledProtocols));
            boolean hasTls11 = false;
            boolean hasTls12 = false;
            for (String str : enabledProtocols) {
                if (str.equals("TLSv1.1")) {
                    hasTls11 = true;
                }
                if (str.equals("TLSv1.2")) {
                    hasTls12 = true;
                }
            }
            if (!hasTls11) {
                arrayList.add("TLSv1.1");
            }
            if (!hasTls12) {
                arrayList.add("TLSv1.2");
            }
            // setEnabledProtocols throws IllegalArgumentException for a protocol name the socket
            // does not support, so this can throw where either version is unavailable.
            sslSocket.setEnabledProtocols((String[]) arrayList.toArray(new String[arrayList.size()]));
        }
        return socket;
    }

    @Override 
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override 
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override 
    public Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        // The layered variant wraps an existing socket, and the TLS socket it returns is the one
        // that gets the protocol adjustment.
        return enableTlsV11AndV12(this.delegate.createSocket(socket, str, i, z));
    }

    @Override 
    public Socket createSocket(String str, int i) throws IOException {
        return enableTlsV11AndV12(this.delegate.createSocket(str, i));
    }

    @Override 
    public Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException {
        return enableTlsV11AndV12(this.delegate.createSocket(str, i, inetAddress, i2));
    }

    @Override 
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return enableTlsV11AndV12(this.delegate.createSocket(inetAddress, i));
    }

    @Override 
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        return enableTlsV11AndV12(this.delegate.createSocket(inetAddress, i, inetAddress2, i2));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
