/*
 * Holds one shared Volley request queue for the SDK, along with a static context, the current
 * activity and a few flags. getRequestQueue builds the queue lazily from the context. When SSL is
 * required, its HTTPS connections trust only one X.509 certificate read from a raw resource;
 * otherwise the platform default trust applies. In both cases request URLs pass through
 * HostSetting.url. setContext or onCreate must run before the first getRequestQueue call, because
 * the build reads the context. setSSLRequired marks the queue for rebuild on the next get, and
 * emptyRequestQue discards it outright.
 */
package com.melveren.utils;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.melveren.mycardsdk.R;
import com.melveren.utils.utils.Logger;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import app.net.ssl.PinnedTlsSocketFactory;

public class MyCardApplication {

    /**
     * Created on the first getInstance call and reused for the rest of the process.
     */
    private static MyCardApplication myCardApplication;
    /**
     * Cached queue: null until built, and set back to null by emptyRequestQue or an SSL toggle so
     * the next getRequestQueue builds a new one.
     */
    private RequestQueue requestQueue;

    /**
     * @context GlobalContext
     */
    private static Context context;

    /**
     * @isSSLRequired false
     */
    private boolean isSSLRequired = false;
    /**
     * Picks which of the two raw certificate resources the SSL build loads; it is read only while
     * a queue is being built.
     */
    private boolean isFirstCertificateFailed = false;
    /**
     * Set by every setSSLRequired call and cleared once getRequestQueue has dropped the old queue.
     */
    private boolean isSSLToggled = false;
    private int certificateIndex = 0;


    private AppCompatActivity appCompatActivity;

    /**
     * @return Memory Instance of MyCardApplication.
     */
    public static MyCardApplication getInstance() {
        if (myCardApplication == null) {
            myCardApplication = new MyCardApplication();
        }
        return myCardApplication;
    }

    /**
     * Method To Empty Request Queue.
     */
    public void emptyRequestQue() {
        if (requestQueue != null) {
            // Only requests tagged with this exact string are cancelled before the queue is
            // stopped.
            requestQueue.cancelAll("RBL_Volley");
            requestQueue.stop();
        }
        requestQueue = null;
    }

    /**
     * Method To Get Request Queue, rebuilt after the SSL flag was toggled.
     */
    public RequestQueue getRequestQueue() {
        // Stops the old queue without cancelling its requests, then falls through to build a
        // replacement below.
        if (isSSLToggled) {
            if (requestQueue != null) {
                requestQueue.stop();
            }
            requestQueue = null;
            isSSLToggled = false;
        }
        if (requestQueue == null) {
            KeyStore trustStore = null;
            try {
                // The trust store holds a single entry, so in this branch server chains must lead
                // to that one certificate rather than to the system CAs.
                if (isSSLRequired()) {
                    Logger.getInstance().writeToLog("CERTIFICATE : AKAMAI");
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    InputStream inputStream;
                    // Changing isFirstCertificateFailed alone does not rebuild a cached queue; the
                    // new choice applies only after emptyRequestQue or setSSLRequired.
                    if (!isFirstCertificateFailed) {
                        Logger.getInstance().printRequestLog("Logger Certificate:Akamai New Certificate");
                        inputStream = new BufferedInputStream(context.getResources().openRawResource(R.raw.akamaiesdsa_sept2023));
                    } else {
                        Logger.getInstance().printRequestLog("Logger Certificate:Akamai Old Certificate");
                        inputStream = new BufferedInputStream(context.getResources().openRawResource(R.raw.akamai_esdsa));
                    }
                    Certificate ca = cf.generateCertificate(inputStream);
                    inputStream.close();
                    // Create a KeyStore containing our trusted CAs
                    trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    // Loading with null initialises an empty store, which must happen before
                    // setCertificateEntry can add to it.
                    trustStore.load(null, null);
                    trustStore.setCertificateEntry("ca", ca);
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    tmf.init(trustStore);
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    // With no key managers, no client certificate is offered; a null random source
                    // lets the provider choose its default.
                    sslContext.init(null, tmf.getTrustManagers(), null);
                    SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                    // HostSetting.url rewrites request URLs only when app.backend.host is set. HTTPS connections use
                    // the pinned socket factory.
                    requestQueue = Volley.newRequestQueue(context, new HurlStack(com.pb.core.network.HostSetting::url, sslSocketFactory));
                } else {
                    requestQueue = Volley.newRequestQueue(context, new HurlStack(com.pb.core.network.HostSetting::url));
                }
            } catch (Exception e) {
                // A failed build leaves requestQueue null, so this call returns null and the next
                // call tries again.
                Logger.getInstance().printExceptionStackTrace(e);
            }
        }
        return requestQueue;
    }

    /**
     * @param isSSLRequired Method To Set Global Flag: SSL Enable/Disable.
     */
    public void setSSLRequired(boolean isSSLRequired) {
        this.isSSLRequired = isSSLRequired;
        // Set even when the value is unchanged, so any call forces a rebuild on the next
        // getRequestQueue.
        this.isSSLToggled = true;

    }

    /**
     * @return Global context
     */
    public static Context getAppContext() {
        return context;
    }

    private SSLSocketFactory pinnedSSLSocketFactory() {
        try {
            return new PinnedTlsSocketFactory();
        } catch (NoSuchAlgorithmException e) {
        } catch (KeyManagementException e) {
        }
        return null;
    }

    /**
     * @param context Method To Set Global Context.
     */
    public static void setContext(Context context) {
        // Static, so the context is shared by every instance and by getAppContext.
        MyCardApplication.context = context;
    }

    public boolean isSSLRequired() {
        return isSSLRequired;
    }

    public void isSSlFirstCertificateFailed(boolean isFirstCertificateFailed) {
        this.isFirstCertificateFailed = isFirstCertificateFailed;
    }

    public void onCreate(Context context) {
        setContext(context);
    }

    public void setCertificateIndex(int certificateIndex) {
        this.certificateIndex = certificateIndex;
    }

    public int getCertificateIndex() {
        return certificateIndex;
    }

    public void setCurrentActivity(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
    }

    public AppCompatActivity getCurrentActivity() {
        return appCompatActivity;
    }

}
