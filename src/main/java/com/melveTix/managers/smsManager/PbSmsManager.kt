package com.melveTix.managers.smsManager

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.callback2.ActionCallback

object PbSmsManager {
    private val listeners = ArrayList<ActionCallback>()

    // --- Broadcast Receivers ---
    private val smsSentListener = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            // Only RESULT_OK and RESULT_CANCELED reach listeners; any other send result code is
            // ignored.
            when (resultCode) {
                Activity.RESULT_OK -> listeners.forEach { it.onConfirm() }
                Activity.RESULT_CANCELED -> listeners.forEach { it.onDismiss() }
            }
        }
    }

    private val smsDeliveredListener = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            // Listeners hear only successful deliveries; other result codes are dropped.
            if (resultCode == Activity.RESULT_OK) {
                listeners.forEach { it.onDelivered() }
            }
        }
    }
}
