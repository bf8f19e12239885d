package com.melveren.presenter;

import com.android.volley.Request;
import com.melveren.helper.common.BasePresenter;
import com.melveren.helper.common.DataHelper;
import com.melveren.helper.common.SdkHelper;
import com.melveren.helper.common.TransactionCycle;
import com.melveren.models.DataForNextPage;
import com.melveren.models.request.statement.EStatementRequest;
import com.melveren.models.request.transactions.GetTransactionsRequest;
import com.melveren.models.request.transactions.ViewDocumentRequest;
import com.melveren.models.request.transactions.ViewPaymentHistoryRequest;
import com.melveren.models.response.transactions.GetTransactionsResponse;
import com.melveren.models.response.transactions.ViewDocumentResponse;
import com.melveren.models.response.transactions.ViewPaymentHistoryResponse;
import com.melveren.utils.constants.IConstants;
import com.melveren.view.StatementView;
import com.melveren.webservice.network.StatusResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The card's statements: transactions page by page (unbilled, of a past statement, of the last 12
 * months), billing cycles, payment history and the latest statement document. The middleware's
 * services are named after the request bodies, as the SDK's other services are.
 */
public class TransactionPresenter extends BasePresenter {
    private static final String URL = "https://gateway.example/Partner/Middleware/API";
    private static final int TAG_TRANSACTIONS = 6001;
    private static final int TAG_PAYMENT_HISTORY = 6002;
    private static final int TAG_STATEMENT = 6003;
    private static final int TAG_DOCUMENT = 6004;
    /** Transactions asked for per page. */
    private static final String PAGE_SIZE = "20";

    private final StatementView view;
    private int selectedCard;

    public TransactionPresenter(StatementView view) {
        this.view = view;
    }

    private String cardNumber(int index) {
        return DataHelper.getInstance().getUcicAllCardsResponse().getUcicAllCardsResponseDetail()
                .getUcicCardsArray().getCardsArray().get(index).getCardNumber().trim();
    }

    /** First page (next == null) or the page next points at, of the open (unbilled) or billed transactions. */
    public void unbilledTransactions(int cardIndex, boolean isUnbilled, DataForNextPage next) {
        GetTransactionsRequest request = request(cardIndex, isUnbilled ? "U" : "B", next);
        send(request.toJson(), TAG_TRANSACTIONS, GetTransactionsResponse.class, "gettransactions");
    }

    /** The page of a past statement that starts at the given sequence number, date and file type. */
    public void getTransactionsForPastStatement(String seqNbr, String seqDate, String type, int pageNumber) {
        GetTransactionsRequest request = request(selectedCard, "B", null);
        request.setStartSeqNbr(seqNbr);
        request.setStartStmtDate(seqDate);
        request.setStartFileType(type);
        send(request.toJson(), TAG_TRANSACTIONS, GetTransactionsResponse.class, "gettransactions");
    }

    /** The billed transactions of the months whose flag is set (index 0 = the last closed month). */
    public void last12MonthTransaction(int cardIndex, ArrayList<Boolean> selectedMonths) {
        int months = 0;
        for (int i = 0; i < selectedMonths.size(); i++) {
            if (Boolean.TRUE.equals(selectedMonths.get(i))) months = i + 1;
        }
        GetTransactionsRequest request = request(cardIndex, "B", null);
        request.setTxnNbrMonths(String.valueOf(months));
        send(request.toJson(), TAG_TRANSACTIONS, GetTransactionsResponse.class, "gettransactions");
    }

    private GetTransactionsRequest request(int cardIndex, String type, DataForNextPage next) {
        selectedCard = cardIndex;
        GetTransactionsRequest request = new GetTransactionsRequest();
        request.setCardNo(cardNumber(cardIndex));
        request.setTxnDetail("Y");
        request.setTxnType(type);
        request.setNumTransactions(PAGE_SIZE);
        request.setStartSeqNbr(next == null ? "" : next.getSeqNbrNext());
        request.setStartStmtDate(next == null ? "" : next.getSeqDateNext());
        request.setStartFileType(next == null ? "" : next.getTypeNext());
        return request;
    }

