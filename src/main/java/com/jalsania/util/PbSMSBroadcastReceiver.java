/*
 * Turns SMS Retriever results into callbacks on an optional OtpListener. A successful retrieval
 * reports the first four-digit run in the message text, or the consent intent when no text came. A
 * timeout reports onOTPTimeOut. Nothing is reported when the listener is unset, the extras or
 * status are missing, or no code is found.
 */
package com.jalsania.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receive Broadcast for SMS
 *
 */
public class PbSMSBroadcastReceiver extends BroadcastReceiver {
  /**
   * May be null: the no-argument constructor leaves it unset, and each callback below is guarded
   * by a null check.
   */
  public OtpListener mListener;



  /**
   * Two onOTPReceived overloads separate an extracted code string from a consent intent that still
   * has to be acted on.
   */
  public interface OtpListener {
    void onOTPReceived(String otp);

    void onOTPReceived(Intent intent);

    void onOTPTimeOut();
  }



  /**
   * Leaves mListener null, so broadcasts are received but nothing is reported until it is
   * assigned.
   */
  public PbSMSBroadcastReceiver() {}

  public PbSMSBroadcastReceiver(OtpListener listener) {
    mListener = listener;
  }

  @Override public final void onReceive(Context context, Intent intent) {
    if (intent == null) {
      return;
    }
    if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
      Bundle bundle = intent.getExtras();
      if (bundle == null) {
        return;
      }
      Status status = (Status) bundle.get(SmsRetriever.EXTRA_STATUS);
      if (status != null) {
        switch (status.getStatusCode()) {
          case CommonStatusCodes.SUCCESS:
            // Get SMS message contents
            String smsMessage = (String) bundle.get(SmsRetriever.EXTRA_SMS_MESSAGE);
            if (mListener != null) {
              if (smsMessage == null) {
                // Without message text, hand the consent intent to the listener.
                Intent smsIntent = bundle.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                if (smsIntent != null) {
                  mListener.onOTPReceived(smsIntent);
                }
              } else {
                // Extract the 4-digit one-time code from the message.
                Pattern pattern = Pattern.compile("(|^)\\d{4}");
                String otp = null;
                Matcher matcher = pattern.matcher(smsMessage);
                // Only the first match counts: "Your code is 4821" gives "4821", and "123456"
                // gives "1234". A message with no run of four digits reports nothing.
                if (matcher.find()) {
                  otp = matcher.group(0);
                }

                if (otp != null) {
                  mListener.onOTPReceived(otp);
                }
              }
            }
            break;
          // Status codes other than SUCCESS and TIMEOUT fall through the switch with no callback.
          case CommonStatusCodes.TIMEOUT:
            // Waiting for SMS timed out
            if (mListener != null) {
              mListener.onOTPTimeOut();
            }

            break;
        }
      }
    }
  }
}
