/*
 * Reports the device's SIM setup and passes SMS result broadcasts on to registered callbacks. The
 * telephony queries read system services on each call and keep no state. The two receivers share
 * the public listeners list: a sent result of OK calls onConfirm, a sent result of CANCELED calls
 * onDismiss, and a delivered OK calls onDismiss.
 */
package com.melveTix.managers.smsManager

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

import app.callback2.ActionCallback

object PbSmsManager {
    /**
     * A plain ArrayList with no locking, iterated in insertion order by both receivers.
     */
    val listeners = ArrayList<ActionCallback>()

    /** True when the device has two or more SIM slots. */
    @JvmStatic
    fun isDualSimSupported(context: Context): Boolean {
        // A null service lookup reports no dual SIM instead of failing.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? ?: return false
        return tm.phoneCount >= 2
    }

    /**
     * Carrier names of the active SIMs, in slot order. Without READ_PHONE_STATE only the default
     * SIM's operator is known.
     */
    @JvmStatic
    fun getOperatorNames(context: Context): List<String> {
        val names = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            val sm = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager?
            sm?.activeSubscriptionInfoList?.sortedBy { it.simSlotIndex }?.forEach {
                names.add(it.carrierName?.toString() ?: "")
            }
        }
        // Reached without the permission or with no active subscriptions; adds at most one name.
        if (names.isEmpty()) {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            val name = tm?.simOperatorName
            if (!name.isNullOrEmpty()) names.add(name)
        }
        return names
    }

    // --- Broadcast Receivers ---
    private val smsSentListener = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            // Any other result code notifies nobody.
            when (resultCode) {
                Activity.RESULT_OK -> listeners.forEach { it.onConfirm() }
                Activity.RESULT_CANCELED -> listeners.forEach { it.onDismiss() }
            }
        }
    }

    private val smsDeliveredListener = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            if (resultCode == Activity.RESULT_OK) {
                listeners.forEach { it.onDismiss() }
            }
        }
    }
}