    /** The billing cycles: the open one (unbilled), or the twelve monthly cycles before it. */
    public void getBillingCycle(boolean isUnbilledTransaction) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        ArrayList<TransactionCycle> cycles = new ArrayList<>();
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        int count = isUnbilledTransaction ? 1 : 12;
        if (!isUnbilledTransaction) month.add(Calendar.MONTH, -1);
        for (int i = 0; i < count; i++) {
            Calendar end = (Calendar) month.clone();
            end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
            String start = format.format(month.getTime());
            String last = format.format(end.getTime());
            cycles.add(new TransactionCycle(start, last, start + " - " + last));
            month.add(Calendar.MONTH, -1);
        }
        view.onBillingCycleDataSuccess(cycles, false);
    }

    public void viewPaymentHistory(int cardIndex, String fromDate, String toDate) {
        ViewPaymentHistoryRequest request = new ViewPaymentHistoryRequest();
        request.setCardNumber(cardNumber(cardIndex));
        request.setFromDate(fromDate);
        request.setToDate(toDate);
        send(request.toJson(), TAG_PAYMENT_HISTORY, ViewPaymentHistoryResponse.class, "viewPaymentHistory");
    }

    /** Asks for the statement of the account by the given indicator, then its document of the given date. */
    public void latestStatement(String accountNo, String statementType, String date) {
        EStatementRequest request = new EStatementRequest();
        request.setAccountNo(accountNo);
        request.setStatementIndicator(statementType);
        pendingDocumentDate = date;
        send(request.toJson(), TAG_STATEMENT, Object.class, "setStatementPreference");
    }

    private String pendingDocumentDate;

    private void send(String json, int tag, Class<?> type, String service) {
        IConstants.GenericError status = SdkHelper.getInstance().getValidationStatus();
        if (status != IConstants.GenericError.SIM_CONNECTION_VALIDATION_SUCCESSFUL) {
            view.genericError(status);
            return;
        }
        view.showProgress();
        callQueueWrapper(URL, tag, json, type, Request.Priority.HIGH, service.toUpperCase(Locale.US), "1.01.01", true, 30000, IConstants.sdkCode, view);
    }

    @Override
    public void onWebRequestResponse(Object response, int tag, String serviceVersion) {
        super.onWebRequestResponse(response, tag, serviceVersion);
        view.hideProgress();
        switch (tag) {
            case TAG_TRANSACTIONS: {
                GetTransactionsResponse.Body body = ((GetTransactionsResponse) response).getBody();
                // grouped by date, in the order the middleware sent them
                Map<String, ArrayList<GetTransactionsResponse.Transaction>> byDate = new LinkedHashMap<>();
                List<GetTransactionsResponse.Transaction> all = body == null ? new ArrayList<>() : body.getTransactions();
                for (GetTransactionsResponse.Transaction t : all) {
                    byDate.computeIfAbsent(t.getTxnDate() == null ? "" : t.getTxnDate(), k -> new ArrayList<>()).add(t);
                }
                view.onTransactionReceived(byDate, body == null || body.getNextPage() == null ? new DataForNextPage() : body.getNextPage());
                break;
            }
            case TAG_PAYMENT_HISTORY:
                view.onViewPaymentHistorySuccessResponse((ViewPaymentHistoryResponse) response);
                break;
            case TAG_STATEMENT:
                try {
                    ViewDocumentRequest request = new ViewDocumentRequest();
                    JSONArray documents = new JSONArray().put(new JSONObject().put("docIndex", pendingDocumentDate));
                    send(request.toJson(documents), TAG_DOCUMENT, ViewDocumentResponse.class, "viewDocuments");
                } catch (org.json.JSONException e) {
                    view.showError(e.getMessage());
                }
                break;
            case TAG_DOCUMENT:
                view.viewDocsSuccessResponse((ViewDocumentResponse) response);
                break;
        }
    }

    @Override
    public void onError(StatusResponse statusResponse, int tag) {
        super.onError(statusResponse, tag);
        view.hideProgress();
        if (tag == TAG_TRANSACTIONS) {
            view.onTransactionFailure(statusResponse.getDisplayText());
        } else {
            view.showError(statusResponse.getDisplayText());
        }
    }

    @Override
    public void onWebRequestError(String message, int tag) {
        super.onWebRequestError(message, tag);
        view.hideProgress();
        if (tag == TAG_TRANSACTIONS) {
            view.onTransactionFailure(message);
        } else {
            view.showError(message);
        }
    }

    @Override
    public void onSessionExpired(StatusResponse statusResponse, int tag) {
        super.onSessionExpired(statusResponse, tag);
        view.hideProgress();
        view.onSessionExpired(statusResponse.getDisplayText());
    }

    @Override
    public void deliverSSLError(String url, int tag) {
        super.deliverSSLError(url, tag);
        view.hideProgress();
        view.onSSLPinningFailed();
    }
}
