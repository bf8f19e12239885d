/*
 * Every network call passes through this gate. callQueueWrapper first extends the user session,
 * then checks for root, a specific installed CA certificate and an open listener on a fixed local
 * port. Only when all checks pass is the request handed to QueueWrapper, with this presenter as
 * the response listener. Any failed check sends an error to the view and the request is not handed
 * on. The remaining callback methods are empty here.
 */
package com.melveren.helper.common;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melveren.utils.MyCardApplication;
import com.melveren.utils.utils.session.SessionHelper;
import com.melveren.utils.utils.session.SessionListener;
import com.melveren.utils.utils.session.SessionValidateTimer;
import com.melveren.webservice.network.QueueWrapper;
import com.melveren.webservice.network.StatusResponse;
import com.melveren.webservice.network.WebController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

import rootdetection.RootChecker;
import rootdata.RootPaths;

public class BasePresenter implements WebController.WebResponseListener, SessionListener {
    /**
     * Fetched fresh on each call and used only to get the activity whose session is extended.
     */
    private SessionValidateTimer sessionValidateTimer;
    /**
     * Only ever set to true, so once the certificate has been found, every later call on this
     * presenter fails the check.
     */
    private boolean isCertificatePresent = false;

    /**
     * FridaPortProbeTask writes this both on its worker thread and in onPostExecute.
     */
    private boolean isFridaPortOpen = false;

    public BasePresenter() {

    }

