/*
 * Forwards statement results from StatementHost to the JavaScript side of a RentaRiaActivity. Each
 * callback turns its payload into a JSON string with a fresh Gson instance and sends it under a
 * fixed event name, through either emitToJs or eventEmitter. The eventEmitter calls use a safe
 * call, so when it is null those events are dropped without error.
 */
package app.rbl

import com.google.gson.Gson
import com.jalsania.rentaria.ui.RentaRiaActivity
import com.pb.core.utils.DecoderUtil
import com.melveren.helper.common.TransactionCycle
import com.melveren.models.DataForNextPage
import com.melveren.models.response.transactions.GetTransactionsResponse
import com.melveren.models.response.transactions.MiniStatementResponse
import com.melveren.models.response.transactions.ViewDocumentResponse
import com.melveren.models.response.transactions.ViewPaymentHistoryResponse
import app.telladex.StatementHost

class RblEventForwarder(val activity: RentaRiaActivity) : StatementHost.StatementListener {

    override fun onReceiveMiniStatement(response: MiniStatementResponse) {
        activity.emitToJs("rblMiniStatement", Gson().toJson(response.miniStatementResponseBody))
    }

    /**
     * The document is written to a ZIP file before the event is emitted, so the file step runs
     * even when eventEmitter is null.
     */
    override fun viewDocsSuccessResponse(viewDocumentResponse: ViewDocumentResponse) {
        DecoderUtil.decodeToFile(
            activity, viewDocumentResponse.viewDocumentsResponseBody.document, DecoderUtil.FileType.ZIP
        )
        activity.eventEmitter?.emit(
            "rblViewDocsSuccessResponse",
            Gson().toJson(viewDocumentResponse.viewDocumentsResponseBody)
        )
    }

    override fun onViewPaymentHistorySuccessResponse(response: ViewPaymentHistoryResponse) {
        val list = response.viewPaymentHistoryResponse
        activity.emitToJs("rblPaymentHistoryResponse", Gson().toJson(list))
    }

    override fun onTransactionReceived(
        sortedTransactions: Map<String, ArrayList<GetTransactionsResponse.Transaction>>,
        dataForNextPage: DataForNextPage
    ) {
        // Both arguments go into one map, so JavaScript gets a single object with
        // sortedTransactions and dataForNextPage keys.
        val map = HashMap<String, Any>().apply {
            put("sortedTransactions", sortedTransactions)
            put("dataForNextPage", dataForNextPage)
        }
        activity.emitToJs("rblTransactionReceived", Gson().toJson(map))
    }

    override fun onTransactionFailure(error: String) {
        // The error text is sent as is, not JSON-encoded like the other events.
        activity.emitToJs("rblTransactionFailure", error)
    }

    override fun onBillingCycleDataSuccess2(billingCycles: ArrayList<TransactionCycle>) {
        // Each cycle becomes a map of strings only. Nulls turn into empty strings, except
        // numberOfTransactions, which falls back to "0", and the two flags become "true" or
        // "false". An empty list is emitted as [].
        val arrayList = ArrayList<HashMap<String, String>>()
        for (i in billingCycles.indices) {
            val map = HashMap<String, String>()
            map["startDate"] = billingCycles[i].startDate ?: ""
            map["endDate"] = billingCycles[i].endDate ?: ""
            map["mode"] = billingCycles[i].mode ?: ""
            map["currentBillingCycleDates"] = billingCycles[i].currentBillingCycleDates ?: ""
            map["memoTransactions"] = billingCycles[i].isMemoTransaction.toString()
            map["numberOfTransactions"] = billingCycles[i].numberOfTransaction ?: "0"
            map["isDownloaded"] = billingCycles[i].isDownloaded.toString()
            map["allWithEmiOption"] = billingCycles[i].allWithEmiOption ?: ""
            map["documentIndex"] = billingCycles[i].documentIndex ?: ""
            arrayList.add(map)
        }
        activity.eventEmitter?.emit(
            "rblBillingCycleDataSuccess",
            Gson().toJson(arrayList)
        )
    }
}
