/*
 * Starts the SMS Retriever from Play services and settles a React promise with the OTP that
 * PbSMSBroadcastReceiver reports, or rejects it on timeout or when the retriever fails to start.
 * startSmsRetriever stores the promise, drops any earlier receiver, builds a new one and registers
 * it for SMS_RETRIEVED_ACTION only after the start task succeeds. The receiver is unregistered
 * again when the host is destroyed or the start fails.
 */
package com.melveTix.reactNative.rnmodules

import android.content.Intent
import android.content.IntentFilter
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.jalsania.util.PbSMSBroadcastReceiver

class SmsRetrieverModule(reactApplicationContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactApplicationContext), PbSMSBroadcastReceiver.OtpListener,
  LifecycleEventListener {
  override fun getName(): String {
    return "SmsRetrieverModule"
  }

  /**
   * Holds the latest promise only; each start call overwrites it, and the receiver callbacks
   * settle whichever promise is stored at that moment.
   */
  private lateinit var callback: Promise
  private var smsRetrieverClient: SmsRetrieverClient? = null

  // SMSBroadcastReceiver object
  private var mSMSBroadcastReceiver: PbSMSBroadcastReceiver? = null
    @ReactMethod
    fun startSmsRetriever(promise: Promise) {
        callback = promise
        reactApplicationContext.addLifecycleEventListener(this)
        // Drops the previous receiver before its reference is replaced, so it is not left
        // registered.
        unregisterReceiver()
        mSMSBroadcastReceiver = PbSMSBroadcastReceiver(this@SmsRetrieverModule)
        val context = reactApplicationContext
        smsRetrieverClient = SmsRetriever.getClient(context)

        // use SmsRetriever client to start the retriever process
        val task = (smsRetrieverClient as SmsRetrieverClient).startSmsRetriever();
        task.addOnSuccessListener { onRetrieverStarted(this, it) }.addOnFailureListener { onRetrieverFailure(this, it) }
    }

  @ReactMethod
  fun unregisterReceiver() {
    if (mSMSBroadcastReceiver != null) {
      // The receiver may exist without being registered (the start task failed or has not
      // succeeded yet); unregistering it then throws, which is swallowed here.
      try {
        reactApplicationContext.unregisterReceiver(mSMSBroadcastReceiver)
      } catch (e: Exception) {
        // ignored
      }
    }
  }

  override fun onHostResume() {
    // Activity `onResume`
  }

  override fun onHostPause() {
    // Activity `onPause`

  }

  override fun onHostDestroy() {
    unregisterReceiver()
    // Activity `onDestroy`
  }

  override fun onOTPReceived(otpIntent: Intent) {

  }


  // OTP retrieved
  override fun onOTPReceived(otp: String) {
    // Reached only through the receiver, which exists only after startSmsRetriever has set
    // callback.
    callback.resolve(otp)
  }

  // OTP time out
  override fun onOTPTimeOut() {
    callback.reject("OTP Read Error", "Timeout")
  }

  companion object {
    @JvmStatic
    private fun onRetrieverStarted(module: SmsRetrieverModule, aVoid: Void?) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Passing SEND_PERMISSION limits delivered broadcasts to senders that hold that
        // permission.
        module.reactApplicationContext.registerReceiver(
          module.mSMSBroadcastReceiver,
          intentFilter,
          SmsRetriever.SEND_PERMISSION,
          null
        )
    }

    @JvmStatic
    private fun onRetrieverFailure(module: SmsRetrieverModule, e: Exception) {
      // Unregisters first so a later start begins without a receiver left registered, then rejects
      // with the task's exception.
      module.unregisterReceiver()
      module.callback.reject("OTP Read Error", e)
    }
  }
}
