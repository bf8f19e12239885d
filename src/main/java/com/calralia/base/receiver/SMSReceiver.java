/*
 * Scans incoming SMS broadcasts for messages whose sender address contains PASBAZ. It takes the
 * first run of four digits from the body and writes it into the OTP field of the target fragment,
 * but only when that field is visible. The target comes from the one-argument constructor and is
 * cast to BureauApplyFragment. Any failure is logged and ends processing of that broadcast.
 */
package com.calralia.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import otp.OtpCallback;

import bureau.ui.BureauApplyFragment;

public class SMSReceiver extends BroadcastReceiver {
    private SmsManager smsManager = SmsManager.getDefault();
    private HashMap<String, HashMap<String, String>> smsMap = new HashMap<String, HashMap<String, String>>();
    public String logTag = "SMSReceiver";
    public OtpCallback target;

    /**
     * Matches the first four consecutive digits anywhere in the body. For a body of code 583912,
     * find() yields 5839.
     */
    public Pattern otpPattern = Pattern.compile("(\\d{4})");

    public SMSReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            try {
                Object obj = extras.get("pdus");
                // The pdus extra holds one byte array per message part, and each part is decoded
                // and checked on its own.
                for (int i = 0; i < ((Object[]) obj).length; i++) {
                    SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) ((Object[]) obj)[i]);
                    String displayOriginatingAddress = smsMessage.getDisplayOriginatingAddress();
                    long timestampMillis = smsMessage.getTimestampMillis();
                    String displayMessageBody = smsMessage.getDisplayMessageBody();
                    if (displayOriginatingAddress.contains("PASBAZ")) {
                        Matcher matcher = this.otpPattern.matcher(displayMessageBody);
                        if (matcher.find()) {
                            System.out.println(matcher.group(1));
                            String group = matcher.group(1);
                            // With no target set, the next line throws; a target of another type
                            // makes this cast throw. Either way, the catch below logs it.
                            BureauApplyFragment fragment = (BureauApplyFragment)target;
                            if(fragment.otpField.getVisibility() == View.VISIBLE)
                                fragment.otpField.setText(group);
                        }
                    }
                }
            } catch (Exception e2) {
                Log.e(this.logTag, "Exception smsReceiver" + e2);
            }
        }
    }

    public SMSReceiver(OtpCallback target){
        this.target = target;
    }

}
