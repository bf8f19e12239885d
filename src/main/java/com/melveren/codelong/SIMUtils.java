package com.melveren.codelong;

import android.content.Context;
import android.telephony.TelephonyManager;

/** SIM state of the device, for the card SDK's device binding checks. */
public class SIMUtils {
    public boolean isSimPresent(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
