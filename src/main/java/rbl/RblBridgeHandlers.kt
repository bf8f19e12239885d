package rbl

import android.app.Activity
import app.bureau.callback.DetailCallbacks
import app.telladex.DeviceBindingCheckBridge
import app.telladex.CardControlBridge
import app.telladex.ChangeCardPinBridge
import app.telladex.ChangeMPinBridge
import app.telladex.CreateMpinHost
import app.telladex.CreditLineBridge
import app.telladex.DashboardBridge
import app.telladex.LoginBridge
import app.telladex.LogoutHost
import app.telladex.MyCardRegistrationHost
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melveren.helper.common.AppPreferences
import com.melveren.helper.common.DataHelper
import com.melveren.models.request.creditline.CLOnusDebitRequest
import com.melveren.models.request.registration.CardRegistration
import com.melveren.models.request.registration.CustomerNoRegistration
import com.melveren.presenter.MyDalroRex
import org.koin.dsl.module

// The handlers RentaRiaModule (JS "RblPODRNModule") asks Koin for: each passes the JS call to the
// card SDK presenter its app/telladex bridge holds; the presenter's answer goes back through the
// bridge to the listener the card screen set (app/rbl callbacks, which emit it to JS).

/** The card the JS dashboard works on: the first of the user's cards. */
private const val SELECTED_CARD = 0

class RblAppStateHandlerImpl : RblAppStateHandler {
    override fun enableBiometric(isEnabled: Boolean) {
        MyDalroRex.getContext()?.let { AppPreferences.setIsTouchIdEnabled(it.applicationContext, isEnabled) }
    }

    override fun isBiometricEnabled(): Boolean = MyDalroRex.isBiometricSet()

    override fun isUserRegistered(): Boolean = MyDalroRex.isUserRegistered()

    override fun isSdkInitialized(): Boolean = MyDalroRex.getContext() != null
}

class RblRegistrationHandlerImpl : RblRegistrationHandler {
    override fun forceRegistration(isForce: Boolean) {
        MyCardRegistrationHost.presenter.forceRegistration(isForce)
    }

    /** JSON: {"vCif", "deviceId"}. */
    override fun registerWithCustomerNo(customerNoRegistrationJson: String) {
        MyCardRegistrationHost.presenter.registerWithCustomerNo(Gson().fromJson(customerNoRegistrationJson, CustomerNoRegistration::class.java))
    }

    /** JSON: {"cardNumber", "expiryMonth", "expiryYear", "dob"}. */
    override fun registerWithCardDetails(cardRegistrationJson: String) {
        MyCardRegistrationHost.presenter.registerWithCardDetails(Gson().fromJson(cardRegistrationJson, CardRegistration::class.java))
    }

    override fun resendOtp(isVirtualCustomer: Boolean) {
        MyCardRegistrationHost.presenter.resendRegistrationOTP(isVirtualCustomer)
    }
}

class RblMPinCreationHandlerImpl : RblMPinCreationHandler {
    override fun createMPin(isPayBackRegistered: Boolean, enteredOTP: String, mPIN: String) {
        CreateMpinHost.presenter.proceedToCreateMPin(isPayBackRegistered, enteredOTP, mPIN)
    }
}

class RblMPinChangeHandlerImpl : RblMPinChangeHandler {
    override fun changeMPin(oldPin: String, newPin: String, confirmPin: String) {
        ChangeMPinBridge.presenter.changeCardMPin(oldPin, newPin, confirmPin)
    }
}

class RblLoginHandlerImpl : RblLoginHandler {
    override fun loginWithMpin(mPin: String, isPayBackRegistered: Boolean, sessionId: String) {
        LoginBridge.presenter.loginWithMPin(mPin, isPayBackRegistered, sessionId)
    }

    override fun loginWithBiometric(isPayBackUser: Boolean, sessionId: String) {
        LoginBridge.presenter.loginWithBiometric(isPayBackUser, sessionId)
    }
}

class RblSessionHandlerImpl : RblSessionHandler {
    override fun logout() {
        LogoutHost.presenter.logoutUser()
    }

    override fun extendSession() {
        LogoutHost.presenter.extendSession()
    }
}

class RblDeviceBindingHandlerImpl : RblDeviceBindingHandler {
    override fun initialize(activity: Activity) {
        DeviceBindingCheckBridge.presenter.checkPermissions(activity)
    }

    override fun triggerOtp(shouldShow: Boolean) {
        DeviceBindingCheckBridge.presenter.generateSmsText(shouldShow)
    }

    override fun proceed(activity: Activity) {
        DeviceBindingCheckBridge.presenter.checkDeviceBinding(activity)
    }
}

class RblCardPinHandlerImpl : RblCardPinHandler {
    override fun changeCardPin(newCardPin: String) {
        ChangeCardPinBridge.presenter.changeCardPin(newCardPin, SELECTED_CARD)
    }

    override fun validateOtp(otp: String) {
        ChangeCardPinBridge.presenter.otpValidationForCardPin(otp)
    }

    override fun resendOtp() {
        ChangeCardPinBridge.presenter.resendOtp()
    }
}

/** Card controls through the card control presenter CardControlBridge holds; the CVV through the dashboard's. */
class RblCardControlHandlerImpl : RblCardControlHandler {
    override fun validateOtp(otp: String) {
        CardControlBridge.presenter.otpValidationForCardControl(otp)
    }

