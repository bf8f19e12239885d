/*
 * Shows one account's header (name, masked number, balance, last update, logo), its transactions
 * grouped by calendar month in a list, and a floating menu that opens the transaction screen for a
 * spend, deposit or withdrawal on this account. onCreate reads the account from the arguments and
 * opens the bank detail store. When that store's table has no rows, onCreate also requests bank
 * contacts, and onSuccess writes the returned rows into the table. onCreateView runs init, which
 * fills the header, wires the menu and builds the month groups, and onResume rebuilds the groups
 * when a preference flag is set. The bank detail row found in init is what the SMS icon later
 * hands to a dialog.
 */
package app.account.editor;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.BankSmsFragment;
import app.accounts.MonthlyDataAdapter;
import base.BaseFragment;
import app.database.BanksDetailDao;
import app.remoteconfig.PrefsHelper;
import ui.helpers.DrawableUtils;
import util.DateUtils;

import com.github.clans.fab.FloatingActionMenu;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.paisatracker.accounts.activity.AccountDetailActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;
import com.jalsania.paisatrackr.paisatracker.accounts.model.BankModel;
import com.jalsania.paisatrackr.paisatracker.accounts.model.BankResponseModel;
import com.jalsania.paisatrackr.paisatracker.accounts.model.MonthlyDataModel;
import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AccountDetailFragment extends BaseFragment implements View.OnClickListener, NetworkCallContext<Object> {
    /**
     * Loaded fresh for the account on each grouping. The grouping removes entries as it assigns
     * them to months, so afterwards this holds only what no month claimed.
     */
    public ArrayList<TransactionModel.TransactionData> transactions;
    public AccountDetail account;
    public RecyclerView transactionsList;
    /**
     * Raw list of MonthlyDataModel groups, newest month first, handed to the adapter in
     * setViewData.
     */
    public ArrayList monthlyData;
    public RelativeLayout emptyLayout;
    public FloatingActionMenu actionMenu;
    public FrameLayout menuOverlay;
    public BanksDetailDao bankDbHelper;
    /**
     * Set in init only for bank accounts and credit cards that have a matching stored row; onClick
     * passes it to the SMS dialog.
     */
    public BankModel bankInfo;

    @Override
    public final void init(View view) {
        AppCompatTextView accountName = view.findViewById(R.id.gen_account_title);
        AppCompatTextView accountType = view.findViewById(R.id.gen_account_sub_title);
        AppCompatTextView isCc = view.findViewById(R.id.gen_cc_tag);
        if (account.getAccountType().equalsIgnoreCase("Cash")) {
            accountName.setText("Cash");
            accountType.setText(R.string.primary_account);
        } else
            accountName.setText(account.getMerchantString());
        String secAccountInfo = account.getAccountNumber();
        // Bank accounts show the masked account number and wallets hide the subtitle. Every other
        // type, Cash included, switches to the card number and shows it masked only when it is
        // present.
        if (account.getAccountType().equalsIgnoreCase("BANKACCOUNT")) {
            accountType.setText(String.format("%s %s", getString(R.string.a_text), DateUtils.maskNumber(secAccountInfo)));
        } else if (account.getAccountType().equalsIgnoreCase("wallet")) {
            accountType.setVisibility(View.GONE);
        } else {
            secAccountInfo = account.getCardNo();
            if (secAccountInfo != null) {
                accountType.setText(String.format("%s %s", getString(R.string.acc_number), DateUtils.maskNumber(secAccountInfo)));
            }
        }

        // The credit tag appears only for card-only accounts whose card type is "cc".
        if (account.getAccountType().equalsIgnoreCase("CARDONLY")) {
            if (account.getCardType().equalsIgnoreCase("cc"))
                isCc.setVisibility(View.VISIBLE);
        }

        AppCompatTextView amount = view.findViewById(R.id.transactions_Total);
        // The balance goes through its string form into a BigDecimal before formatting, prefixed
        // by the rs string resource.
        amount.setText(String.format("%s %s", getString(R.string.rs), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(account.getCurrentBalance() + ""))));

        AppCompatTextView lastUpdatedDate = view.findViewById(R.id.transactions_Date);
        if (account.getUpdatedOn() != null) {
            // The update time is stored as year/month/day with time of day and is shown as the
            // full month name and year only.
            String date = DateUtils.convertDate(account.getUpdatedOn(), "yyyy/MM/dd HH:mm:ss", "MMMM, yyyy");
            lastUpdatedDate.setText(date);
        }
        AppCompatImageView logo = view.findViewById(R.id.transactions_Logo);
        if (account.getAccountType().equalsIgnoreCase("Cash")) {
            logo.setImageDrawable(DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.ic_acc_del_white));
        } else {
            // Non-cash logos load by asset path through Glide, with the unknown-bank drawable both
            // while loading and on failure.
            com.bumptech.glide.Glide.with(getActivity()).load("https://api.example/" + account.getAssetPath())
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_unknown_bank).error(R.drawable.ic_unknown_bank))
                    .into(logo);
        }

        emptyLayout = view.findViewById(R.id.empty_relativelayout);
        TextView emptyText = view.findViewById(R.id.emptyListText);
        emptyText.setText(getString(R.string.no_transaction_available));
        transactionsList = view.findViewById(R.id.transactions_list);
        transactionsList.setLayoutManager(new LinearLayoutManager(getActivity()));

        actionMenu = view.findViewById(R.id.btn_add_transaction);
        // Touching outside the menu closes it. The overlay is shown only while the menu is open,
        // and a tap on it also closes the menu, through onClick.
        actionMenu.setClosedOnTouchOutside(true);
        menuOverlay = view.findViewById(R.id.overlay);
        menuOverlay.setOnClickListener(this);
        actionMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public final void onMenuToggle(boolean opened) {
                if (opened) {
                    menuOverlay.setVisibility(View.VISIBLE);
                } else {
                    menuOverlay.setVisibility(View.GONE);
                }

            }
        });
        view.findViewById(R.id.btn_spend).setOnClickListener(this);
        view.findViewById(R.id.btn_deposit).setOnClickListener(this);
        // Wallets get no withdrawal button, so onClick never sees that id for them.
        if (account.getAccountType().equalsIgnoreCase("wallet"))
            view.findViewById(R.id.btn_withdrawal).setVisibility(View.GONE);
        else
            view.findViewById(R.id.btn_withdrawal).setOnClickListener(this);
        groupTransactionsByMonth();
        ImageView smsDiscovery = view.findViewById(R.id.smsDiscovery);
        smsDiscovery.setOnClickListener(this);
        // The SMS icon becomes visible only when the stored bank row has a number or SMS contact
        // to query. Bank accounts use the balance fields and credit cards use the card balance
        // fields.
        if (account.getAccountType().equalsIgnoreCase("BANKACCOUNT")) {
            bankInfo = bankDbHelper.findBankDetails(account.getMerchantId(), "BALANCE");
            if (bankInfo != null && (bankInfo.balance_enquiry_number != null || bankInfo.primary_sms_contact != null))
                smsDiscovery.setVisibility(View.VISIBLE);
        } else if (account.getCardType() != null && account.getCardType().equalsIgnoreCase(getString(R.string.credit_card))) {
            bankInfo = bankDbHelper.findBankDetails(account.getMerchantId(), "CC_BALANCE");
            if (bankInfo != null && (bankInfo.cc_bal_enquiry_number != null || bankInfo.cc_primary_sms_contact != null))
                smsDiscovery.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Groups this account's transactions by month, one pass per month, walking backwards from the
     * current month. Each pass scans the remaining transactions and moves those whose created date
     * formats to the pass's "MMyyyy" key into a new group. It also flags whether any remaining one
     * is dated before the pass's month. The loop goes on while transactions remain or the last
     * pass flagged an older one. Empty groups are dropped, and then either the list or the empty
     * layout is shown.
     */
    public final void groupTransactionsByMonth() {
        transactions = BaseApplication.getHelper(getActivity()).getTransactionsByColumn("accountId", account.getAccountId());
        String checkDate;
        if (transactions != null && transactions.size() > 0) {
            // This is the same list object as transactions, so list.size() in the loop condition
            // shrinks as entries are removed.
            ArrayList<TransactionModel.TransactionData> list = transactions;
            // Holds the 1-based month, not a week; it is decremented once per pass.
            int weekOfMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // The key is the two-digit month followed by the year, matching the "MMyyyy" format
            // below; month 3 gives "03" plus the year, and month 11 gives "11" plus the year.
            checkDate = weekOfMonth < 10 ? "0" + weekOfMonth + year : weekOfMonth + "" + year;
            monthlyData = new ArrayList<>();
            // Each pass collects one month, walking backwards from the current month.
            boolean older = true;
            for (int i = 0; i < list.size() || older; i++) {
                older = false;
                MonthlyDataModel monthData = new MonthlyDataModel();
                for (int j = 0; j < transactions.size(); j++) {
                    String tDate = transactions.get(j).getCreatedOn();
                    String monthYear = "0";
                    try {
                        // Null, empty or "None" dates, and dates that fail to parse, keep the key
                        // "0", which never matches a month and never counts as older.
                        if (tDate != null && !tDate.isEmpty() && !tDate.equalsIgnoreCase("None")) {
                            // The parse pattern is detected from the string itself, with
                            // year/month/day and time of day as the default. The date is then
                            // reformatted with an English locale so the key is digits only.
                            SimpleDateFormat dateFormat = new SimpleDateFormat(DateUtils.detectDateFormat(tDate, "yyyy/MM/dd HH:mm:ss"), Locale.getDefault());
                            Date date = dateFormat.parse(tDate);
                            dateFormat = new SimpleDateFormat("MMyyyy", Locale.ENGLISH);
                            monthYear = dateFormat.format(date);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (monthYear.equalsIgnoreCase(checkDate)) {
                        monthData.getMonthDatas().add(transactions.get(j));
                        // Removing at j shifts the next entry into j, so j is stepped back to
                        // avoid skipping it.
                        transactions.remove(j);
                        j--;
                    } else if (!monthYear.equals("0") && Integer.parseInt(monthYear.substring(2)) * 12 + Integer.parseInt(monthYear.substring(0, 2)) < year * 12 + weekOfMonth) {
                        older = true;
                    }
                }

                // When exactly one transaction is left after the scan, it joins this pass's group
                // whatever its date.
                if (transactions.size() == 1) {
                    monthData.getMonthDatas().add(transactions.get(0));
                    transactions.remove(0);
                }
                if (monthData.getMonthDatas().size() > 0)
                    monthlyData.add(monthData);
                // Steps to the previous month, wrapping month 1 to month 12 of the year before.
                weekOfMonth--;
                if (weekOfMonth == 0) {
                    weekOfMonth = 12;
                    --year;
                }
                checkDate = weekOfMonth < 10 ? "0" + weekOfMonth + year : weekOfMonth + "" + year;
            }
            if (monthlyData.size() > 0) {
                transactionsList.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                // Only reached with at least one group, so the adapter never gets an empty list
                // from here.
                setViewData();
            } else {
                transactionsList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            transactionsList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean onBackPressed() {
        if (actionMenu.isOpened()) {
            actionMenu.close(true);
            return false;
        }
        return true;
    }

    @Override
    public final void onClick(View v) {
        // This default intent is replaced in each of the three launching branches.
        Intent intent = new Intent(getActivity(), TransactionActivity.class);
        intent.putExtra("mode", "new_transaction");
        // Spend, deposit and withdrawal differ only in the transaction type extra; each closes the
        // menu first and passes this account's id.
        if (v.getId() == R.id.btn_spend) {
            actionMenu.close(true);
            intent = new Intent(getActivity(), TransactionActivity.class);
            intent.putExtra("mode", "new_transaction");
            intent.putExtra(getString(R.string.transaction_extra), getString(R.string.transaction_type_spend));
            intent.putExtra(getString(R.string.accountId_extra), account.getAccountId());
            startActivity(intent);
        } else if (v.getId() == R.id.btn_deposit) {
            actionMenu.close(true);
            intent = new Intent(getActivity(), TransactionActivity.class);
            intent.putExtra("mode", "new_transaction");
            intent.putExtra(getString(R.string.transaction_extra), getString(R.string.transaction_type_deposit));
            intent.putExtra(getString(R.string.accountId_extra), account.getAccountId());
            startActivity(intent);
        } else if (v.getId() == R.id.btn_withdrawal) {
            actionMenu.close(true);
            intent = new Intent(getActivity(), TransactionActivity.class);
            intent.putExtra("mode", "new_transaction");
            intent.putExtra(getString(R.string.transaction_extra), getString(R.string.transaction_type_withdrawal));
            intent.putExtra(getString(R.string.accountId_extra), account.getAccountId());
            startActivity(intent);
        } else if (v.getId() == R.id.overlay) {
            if (actionMenu.isOpened())
                actionMenu.close(true);
        } else if (v.getId() == R.id.smsDiscovery) {
            // Casts the host to AccountDetailActivity. The dialog is stored on that activity and
            // receives bankInfo under "bundle_data".
            AccountDetailActivity parent = ((AccountDetailActivity) getActivity());
            parent.smsPresenter = new BankSmsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("bundle_data", bankInfo);
            parent.smsPresenter.setArguments(bundle);
            parent.smsPresenter.show(parent.getSupportFragmentManager(), BankSmsFragment.class.getSimpleName());
        }

    }

    /**
     * The account must be in the arguments under the account detail key before init runs. The
     * count of stored bank rows decides the network request: only an empty table triggers a
     * contacts fetch, whose result arrives in onSuccess.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        account = getArguments().getParcelable(getString(R.string.account_detail_extra));
        bankDbHelper = new BanksDetailDao(getContext());
        Cursor cursor = bankDbHelper.db.rawQuery("SELECT count(*) FROM banksDetail", null);
        cursor.moveToFirst();
        // Fetch the bank contacts only while the local table is still empty.
        if (cursor.getInt(0) <= 0) {
            BaseNetworkRequest bankNetworkRequest = new BaseNetworkRequest(getActivity(),
                    "/bank.getBanksContact", this, null,
                    BaseFragment.getFlagMap(), null,
                    BankResponseModel.class);
            BaseApplication.getApiClient().execute(bankNetworkRequest, "https://api.example/");
        }
        cursor.close();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.standard_account_layout, container,
                false);

        // By the time this returns, init has already grouped the transactions and bound the list.
        // The next line gives the field a new empty list, while the adapter keeps the list it was
        // given.
        init(rootView);
        monthlyData = new ArrayList<>();
        ((AccountDetailActivity) getActivity()).setToolBarTitle(getString(R.string.account_details));
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Regrouping reloads transactions from the database only when this preference flag is set.
        if (PrefsHelper.getFlag(getActivity(), "is_transaction_api_call"))
            groupTransactionsByMonth();
    }

    @Override
    public final void onSuccess(Object response, String endPoint) {
        // Only the bank contacts endpoint is handled; responses for other endpoints are ignored.
        if (endPoint.equalsIgnoreCase("/bank.getBanksContact")) {
            BankResponseModel bankResponseModel = (BankResponseModel) response;
            if (bankResponseModel != null) {
                if (bankResponseModel.banksContact != null && !bankResponseModel.banksContact.isEmpty()) {
                    // One ContentValues is reused for every row and cleared after each insert, so
                    // each row starts from an empty set.
                    ContentValues values = new ContentValues();
                    for (BankModel bank : bankResponseModel.banksContact) {
                        values.put("bank_id", bank.bankMerchantId);
                        values.put("bank_name", bank.bankName);
                        values.put("sms_template", bank.message_syntax);
                        values.put("primary_sms_contact", bank.primary_sms_contact);
                        values.put("secondary_sms_contact", bank.secondary_sms_contact);
                        // Some response fields go to differently named columns:
                        // balance_enquiry_number goes to primary_call_contact, and
                        // cc_primary_sms_contact goes to cc_sms_contact.
                        values.put("primary_call_contact", bank.balance_enquiry_number);
                        values.put("primary_sms_contact_short", bank.primary_sms_contact_short);
                        values.put("secondary_sms_contact_short", bank.secondary_sms_contact_short);
                        values.put("cc_bal_enquiry_number", bank.cc_bal_enquiry_number);
                        values.put("cc_sms_contact", bank.cc_primary_sms_contact);
                        values.put("cc_sms_short", bank.cc_primary_sms_contact_short);
                        values.put("description", bank.description);
                        values.put("bank_code", bank.bank_code);
                        values.put("contact_number", bank.primary_contact_number);
                        values.put("alt_contact_number", bank.alt_contact_number);
                        values.put("operation_type", bank.type);
                        values.put("active", Integer.valueOf(bank.active));
                        bankDbHelper.db.insert("banksDetail", null, values);
                        values.clear();
                    }
                }
            } else {
                // Reached only when the model is null, so the fallback string resource is what is
                // shown.
                com.google.android.material.snackbar.Snackbar.make(transactionsList, (bankResponseModel != null) ? bankResponseModel.message : getString(R.string.filterFailedMessage), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onResponseError(Object response, String endPoint) {
        // Both error callbacks show the response's text in a long snackbar anchored on the
        // transaction list.
        com.google.android.material.snackbar.Snackbar.make(transactionsList, response.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    @Override
    public final void onError(Object response, String endPoint) {
        com.google.android.material.snackbar.Snackbar.make(transactionsList, response.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final void setViewData() {
        transactionsList.setAdapter(new MonthlyDataAdapter(getActivity(),
                monthlyData, account.getAccountType()));
    }
}
