/*
 * Implements DetailCallbacks by forwarding each request to StatementHost.presenter. JSON paging or
 * selection strings are first parsed into typed values with Gson. Page 0 of transactions comes
 * from unbilled data and later pages come from past statements. Where the presenter takes an
 * index, it is given 0.
 */
package com.jalsania.rentaria.abstractRNImpl

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melveren.models.DataForNextPage
import app.bureau.callback.DetailCallbacks
import app.telladex.StatementHost

class RblStatementTransactionRepoImpl : DetailCallbacks {
    override fun fetchPaymentHistory(fromDate: String, toDate: String) {
        StatementHost.presenter.viewPaymentHistory(0, fromDate, toDate)
    }

    override fun fetchTransactions(pageNumber: Int,data: String?) {
        // Page 0 is served from the unbilled transactions, later pages from past statements
        if(pageNumber ==0){
            // isUnBilled is true exactly when data is null or empty. A first page with no cursor
            // therefore asks for unbilled data with no cursor, and one with a cursor passes it as
            // parsed paging data.
            fetchUnbilledTransactions(TextUtils.isEmpty(data),data ?: "")
        }else{
            var dataForNextPage : DataForNextPage?=null
            if(!TextUtils.isEmpty(data)){
                dataForNextPage = Gson().fromJson(data,DataForNextPage::class.java)
            }
            // Any missing cursor, or missing field, is sent as an empty string.
            StatementHost.presenter.getTransactionsForPastStatement(dataForNextPage?.seqNbrNext ?: "",dataForNextPage?.seqDateNext ?: "",dataForNextPage?.typeNext ?: "", pageNumber)
        }
    }

    override fun fetchUnbilledTransactions(isUnBilled: Boolean, dataForNextPage: String) {
        // Only these two combinations call the presenter. A true flag with non-empty data, or a
        // false flag with empty data, does nothing.
        if(isUnBilled && TextUtils.isEmpty(dataForNextPage)){
            StatementHost.presenter.unbilledTransactions(0,isUnBilled,null)
        }else if(!isUnBilled && !TextUtils.isEmpty(dataForNextPage)){
            var seqNoDataList: DataForNextPage = Gson().fromJson(dataForNextPage,DataForNextPage::class.java)
            StatementHost.presenter.unbilledTransactions(0,isUnBilled,seqNoDataList)
        }

    }

    override fun fetchLatestStatement(accountNo: String, statementType: String, date:String) {
        StatementHost.presenter.latestStatement(accountNo,statementType,date)
    }

    override fun fetchLast12MonthTransactions(selectedBillingCyclesJson: String) {
        // Empty or unparsable JSON yields null rather than throwing.
        val statementIdxList: ArrayList<Boolean>? = try {
            if (TextUtils.isEmpty(selectedBillingCyclesJson)) null
            else Gson().fromJson<ArrayList<Boolean>>(
                selectedBillingCyclesJson,
                object : TypeToken<ArrayList<Boolean>>() {}.type
            )
        } catch (e: Exception) {
             null
        }
        // When no selection list could be built, the method returns without calling the presenter.
        StatementHost.presenter.last12MonthTransaction(0, statementIdxList ?: return)
    }

    override fun fetchBillingCycle(isUnbilledTransaction: Boolean) {
        StatementHost.presenter.getBillingCycle(isUnbilledTransaction)
    }


}
