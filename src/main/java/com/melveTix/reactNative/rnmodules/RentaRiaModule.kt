/*
 * Connects React Native JavaScript to native code. Each @ReactMethod either resolves a Promise
 * with a value computed right away, or passes its arguments to a handler obtained from Koin. The
 * only state the module holds is the React context it was built with, and every handler is looked
 * up again on each call. The SMS helpers use PbSmsManager and an Android send intent. The RBL
 * methods map one to one onto handler calls, and the device-binding ones run only while an
 * Activity is attached.
 */
package com.melveTix.reactNative.rnmodules

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.gson.Gson
import com.melveTix.managers.smsManager.PbSmsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import rbl.RblAppStateHandler
import rbl.RblCardControlHandler
import rbl.RblCardDetailsHandler
import rbl.RblCardPinHandler
import rbl.RblCreditLineHandler
import rbl.RblDeviceBindingHandler
import rbl.RblLoginHandler
import rbl.RblMPinChangeHandler
import rbl.RblMPinCreationHandler
import rbl.RblRegistrationHandler
import rbl.RblSessionHandler
import rbl.RblStatementHandler

/**
 * Implementing KoinComponent is what allows the local `by inject()` delegates inside each method
 * to resolve handlers from the global Koin container.
 */
class RentaRiaModule(reactApplicationContext: ReactApplicationContext): ReactContextBaseJavaModule(reactApplicationContext), KoinComponent {

    companion object {
        /**
         * Passed to startActivityForResult so that a result from the messaging app can be matched
         * to this request.
         */
        const val REQUEST_CODE_SEND_SMS = 100
    }

    /**
     * JavaScript reaches this module as NativeModules.RblPODRNModule and not by the class name, so
     * changing this string breaks every JS caller.
     */
    override fun getName(): String {
        return "RblPODRNModule"
    }

    @ReactMethod
    private fun creditLineValidateUser( position:String) {
        // The delegate is lazy, so Koin resolves the handler only when the next line first reads
        // it. Whether each call gets the same instance depends on how the handler is declared in
        // Koin.
        val creditLineHandler: RblCreditLineHandler by inject()
        creditLineHandler.validateUser(position)
    }

    @ReactMethod
    private fun creditLineOnusTransactionCheck(data:String) {
        val creditLineHandler: RblCreditLineHandler by inject()
        creditLineHandler.onusTransactionCheck(data)
    }

    @ReactMethod
    private fun creditLineOnusDebit(data:String) {
        val creditLineHandler: RblCreditLineHandler by inject()
        creditLineHandler.onusDebit(data)
    }

    @ReactMethod
    private fun isDualSimSupport(promise: Promise) {
        // The Boolean from PbSmsManager goes straight to JavaScript.
        promise.resolve(PbSmsManager.isDualSimSupported(reactApplicationContext))
    }

    @ReactMethod
    private fun getOperatorNames(promise: Promise) {
        // Gson turns whatever getOperatorNames returns into a JSON string, so the JS side gets
        // text that it must parse.
        val gson = Gson()
        promise.resolve(gson.toJson(PbSmsManager.getOperatorNames(reactApplicationContext)))
    }

    @ReactMethod
    private fun sendDirectSMS(smsBody:String, number: String, isDualSim:Boolean) {
        val context = reactApplicationContext
        // Opens the default messaging app with the number and body prefilled
        val intent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with the sms: scheme limits the chooser to SMS apps. For example, number
        // "12345" yields the URI "sms:12345".
        intent.data = Uri.parse("sms:$number")
        // "sms_body" is the extra that messaging apps read to prefill the text.
        intent.putExtra("sms_body", smsBody)
        // Needed for the fallback below, which starts the activity from the application context,
        // where Android rejects a launch without FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A null result means no installed app can handle the intent, and starting it anyway would
        // throw ActivityNotFoundException.
        if (intent.resolveActivity(context.packageManager) != null) {
            val activity = currentActivity
            // With a foreground activity the launch goes through startActivityForResult so the
            // request code applies. Without one the intent is started from the context and no
            // result is delivered.
            if (activity != null) {
                activity.startActivityForResult(intent, REQUEST_CODE_SEND_SMS)
            } else {
                ContextCompat.startActivity(context, intent, null)
            }
        } else {
            // The user is told with a Toast, and nothing is reported back to JavaScript.
            Toast.makeText(context, "No messaging application found", Toast.LENGTH_LONG).show()
        }
    }


