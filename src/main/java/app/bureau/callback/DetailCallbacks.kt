package app.bureau.callback

/**
 * The card statement's requests (RblStatementTransactionRepoImpl): payment history, transaction pages,
 * unbilled transactions, the latest statement, the last 12 months and the billing cycles.
 */
interface DetailCallbacks {
    fun fetchPaymentHistory(fromDate: String, toDate: String)
    fun fetchTransactions(pageNumber: Int, data: String?)
    fun fetchUnbilledTransactions(isUnBilled: Boolean, dataForNextPage: String)
    fun fetchLatestStatement(accountNo: String, statementType: String, date: String)
    fun fetchLast12MonthTransactions(selectedBillingCyclesJson: String)
    fun fetchBillingCycle(isUnbilledTransaction: Boolean)
}
