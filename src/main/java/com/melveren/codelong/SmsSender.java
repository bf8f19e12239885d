/*
 * Sends one SMS on a chosen subscription and reports the outcome through IMessageListener: the
 * sent text on success, null on any failure. A broadcast receiver is registered before sending to
 * catch the sent-status broadcast, and it removes itself on first delivery.
 */
package com.melveren.codelong;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import com.melveren.utils.utils.Logger;

public final class SmsSender {
	/**
	 * Each sendSms call overwrites this, so it only ever refers to the latest receiver.
	 */
	public static BroadcastReceiver sentReceiver;

	public static void sendSms(final Context context, final IMessageListener listener, String subscriptionId, String destination, final String message) {

		try {

			// Reports the sent status of the SMS back to the listener, once
			sentReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context activityContext, Intent intent) {
					// Unregistering first means a later broadcast on the same action cannot notify
					// this listener a second time.
					activityContext.unregisterReceiver(this);

					switch (getResultCode()) {
						case Activity.RESULT_OK:
							listener.getMessage(message);
							break;
						default:
							listener.getMessage(null);
							break;
					}
				}
			};

			// Registered before sending so that the sent broadcast cannot arrive while no receiver
			// is listening.
			context.registerReceiver(sentReceiver, new IntentFilter("com.rbl.rblmycard.SMS_SENT_ACTION"));

			// A non-numeric subscriptionId throws NumberFormatException here and goes to the catch
			// block.
			SmsManager smsManager = SmsManager.getSmsManagerForSubscriptionId(Integer.parseInt(subscriptionId));
			PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent("com.rbl.rblmycard.SMS_SENT_ACTION"), PendingIntent.FLAG_IMMUTABLE);
			PendingIntent delPI = PendingIntent.getBroadcast(context, 0, new Intent("com.rbl.rblmycard.SMS_DELIVERED_ACTION"), PendingIntent.FLAG_IMMUTABLE);
			smsManager.sendTextMessage(destination, null, message, sentPI, delPI);
		}  catch (Exception e) {
			try {
				// Throws IllegalArgumentException if the receiver is not registered, for example
				// after it already unregistered itself; that is ignored so the listener still
				// hears of the failure.
				context.unregisterReceiver(sentReceiver);
			} catch (IllegalArgumentException ignored) {
			}
			listener.getMessage(null);
			Logger.getInstance().printExceptionStackTrace(e);
		}

	}
}