    override fun resendOtp() {
        CardControlBridge.presenter.generateOtp()
    }

    override fun getCardCvv(cardNo: String) {
        DashboardBridge.presenter.fetchCvv(cardIndex(cardNo))
    }

    /** The card's balance, whose credit and cash limits come back with its switches and spend limits. */
    override fun getCashCreditLimit(cardNo: String) {
        CardControlBridge.presenter.getBalance(cardIndex(cardNo))
    }

    override fun getSwitchStatus(cardNo: String) {
        CardControlBridge.presenter.getCardSwitchStatus(cardIndex(cardNo))
    }

    override fun setMasterSwitch(cardNo: String, masterSwitch: Boolean) {
        CardControlBridge.presenter.applyCardSwitch(cardIndex(cardNo), masterSwitch)
    }

    /** The position of the card JS names, by its number in full or masked as JS got it; else the first card. */
    private fun cardIndex(cardNo: String): Int {
        val cards = DataHelper.getInstance().ucicAllCardsResponse?.ucicAllCardsResponseDetail?.ucicCardsArray?.cardsArray ?: return SELECTED_CARD
        val index = cards.indexOfFirst { it.cardNumber == cardNo || DataHelper.getInstance().maskCardNumber(it.cardNumber, "**************") == cardNo }
        return if (index >= 0) index else SELECTED_CARD
    }
}

class RblCardDetailsHandlerImpl : RblCardDetailsHandler {
    override fun getCardData() {
        DashboardBridge.presenter.getCardData()
    }

    override fun getCardBalance() {
        DashboardBridge.presenter.getBalance(SELECTED_CARD)
    }

    override fun getCustomerDetails() {
        DashboardBridge.presenter.getCustomerDetails()
    }

    override fun getAmountAndLimitDetails() {
        DashboardBridge.presenter.availableAmountAndLimitDetails(SELECTED_CARD)
    }

    override fun getCardDescription() {
        DashboardBridge.presenter.getCardDescription(SELECTED_CARD)
    }
}

class RblCreditLineHandlerImpl : RblCreditLineHandler {
    /** JSON: {"position" (card index), "loanAmount", "authenticationType", "partnerId"}. */
    override fun validateUser(position: String) {
        val data = Gson().fromJson(position, JsonObject::class.java)
        CreditLineBridge.presenter.creditLineValidateUser(
            data.get("position")?.asInt ?: SELECTED_CARD,
            data.get("loanAmount")?.asString ?: "",
            data.get("authenticationType")?.asString ?: "",
            data.get("partnerId")?.asString ?: ""
        )
    }

    /** The reference id of the debit to check. */
    override fun onusTransactionCheck(data: String) {
        CreditLineBridge.presenter.creditLineOnusTransCheck(data)
    }

    /** JSON: the debit's middleware fields (OTP, BeneIFSCCode, ...) and "position" (card index). */
    override fun onusDebit(data: String) {
        val json = Gson().fromJson(data, JsonObject::class.java)
        CreditLineBridge.presenter.creditLineOnusDebit(json.get("position")?.asInt ?: SELECTED_CARD, Gson().fromJson(json, CLOnusDebitRequest::class.java))
    }
}

/** The statement journeys, through the card feature's statement repository (RentaRiaDi binds it). */
class RblStatementHandlerImpl(private val repo: DetailCallbacks) : RblStatementHandler {
    override fun getUnbilledTransactions(includeCreditBalanceTransfer: Boolean, dataForNextPage: String) {
        repo.fetchUnbilledTransactions(includeCreditBalanceTransfer, dataForNextPage)
    }

    override fun getBillingCycles(previousBillingCycles: Boolean) {
        repo.fetchBillingCycle(previousBillingCycles)
    }

    override fun getLast12MonthTransactions(billingCycleListJson: String) {
        repo.fetchLast12MonthTransactions(billingCycleListJson)
    }

    override fun getTransactionsByBillingCycle(transactionScope: Int, dataForNextPage: String) {
        repo.fetchTransactions(transactionScope, dataForNextPage)
    }

    override fun getLatestStatement(accountNo: String, statementType: String, date: String) {
        repo.fetchLatestStatement(accountNo, statementType, date)
    }

    override fun viewPaymentHistory(fromDate: String, toDate: String) {
        repo.fetchPaymentHistory(fromDate, toDate)
    }
}

/** The handlers, for the app's Koin (AppDI.utilModule). */
val rblHandlerModule = module {
    single<RblAppStateHandler> { RblAppStateHandlerImpl() }
    single<RblRegistrationHandler> { RblRegistrationHandlerImpl() }
    single<RblMPinCreationHandler> { RblMPinCreationHandlerImpl() }
    single<RblMPinChangeHandler> { RblMPinChangeHandlerImpl() }
    single<RblLoginHandler> { RblLoginHandlerImpl() }
    single<RblSessionHandler> { RblSessionHandlerImpl() }
    single<RblDeviceBindingHandler> { RblDeviceBindingHandlerImpl() }
    single<RblCardPinHandler> { RblCardPinHandlerImpl() }
    single<RblCardControlHandler> { RblCardControlHandlerImpl() }
    single<RblCardDetailsHandler> { RblCardDetailsHandlerImpl() }
    single<RblCreditLineHandler> { RblCreditLineHandlerImpl() }
    single<RblStatementHandler> { RblStatementHandlerImpl(get()) }
}
