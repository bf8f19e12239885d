/*
 * Shows the stored accounts grouped by kind in a RecyclerView. onCreateView reads the fragment
 * arguments and init sets up the list. loadAccounts then sorts every account from AccountDetailDao
 * into cash, bank, credit card, debit card and wallet groups, drops the cash group, remembers the
 * bank group and hands the rest to setViewData. Reloads happen on resume when the
 * "is_account_api_run" flag is set and on every onToggle call, and with no accounts a snackbar
 * hint appears instead of the list.
 */
package app.account.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.AccountGroupAdapter;

import base.BaseFragment;

import app.callback.LegacyMapListener;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.accounts.activity.AccountActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetailsModel;

import app.database.AccountDetailDao;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui3.BooleanListener;

import loader.AccountLoader;

import app.remoteconfig.PrefsHelper;

import transactions.AccountActionListener;

public class AccountListFragment extends BaseFragment implements AccountActionListener, LegacyMapListener, BooleanListener {
    public RecyclerView recyclerView;
    /**
     * Value of the "bundle_data" argument, or "" when absent, passed unchanged to each
     * AccountGroupAdapter.
     */
    public String bundleData;
    public ArrayList<AccountDetailsModel> groups;
    /**
     * Read from the argument named by R.string.open_add_acc; when true, each setViewData call also
     * opens the empty add form.
     */
    public boolean addOnOpen = false;
    /**
     * Bank group from the most recent load that had one; it is not cleared when a later load finds
     * none.
     */
    public AccountDetailsModel bankGroup;

    @Override
    public final void init(View view) {
        this.recyclerView = view.findViewById(R.id.account_rv);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
    }

    @Override
    public final void onDataReceived(HashMap<String, String> args) {
        // The loader is only constructed, with this fragment as its listener, when the preference
        // flag is set.
        if (PrefsHelper.getFlag(this.getActivity(), "is_account_api_run")) {
            new AccountLoader(this.getActivity(), this);
        }

    }

    @Override
    public final void setViewData() {
        // Called only by loadAccounts after groups is filled; every reload builds a new adapter
        // rather than updating the old one.
        this.recyclerView.setAdapter(new AccountGroupAdapter(this.getActivity(), this.groups, this.bundleData, this));
        if (this.addOnOpen) {
            this.openAccountForm((AccountDetail)null);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an AccountActivity, or this cast throws ClassCastException.
        View view = inflater.inflate(R.layout.fragment_account_list, container, false);
        ((AccountActivity)this.getActivity()).setToolBarTitle(this.getString(R.string.my_accounts_));
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.bundleData = bundle.getString("bundle_data", "");
            this.addOnOpen = bundle.getBoolean(this.getString(R.string.open_add_acc));
        }

        this.init(view);
        this.loadAccounts();
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (PrefsHelper.getFlag(this.getActivity(), "is_account_api_run")) {
            this.loadAccounts();
        }
    }

