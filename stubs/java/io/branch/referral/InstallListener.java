/*
 * Stand-in for the Branch SDK's InstallListener (a BroadcastReceiver of older Branch versions; the served
 * Branch 5.0.1 no longer has it). Like it, it reads the install referrer of an INSTALL_REFERRER broadcast,
 * URL-decoded, and keeps it for Branch's install; here in the SharedPreferences file "branch_referral_shared_pref"
 * under "bnc_install_referrer".
 */
package io.branch.referral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.net.URLDecoder;

public class InstallListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        if (referrer == null || referrer.isEmpty()) {
            return;
        }
        try {
            referrer = URLDecoder.decode(referrer, "UTF-8");
        } catch (Exception e) {
            return;
        }
        context.getSharedPreferences("branch_referral_shared_pref", Context.MODE_PRIVATE).edit()
                .putString("bnc_install_referrer", referrer).apply();
    }
}
