package loader;

import android.app.Activity;
import android.content.Context;

import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountListModel;

import java.util.HashMap;

import app.dao.MoneyTrackerDbHelper;
import app.database.AccountDetailDao;
import app.remoteconfig.PrefsHelper;
import app.ui3.BooleanListener;

/**
 * Loads the user's accounts from the server (/account.listUserAccounts/) into the accountDetail
 * table, then tells the listener: onToggle(true) once stored, onToggle(false) when the call failed.
 */
public final class AccountLoader implements NetworkCallContext<Object> {
    private final Context context;
    private final BooleanListener listener;

    public AccountLoader(Context context, BooleanListener listener) {
        this.context = context;
        this.listener = listener;
        HashMap<String, String> query = new HashMap<>();
        query.put("userId", PrefsHelper.getUserId(context));
        HashMap<String, String> flags = new HashMap<>();
        flags.put("show_progress", context instanceof Activity ? "true" : "false");
        BaseApplication.getApiClient().addToRequestQueue(new BaseNetworkRequest(context, "/account.listUserAccounts/", this,
                null, flags, query, AccountListModel.class), "https://api.example/");
    }

    @Override
    public void onSuccess(Object response, String requestType) {
        AccountListModel accounts = (AccountListModel) response;
        if (accounts != null && accounts.getAccountData() != null) {
            MoneyTrackerDbHelper.getInstance(context).getWritableDatabase().execSQL("DELETE FROM accountDetail");
            new AccountDetailDao(context).insertAccounts(accounts.getAccountData());
            PrefsHelper.putFlag(context, "is_account_api_run", true);
        }
        listener.onToggle(true);
    }

    @Override
    public void onError(Object o, String requestType) {
        listener.onToggle(false);
    }

    @Override
    public void onResponseError(Object o, String requestType) {
        listener.onToggle(false);
    }
}
