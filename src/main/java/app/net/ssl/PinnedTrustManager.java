/*
 * Accepts a server certificate chain only if the platform's default X509 trust managers accept it
 * and the leaf certificate's public key matches a fixed SHA-256 pin. A null or empty chain is
 * rejected with IllegalArgumentException before any check. Any failure from the default trust
 * managers is rewrapped as CertificateException, so the pin is compared only for chains the
 * platform already trusts.
 */
package app.net.ssl;

import android.util.Base64;

import java.security.Key;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PinnedTrustManager implements X509TrustManager {
    private static final String TRUSTED_PUBLIC_KEY = "MdKPywO2RZvl+HuB/JsQjNVO/nlCiCz6zqruEoGhAMM=";

    @Override 
    public void checkClientTrusted(X509Certificate[] certificateArr, String str) {
    }

    @Override 
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    @Override 
    public void checkServerTrusted(X509Certificate[] certificateArr, String str) throws CertificateException {
        if (certificateArr == null) {
            throw new IllegalArgumentException("checkServerTrusted:X509Certificate array is null");
        } else if (certificateArr.length <= 0) {
            throw new IllegalArgumentException("checkServerTrusted:X509Certificate is empty");
        } else {
            try {
                TrustManagerFactory instance = TrustManagerFactory.getInstance("X509");
                // A null KeyStore initialises the factory with the system's default trusted CA
                // store.
                instance.init((KeyStore) null);
                // Each returned manager is cast to X509TrustManager and must accept the chain, and
                // the first refusal ends the loop with an exception.
                for (TrustManager trustManager : instance.getTrustManagers()) {
                    ((X509TrustManager) trustManager).checkServerTrusted(certificateArr, str);
                }
            } catch (Exception e) {
                throw new CertificateException(e.toString());
            }
            // Only the first element, the server's own certificate, is pinned. A key that is not
            // RSA fails this cast with ClassCastException, which is not caught here.
            Key publicKey = (RSAPublicKey) certificateArr[0].getPublicKey();
            // The encoded key is hashed with SHA-256 and the digest is Base64 encoded, then
            // compared exactly with the pinned value.
            String keyPin;
            try {
                keyPin = Base64.encodeToString(
                        MessageDigest.getInstance("SHA-256").digest(publicKey.getEncoded()), Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                throw new CertificateException(e.toString());
            }
            if (!TRUSTED_PUBLIC_KEY.equals(keyPin)) {
                throw new CertificateException("Not trusted");
            }
        }
    }
}