    public void callQueueWrapper(String url, int tagName, String requestData, Class cls, Request.Priority priority, String requestName,
                                 String version, boolean isNetworkCacheAvailable, int cacheTime, String tag, BaseMVPView myCardMVPView) {
        // LOGOUT and ValidateMPINPartners requests skip the session refresh; the names are trimmed
        // and compared ignoring case.
        if (!requestName.trim().equalsIgnoreCase("LOGOUT") && !requestName.trim().equalsIgnoreCase("ValidateMPINPartners")) {
            sessionValidateTimer = SessionValidateTimer.getInstance();
            if (sessionValidateTimer != null) {
                Activity activity = sessionValidateTimer.getActivity();
                // A REFRESHSESSION request extends the session without resetting the touch time;
                // every other request sets it to zero first.
                if (requestName.trim().equalsIgnoreCase("REFRESHSESSION")) {
                    SessionHelper.getInstance().extendSession(activity);
                } else {
                    SessionHelper.getInstance().setTouchTime(0);
                    SessionHelper.getInstance().extendSession(activity);
                }

            }


        }


        FridaPortProbeTask fridaPortProbeTask = new FridaPortProbeTask();
        try {
            // get() blocks the calling thread until the probe finishes, and if it throws, the
            // previous value is kept. doInBackground does not read the argument.
            isFridaPortOpen = fridaPortProbeTask.execute(isFridaPortOpen).get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean rootAccessTextDisplay = false;



        // Runs in two passes: isRooted alone first, and only if that reports false, the chain of
        // separate checks below.
        if (new RootChecker(MyCardApplication.getAppContext()).isRooted()) {
            myCardMVPView.showError("Device is rooted, you cannot proceed");

        } else {
            RootChecker rootChecker = new RootChecker(MyCardApplication.getAppContext());

            // Checks stop at the first one that reports root
            if (rootChecker.hasRootPaths(new ArrayList<String>(Arrays.asList(RootPaths.primaryPaths)))
            )
                rootAccessTextDisplay = true;
            if (!rootAccessTextDisplay && rootChecker.hasRootPaths(new ArrayList<String>(Arrays.asList(RootPaths.secondaryPaths)))
            )
                rootAccessTextDisplay = true;
            if (!rootAccessTextDisplay && rootChecker.hasBinary("su")
            )
                rootAccessTextDisplay = true;
            if (!rootAccessTextDisplay && rootChecker.hasBinary("busybox")
            )
              rootAccessTextDisplay = true;

            if (!rootAccessTextDisplay && rootChecker.hasSuperUserApk())
                rootAccessTextDisplay = true;
            if (!rootAccessTextDisplay && rootChecker.hasRootCloakingApp())
                rootAccessTextDisplay = true;

            // Build.TAGS can be null, hence the guard; "test-keys" marks builds that are not
            // signed with release keys.
            if (!rootAccessTextDisplay && Build.TAGS != null && Build.TAGS.contains("test-keys"))
                rootAccessTextDisplay = true;
            if (!rootAccessTextDisplay && rootChecker.hasDangerousProps())
                rootAccessTextDisplay = true;
            if (!rootAccessTextDisplay && rootChecker.hasWritableSystem())
                rootAccessTextDisplay = true;

            if (!rootAccessTextDisplay && rootChecker.hasBinary("magisk")) rootAccessTextDisplay = true;

            // Every positive check gives the same message as isRooted, so the view cannot tell
            // which check fired.
            if (rootAccessTextDisplay) {
                myCardMVPView.showError("Device is rooted, you cannot proceed");
            } else {
                // The certificate check runs before the port result is consulted, even though the
                // probe already ran above; both failures show the same message.
                if (testCertificatePresentOrNot()) {
                    myCardMVPView.showError("The client failed to negotiate a TLS connection to secure-gateway.example:443: Received fatal alert: certificate_unknown");
                } else {

                    if (isFridaPortOpen) {
                        myCardMVPView.showError("The client failed to negotiate a TLS connection to secure-gateway.example:443: Received fatal alert: certificate_unknown");

                    } else {
                        // Reached only when every check above has passed.
                        new QueueWrapper(url, tagName, this, requestData, cls, priority, requestName, "1.01.01", isNetworkCacheAvailable, cacheTime, tag);
                    }

                }
            }
        }




    }

    /**
     * Empty here, like all the listener callbacks below, so responses are ignored unless a
     * subclass overrides them.
     */
    public void onErrorResponse(VolleyError volleyError) {

    }

    public void onResponse(Object o) {


    }

    public void detachView() {

    }

    @Override
    public void onError(StatusResponse sessionTimedOutResponse, int i) {

    }

    @Override
    public void onSessionExpired(StatusResponse sessionTimedOutResponse, int i) {

    }

    @Override
    public void onWebRequestError(String error, int i) {

    }

    @Override
    public void onWebRequestResponse(Object o, int i, String s) {

    }

    @Override
    public void deliverSSLError(String s, int i) {

    }

    @Override
    public void onSessionTimeAboutToEnd(Context context, long l) {

    }

    @Override
    public void onSessionTimeOver(Context context) {

    }

    @Override
    public void onTickerTick(Context context, long l) {

    }


    /*
     * Checks whether a CA certificate issued by PortSwigger is installed on the device.
     */

    public boolean testCertificatePresentOrNot() {

        try {
            // "AndroidCAStore" is the platform store of system and user-installed CA certificates,
            // and load(null, null) initialises it.
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            if (keyStore != null) {
                keyStore.load(null, null);
                Enumeration aliases = keyStore.aliases();
                while (aliases.hasMoreElements()) {
                    String alias = (String) aliases.nextElement();
                    // Each entry is cast to X509Certificate and its issuer DN is tested for a
                    // fixed name with a case-sensitive substring match.
                    String issuer = ((X509Certificate) keyStore.getCertificate(alias)).getIssuerDN().getName();
                    if (issuer.contains("PortSwigger")) {
                        isCertificatePresent = true;
                        break;
                    }
                }
            }
        } catch (IOException e) {
            // Load or enumeration failures are only logged; the method then returns the current
            // flag, which is false unless it was set earlier.
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        return isCertificatePresent;
    }

    /*
     * Tries to connect to port 27042 on the local host to detect a running Frida server.
     */
    public class FridaPortProbeTask extends AsyncTask<Boolean, Boolean, Boolean> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Boolean doInBackground(Boolean... params) {
            String hostName[] = {""};
            try {
                // Resolves this device's host name and connects to it on the fixed port; a
                // successful connect means something is listening there.
                hostName[0] = InetAddress.getLocalHost().getHostName();
                Socket sckt = null;
                try {
                    sckt = new Socket(hostName[0], 27042);
                    // Writes the outer field directly from the worker thread, as well as returning
                    // it.
                    isFridaPortOpen = true;
                    sckt.close();
                } catch (Exception e) {
                    // Any connection or lookup failure gives false.
                    isFridaPortOpen = false;
                    e.printStackTrace();
                }


            } catch (Exception e) {
                isFridaPortOpen = false;
                e.printStackTrace();
            }
            return isFridaPortOpen;
        }


        @Override
        public void onPostExecute(Boolean response) {
            super.onPostExecute(response);
            // Stores the result again, this time on the main thread.
            isFridaPortOpen = response;

        }
    }
}
