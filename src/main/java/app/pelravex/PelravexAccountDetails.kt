/*
 * Holds a balance, last-updated time and bank-account count, all as mutable strings.
 */
package app.pelravex

data class PelravexAccountDetails(
    var totalAccountBalance: String,
    var lastUpdated: String,
    var totalBankAccounts: String,
)
