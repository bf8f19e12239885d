/*
 * The product areas used in analytics, each carrying the string id sent with its events;
 * BaseActivity, for example, tags its rating-widget view with CENTRAL's "central".
 */
package com.pb.core.analytics.constant

enum class Product(val product: String) {
    GENERAL("general"),
    BUREAU("bureau"),
    NOTIFICATION("notification"),
    CC("creditCard"),
    PL("personalLoan"),
    BL("businessLoan"),
    GOLD("gold"),
    MF("mutualFund"),
    MY_ACCOUNT("myAccount"),
    SAVINGS_ACCOUNT("savingsAccount"),
    HL("homeLoan"),
    HLBT("homeLoanBT"),
    LAP("lap"),
    PAY_IT("payIt"),
    RNE("referNEarn"),
    CENTRAL("central"),
    SBM("sbm"),
    SUPPORT_FAQ("supportfaq"),
    RBL("rbl"),
    DEVICE_CONNECT("deviceConnect"),
    CONVERSION("conversion")
}
