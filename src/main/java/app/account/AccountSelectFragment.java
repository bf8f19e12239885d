/*
 * Lists the host activity's accounts and reports the tapped one. onCreateView takes the account
 * model from the host, which must be an AddAccountActivity, and builds the adapter with this
 * fragment as its index listener. When a row is tapped, the adapter calls onViewIndex, which
 * builds a map of the saved user id and that account's id, hands it to dialogCallback and closes
 * the dialog. onViewIndex relies on accountModel, so onCreateView must have run first.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ViewIndexListener;
import app.remoteconfig.PrefsHelper;
import app.accounts.AccountChildAdapter;
import app.dialog.FullWidthDialogFragment;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.accounts.activity.AddAccountActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetailsModel;

import java.util.HashMap;

/**
 * {@link FullWidthDialogFragment} to select a bank account from a list.
 */
public class AccountSelectFragment extends FullWidthDialogFragment implements ViewIndexListener {

    /**
     * model to parse accounts details.
     */
    public AccountDetailsModel accountModel;

    /**
     * recycler view to show accounts.
     */
    public RecyclerView recyclerView;

    /**
     * account parameters sent to the registered listener.
     */
    public HashMap<String, String> accountParams;

    /**
     * account selected by user from recycler view.
     */
    public AccountDetail selectedAccount;

    @Override
    public final void onViewIndex(View v, int index) {
        // The index is used as a position in getAccountList(), so it must come from a list in the
        // same order as the one the adapter was given.
        selectedAccount = accountModel.getAccountList().get(index);

        // A new map is made on each selection, so a map already handed to the callback is never
        // changed afterwards.
        accountParams = new HashMap<>();

        accountParams.put("userId", PrefsHelper.getStringPref(getActivity(), "user_id"));
        accountParams.put("bankAccountId", selectedAccount.getAccountId());

        // The callback runs before dismiss, while the fragment is still attached.
        dialogCallback.onDataReceived(accountParams);
        dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle("Select Bank Account");
        View view = inflater.inflate(R.layout.fragment_account_list_select, container, false);

        // This cast throws if the dialog is shown from any activity other than AddAccountActivity.
        accountModel = ((AddAccountActivity) getActivity()).accountDetails;

        recyclerView = view.findViewById(R.id.accounts_child_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing this as the listener is what routes row taps back to onViewIndex.
        AccountChildAdapter adapter = new AccountChildAdapter(this.getActivity(), accountModel, this);
        recyclerView.setAdapter(adapter);
        return view;
    }
}
