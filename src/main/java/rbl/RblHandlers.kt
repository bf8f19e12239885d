package rbl

import android.app.Activity

// The card SDK's actions as RentaRiaModule (JS "RblPODRNModule") asks Koin for them: one handler per
// journey, with the members the module calls.

interface RblAppStateHandler {
    fun enableBiometric(isEnabled: Boolean)
    fun isBiometricEnabled(): Boolean
    fun isUserRegistered(): Boolean
    fun isSdkInitialized(): Boolean
}

interface RblRegistrationHandler {
    fun forceRegistration(isForce: Boolean)
    fun registerWithCustomerNo(customerNoRegistrationJson: String)
    fun registerWithCardDetails(cardRegistrationJson: String)
    fun resendOtp(isVirtualCustomer: Boolean)
}

interface RblMPinCreationHandler {
    fun createMPin(isPayBackRegistered: Boolean, enteredOTP: String, mPIN: String)
}

interface RblMPinChangeHandler {
    fun changeMPin(oldPin: String, newPin: String, confirmPin: String)
}

interface RblLoginHandler {
    fun loginWithMpin(mPin: String, isPayBackRegistered: Boolean, sessionId: String)
    fun loginWithBiometric(isPayBackUser: Boolean, sessionId: String)
}

interface RblSessionHandler {
    fun logout()
    fun extendSession()
}

interface RblDeviceBindingHandler {
    fun initialize(activity: Activity)
    fun triggerOtp(shouldShow: Boolean)
    fun proceed(activity: Activity)
}

interface RblCardPinHandler {
    fun changeCardPin(newCardPin: String)
    fun validateOtp(otp: String)
    fun resendOtp()
}

interface RblCardControlHandler {
    fun validateOtp(otp: String)
    fun resendOtp()
    fun getCardCvv(cardNo: String)
    fun getCashCreditLimit(cardNo: String)
    fun getSwitchStatus(cardNo: String)
    fun setMasterSwitch(cardNo: String, masterSwitch: Boolean)
}

interface RblCardDetailsHandler {
    fun getCardData()
    fun getCardBalance()
    fun getCustomerDetails()
    fun getAmountAndLimitDetails()
    fun getCardDescription()
}

interface RblCreditLineHandler {
    fun validateUser(position: String)
    fun onusTransactionCheck(data: String)
    fun onusDebit(data: String)
}

interface RblStatementHandler {
    fun getUnbilledTransactions(includeCreditBalanceTransfer: Boolean, dataForNextPage: String)
    fun getBillingCycles(previousBillingCycles: Boolean)
    fun getLast12MonthTransactions(billingCycleListJson: String)
    fun getTransactionsByBillingCycle(transactionScope: Int, dataForNextPage: String)
    fun getLatestStatement(accountNo: String, statementType: String, date: String)
    fun viewPaymentHistory(fromDate: String, toDate: String)
}