    /**
     * Rebuilds the groups from the database. Totals are summed as doubles and cast to int once
     * per group: balances 10.6 and 10.6 give 21.
     */
    public final void loadAccounts() {
        AccountDetailDao dao = new AccountDetailDao(this.getActivity());
        ArrayList<AccountDetail> cardList = dao.getAllAccounts();
        ArrayList<AccountDetailsModel> groups = new ArrayList();
        // With no stored accounts no groups are built, so groups stays empty and the snackbar
        // branch runs.
        if (!cardList.isEmpty()) {
            AccountDetailsModel cash = new AccountDetailsModel();
            cash.setAccountType("Cash");
            AccountDetailsModel accounts = new AccountDetailsModel();
            accounts.setAccountType("Bank Account");
            AccountDetailsModel cc = new AccountDetailsModel();
            cc.setAccountType("Credit Cards");
            AccountDetailsModel dc = new AccountDetailsModel();
            dc.setAccountType("Debit Cards");
            AccountDetailsModel wallet = new AccountDetailsModel();
            wallet.setAccountType("Wallets");
            double bankTotal = 0;
            double cashTotal = 0;
            double ccTotal = 0;
            double dcTotal = 0;
            double walletTotal = 0;

            for (AccountDetail account : cardList) {
                // Matching is case-insensitive. An account whose type and card type fit no branch,
                // such as CARDONLY with card type "PREPAID", lands in no group and is not counted.
                if (account.getAccountType().equalsIgnoreCase("CARDONLY") && account.getCardType().equalsIgnoreCase("CC")) {
                    cc.getAccountList().add(account);
                    ccTotal = ccTotal + account.getCurrentBalance();
                } else if (account.getAccountType().equalsIgnoreCase("CARDONLY") && account.getCardType().equalsIgnoreCase("DC")) {
                    dc.getAccountList().add(account);
                    dcTotal = dcTotal + account.getCurrentBalance();
                } else if (account.getAccountType().equalsIgnoreCase("BANKACCOUNT")) {
                    // A bank entry with a masked account number but a full debit card number is listed as a card
                    if (account.getAccountNumber().equalsIgnoreCase("xxxx") && !account.getCardNo().contains("x") && account.getCardType().equalsIgnoreCase("DC")) {
                        // The type is rewritten on the in-memory object, so later readers of this
                        // AccountDetail see CARDONLY.
                        account.setAccountType("CARDONLY");
                        dc.getAccountList().add(account);
                        dcTotal = dcTotal + account.getCurrentBalance();
                    } else {
                        accounts.getAccountList().add(account);
                        bankTotal = bankTotal + account.getCurrentBalance();
                    }
                } else if (account.getAccountType().equalsIgnoreCase("wallet")) {
                    wallet.getAccountList().add(account);
                    walletTotal = walletTotal + account.getCurrentBalance();
                } else if (account.getAccountType().equalsIgnoreCase("Cash")) {
                    cash.getAccountList().add(account);
                    cashTotal = cashTotal + account.getCurrentBalance();
                }
            }

            // Groups are appended in the order Cash, Bank Account, Credit Cards, Debit Cards,
            // Wallets, and only when they hold at least one account.
            if (cash.getAccountList() != null && !cash.getAccountList().isEmpty()) {
                cash.setTotalAmount((int)cashTotal);
                groups.add(cash);
            }

            if (accounts.getAccountList() != null && !accounts.getAccountList().isEmpty()) {
                accounts.setTotalAmount((int)bankTotal);
                groups.add(accounts);
            }

            if (cc.getAccountList() != null && !cc.getAccountList().isEmpty()) {
                cc.setTotalAmount((int)ccTotal);
                groups.add(cc);
            }

            if (dc.getAccountList() != null && !dc.getAccountList().isEmpty()) {
                dc.setTotalAmount((int)dcTotal);
                groups.add(dc);
            }

            if (wallet.getAccountList() != null && !wallet.getAccountList().isEmpty()) {
                wallet.setTotalAmount((int)walletTotal);
                groups.add(wallet);
            }
        }

        this.groups = groups;
        if (this.groups.size() > 0) {
            // Iterating a copy lets the Cash group be removed without a
            // ConcurrentModificationException; the loop stops at the first Bank Account group.
            for (AccountDetailsModel accountGroupModel : new ArrayList<>(this.groups)) {
                if (accountGroupModel.getAccountType() == null) {
                    continue;
                }

                if (accountGroupModel.getAccountType().equalsIgnoreCase("Cash")) {
                    // Cash is dropped after the size check. An owner of only cash accounts gets
                    // groups [Cash], passes the check, and sees an empty adapter rather than the
                    // snackbar.
                    this.groups.remove(accountGroupModel);
                }

                if (accountGroupModel.getAccountType().equalsIgnoreCase("Bank Account")) {
                    this.bankGroup = accountGroupModel;
                    break;
                }
            }

            this.setViewData();
        } else {
            // The RecyclerView serves as the snackbar's anchor view.
            com.google.android.material.snackbar.Snackbar.make(this.recyclerView, this.getString(R.string.add_account_hint), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
        }

    }

    @Override
    public final void onToggle(boolean selected) {
        // The toggled value is ignored; any toggle triggers a full reload.
        this.loadAccounts();
    }

    public final void openAccountForm(AccountDetail account) {
        Bundle bundle = new Bundle();
        // A non-null account selects edit mode and is stored as a Parcelable under the key named
        // by R.string.mode_data; null selects new mode.
        if (account != null) {
            bundle.putString("mode", this.getString(R.string.mode_edit));
            bundle.putParcelable(this.getString(R.string.mode_data), account);
        } else {
            bundle.putString("mode", this.getString(R.string.mode_new));
        }

    }
}