    // RBL Related Methods starts here
    @ReactMethod
    fun forceRblRegistration(isForce: Boolean) {
        val registrationHandler: RblRegistrationHandler by inject()
        // Nothing is returned to JavaScript here, so any outcome of the handler call has to reach
        // JS by some other route.
        registrationHandler.forceRegistration(isForce)
    }
    @ReactMethod
    fun enableRblBiometric(isEnabled: Boolean) {
        val appStateHandler: RblAppStateHandler by inject()
        appStateHandler.enableBiometric(isEnabled)
    }
    @ReactMethod
    fun registerRblWithCustomerNo(customerNoRegistrationJson: String) {
        val registrationHandler: RblRegistrationHandler by inject()
        registrationHandler.registerWithCustomerNo(customerNoRegistrationJson)
    }
    @ReactMethod
    fun registerRblWithCardDetails(cardRegistrationJson: String) {
        val registrationHandler: RblRegistrationHandler by inject()
        registrationHandler.registerWithCardDetails(cardRegistrationJson)
    }
    @ReactMethod
    fun proceedToRblCreateMPin(isPayBackRegistered: Boolean, enteredOTP: String, mPIN: String) {
        val mPinCreationHandler: RblMPinCreationHandler by inject()
        // The OTP and the new mPIN go to the handler as they are, with no checks in this module.
        mPinCreationHandler.createMPin(isPayBackRegistered, enteredOTP, mPIN)
    }
    @ReactMethod
    fun rblLogoutUser() {
        val sessionHandler: RblSessionHandler by inject()
        sessionHandler.logout()
    }
    @ReactMethod
    fun changeMPin(oldPin: String, newPin: String, confirmPin: String) {
        val mPinChangeHandler: RblMPinChangeHandler by inject()
        mPinChangeHandler.changeMPin(oldPin, newPin, confirmPin)
    }
    @ReactMethod
    fun initializeRblDeviceBinding() {
        val deviceBindingHandler: RblDeviceBindingHandler by inject()
        // initialize needs an Activity. When none is attached the call does nothing and JavaScript
        // gets no error.
        if (currentActivity != null) {
            deviceBindingHandler.initialize(currentActivity!!)
        }
    }
    @ReactMethod
    fun triggerOtpForDeviceBinding(shouldShow: Boolean) {
        val deviceBindingHandler: RblDeviceBindingHandler by inject()
        // triggerOtp takes no Activity, but it is still skipped when none is attached, which keeps
        // it in step with the other binding steps.
        if (currentActivity != null) {
            deviceBindingHandler.triggerOtp(shouldShow)
        }
    }
    @ReactMethod
    fun proceedToDeviceBinding() {
        val deviceBindingHandler: RblDeviceBindingHandler by inject()
        if (currentActivity != null) {
            // The currentActivity check comes just before the `!!`. If the activity detached in
            // between, the `!!` would throw.
            deviceBindingHandler.proceed(currentActivity!!)
        }
    }
    @ReactMethod
    fun isRblBiometricEnabled(promise: Promise) {
        val appStateHandler: RblAppStateHandler by inject()
        // Resolves the Promise with the handler's answer, read synchronously at call time.
        promise.resolve(appStateHandler.isBiometricEnabled())
    }
    @ReactMethod
    fun isRblUserRegistered(promise: Promise) {
        val appStateHandler: RblAppStateHandler by inject()
        promise.resolve(appStateHandler.isUserRegistered())
    }
    @ReactMethod
    fun loginRblWithMpin(mPin: String, isPayBackRegistered: Boolean, sessionId: String) {
        val loginHandler: RblLoginHandler by inject()
        // The sessionId from JavaScript is passed along unchanged, and this module keeps no
        // session state.
        loginHandler.loginWithMpin(mPin, isPayBackRegistered, sessionId)
    }
    @ReactMethod
    fun loginRblWithBiometric(isPayBackUser: Boolean, sessionId: String) {
        val loginHandler: RblLoginHandler by inject()
        loginHandler.loginWithBiometric(isPayBackUser, sessionId)
    }
    @ReactMethod
    fun changeCardPin(newCardPin: String) {
        val cardPinHandler: RblCardPinHandler by inject()
        // Only the new PIN goes to the handler. The OTP for this flow arrives separately through
        // otpValidationForCardPinChange, and resendOtpForChangePin can request another.
        cardPinHandler.changeCardPin(newCardPin)
    }
    @ReactMethod
    fun otpValidationForCardPinChange(otp: String) {
        val cardPinHandler: RblCardPinHandler by inject()
        cardPinHandler.validateOtp(otp)
    }
    @ReactMethod
    fun resendOtpForChangePin() {
        val cardPinHandler: RblCardPinHandler by inject()
        cardPinHandler.resendOtp()
    }
    @ReactMethod
    fun otpValidationForCardControlFlow(otp: String) {
        val cardControlHandler: RblCardControlHandler by inject()
        // Card-control OTP checks go to a different handler than card-PIN OTP checks, so
        // JavaScript must call the method that matches the flow it is in.
        cardControlHandler.validateOtp(otp)
    }
    @ReactMethod
    fun resendOtpForCardControlFlow() {
        val cardControlHandler: RblCardControlHandler by inject()
        cardControlHandler.resendOtp()
    }
    @ReactMethod
    fun getCardCvv(cardNo: String) {
        val cardControlHandler: RblCardControlHandler by inject()
        // The card number goes to the handler, and the CVV is not returned through this method.
        cardControlHandler.getCardCvv(cardNo)
    }
    @ReactMethod
    fun getCardCashCreditLimit(cardNo: String) {
        val cardControlHandler: RblCardControlHandler by inject()
        cardControlHandler.getCashCreditLimit(cardNo)
    }
    @ReactMethod
    fun getCardControlSwitchStatus(cardNo: String) {
        val cardControlHandler: RblCardControlHandler by inject()
        cardControlHandler.getSwitchStatus(cardNo)
    }
    @ReactMethod
    fun setCardMasterSwitch(cardNo: String, masterSwitch: Boolean) {
        val cardControlHandler: RblCardControlHandler by inject()
        // masterSwitch is passed through as given, so true and false mean whatever
        // RblCardControlHandler.setMasterSwitch takes them to mean.
        cardControlHandler.setMasterSwitch(cardNo, masterSwitch)
    }
    @ReactMethod
    fun getCardData() {
        val cardDetailsHandler: RblCardDetailsHandler by inject()
        cardDetailsHandler.getCardData()
    }
    @ReactMethod
    fun getCardBalance() {
        val cardDetailsHandler: RblCardDetailsHandler by inject()
        cardDetailsHandler.getCardBalance()
    }
    @ReactMethod
    fun getCustomerDetails() {
        val cardDetailsHandler: RblCardDetailsHandler by inject()
        cardDetailsHandler.getCustomerDetails()
    }
    @ReactMethod
    fun rblExtendSession() {
        val sessionHandler: RblSessionHandler by inject()
        // Shares RblSessionHandler with rblLogoutUser, so extending and ending a session both go
        // through the same handler type.
        sessionHandler.extendSession()
    }
    @ReactMethod
    fun getAmountAndLimitDetails() {
        val cardDetailsHandler: RblCardDetailsHandler by inject()
        cardDetailsHandler.getAmountAndLimitDetails()
    }
    @ReactMethod
    fun getCardDescription() {
        val cardDetailsHandler: RblCardDetailsHandler by inject()
        cardDetailsHandler.getCardDescription()
    }
    @ReactMethod
    fun getUnbilledTransactions(includeCreditBalanceTransfer: Boolean, dataForNextPage: String) {
        val statementHandler: RblStatementHandler by inject()
        // dataForNextPage is handed on unchanged for paging, so JavaScript must send back the
        // value from the previous page to continue.
        statementHandler.getUnbilledTransactions(includeCreditBalanceTransfer, dataForNextPage)
    }
    @ReactMethod
    fun getBillingCycles(previousBillingCycles: Boolean) {
        val statementHandler: RblStatementHandler by inject()
        statementHandler.getBillingCycles(previousBillingCycles)
    }
    @ReactMethod
    fun last12MonthTransaction(billingCycleListJson: String) {
        val statementHandler: RblStatementHandler by inject()
        // The billing cycle list arrives as JSON text, and the handler is left to parse it.
        statementHandler.getLast12MonthTransactions(billingCycleListJson)
    }
    @ReactMethod
    fun getTransactionsByBillingCycle(transactionScope: Int, dataForNextPage: String) {
        val statementHandler: RblStatementHandler by inject()
        // transactionScope is a plain Int, and its meaning is set by the handler.
        statementHandler.getTransactionsByBillingCycle(transactionScope, dataForNextPage)
    }
    @ReactMethod
    fun getLatestStatement(accountNo: String, statementType: String, date: String) {
        val statementHandler: RblStatementHandler by inject()
        statementHandler.getLatestStatement(accountNo, statementType, date)
    }
    @ReactMethod
    fun viewPaymentHistory(statementPeriod: Int, fromDate: String, toDate: String) {
        val statementHandler: RblStatementHandler by inject()
        // Only the from and to dates reach the handler.
        statementHandler.viewPaymentHistory(fromDate, toDate)
    }
    @ReactMethod
    fun resendRblRegistrationOTP(isVirtualCustomer: Boolean) {
        val registrationHandler: RblRegistrationHandler by inject()
        // isVirtualCustomer goes to the handler to choose the resend path, and no result comes
        // back here.
        registrationHandler.resendOtp(isVirtualCustomer)
    }
    @ReactMethod
    fun isRblSdkInitialized(promise: Promise) {
        val appStateHandler: RblAppStateHandler by inject()
        // Lets JavaScript check with the handler whether the SDK is initialized before calling the
        // other RBL methods.
        promise.resolve(appStateHandler.isSdkInitialized())
    }
    // RBL Related Methods ends here
}
