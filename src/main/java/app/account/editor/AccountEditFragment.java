/*
 * Runs one screen that either adds a bank or card account or edits an existing one, depending on
 * the "mode", "bundle_data" and edit-object arguments read in onCreateView. Creating the view
 * queues a bank-list request and builds the form through init; when the list arrives, onSuccess
 * fills the bank autocomplete and calls setViewData, which prefills the fields in edit mode and
 * wires the link switch. The save menu item, the link controls and the card dialogs (whose results
 * come back through onDataReceived) each build a parameter map and queue an add, update, link or
 * delink request. Every network result returns to onSuccess, keyed by the endpoint path string,
 * where local accountDetail rows are updated or deleted before the activity finishes.
 */
package app.account.editor;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.account.AccountSelectFragment;
import app.account.CardTypeFragment;
import app.dao.MoneyTrackerDbHelper;
import app.database.AccountDetailDao;
import app.remoteconfig.PrefsHelper;

import app.callback.LegacyMapListener;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.base.ui.CustomAutoCompleteEditText;
import com.jalsania.paisatrackr.base.ui.CustomEditText;
import com.jalsania.paisatrackr.paisatracker.accounts.activity.AddAccountActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetailsModel;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountModel;
import com.jalsania.paisatrackr.paisatracker.accounts.model.BankDetailModel;

import base.BaseFragment;
import util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The fragment registers itself as the click, spinner, autocomplete, network and dialog callback,
 * so every user action, response and dialog result arrives at this one object and works through
 * the shared fields below; the raw banks list is why unchecked warnings are suppressed.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class AccountEditFragment extends BaseFragment implements CustomAutoCompleteEditText.OnItemClickCallback,
        AdapterView.OnItemSelectedListener, View.OnClickListener, NetworkCallContext, LegacyMapListener {

    public static final int DEFAULT_INDEX = 0;
    // balanceEdit, limitEdit and creditLimitEdit take decimal numbers capped at length 11 in init;
    // limitEdit holds the minimum balance for bank accounts and debit cards but the cash limit for
    // credit cards.
    public CustomEditText nickNameEdit, numberEdit, balanceEdit, limitEdit, creditLimitEdit;
    public CustomAutoCompleteEditText bankNameEdit;
    // Set when a bank is picked from the list, or from the stored account in edit mode; merchantId
    // is cleared by nothing, and both validators reject an empty merchantId.
    public String merchantName = "";
    public String merchantId = "";
    // Holds the "mode" argument; a case-insensitive match with the edit string resource means edit
    // mode, and any other value is handled as adding.
    public String mode = "";
    // Replaced with a new map on every menu action and every dialog result, so no parameters carry
    // over between requests.
    public HashMap<String, String> requestMap;
    public CardView cardView;
    public View containerView;
    // Set to true once the debit-card link path in setViewData has run, after which onDataReceived
    // sends a link request instead of an update.
    public boolean linkingCard = false;
    // Starts true and becomes the inverse of the edit checkbox; it is sent as isInactive "0" or
    // "1", and false makes a successful update delete the local row.
    public boolean isActive = true;
    // Copied from the stored account only when a bank account is prefilled in edit mode, and
    // handed to the card dialog as its arguments; otherwise both stay null.
    public String cardNumber;
    public String cardIssuer;
    // Raw list of BankDetailModel.Banks filled from the bank-list response; it stays null until
    // that response arrives.
    public ArrayList banks;
    public AccountDetail accountDetail;
    public AppCompatSpinner cardTypeSpinner;
    public AppCompatCheckBox linkCheckBox;
    public SwitchCompat linkSwitch;
    public LinearLayout spinnerLayout;
    public LinearLayout switchLayout;
    public LinearLayout cardTypeLayout;
    // Read from the "bundle_data" argument; true builds the card form instead of the bank form
    // when adding.
    public boolean hasBundleData;
    public AppCompatTextView statusText;
    public AppCompatTextView editLabel;
    public LinearLayout editLayout;
    public AppCompatTextView cardNoText;
    // Built fresh for each card submission in onOptionsItemSelected and submitCardOnlyAccount.
    public HashMap<String, String> requestParams;

    // Only the add-link button reacts: with the link checkbox ticked it opens the card dialog,
    // otherwise a snackbar asks the user to link the card.
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_link) {
            if (linkCheckBox.isChecked()) {
                openCardDetailsDialog();
            } else {
                com.google.android.material.snackbar.Snackbar.make(numberEdit, (getString(R.string.please_link_card)), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }
    }

    // Looks up every view, sets input types, lengths and hints, and then lays the form out for
    // adding either a bank account or, when hasBundleData is true, a card with the card-type
    // spinner; onCreateView calls it only after hasBundleData has been read. The edit-mode values
    // and locks are applied later by setViewData, which changes many of the hints set here.
    @Override
    public void init(View view) {
        LinearLayout linkCardLayout = view.findViewById(R.id.link_layout);
        cardView = view.findViewById(R.id.base_card_view);
        linkCheckBox = linkCardLayout.findViewById(R.id.checkbox_link);
        cardNoText = view.findViewById(R.id.card_no);
        View plus = linkCardLayout.findViewById(R.id.add_link);
        plus.setOnClickListener(this);
        spinnerLayout = view.findViewById(R.id.spinner_layout);
        switchLayout = view.findViewById(R.id.switch_layout);
        switchLayout.setVisibility(View.GONE);
        linkSwitch = switchLayout.findViewById(R.id.checkbox);
        statusText = switchLayout.findViewById(R.id.card_status);
        cardTypeLayout = view.findViewById(R.id.spinner_card_type);
        editLayout = view.findViewById(R.id.edit_layout);
        editLayout.setVisibility(View.GONE);
        AppCompatCheckBox editSwitch = editLayout.findViewById(R.id.checkbox);
        editLabel = editLayout.findViewById(R.id.card_status);
        // Ticking the edit checkbox marks the account inactive, so a later save sends isInactive
        // "1".
        editSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AccountEditFragment.this.isActive = !isChecked;
            }
        });
        bankNameEdit = view.findViewById(R.id.bank_name);

        cardTypeSpinner = view.findViewById(R.id.card_type);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, getResources()
                .getStringArray(R.array.account_type));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nickNameEdit = view.findViewById(R.id.nick_name_edit);
        // Validation rejects fewer than 4 characters in numberEdit, so the number field needs at
        // least four digits.
        nickNameEdit.configure("", "", InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        nickNameEdit.setLength(15);
        numberEdit = view.findViewById(R.id.edit_details);
        numberEdit.configure("", "", InputType.TYPE_CLASS_NUMBER);
        numberEdit.setLength(4);
        balanceEdit = view.findViewById(R.id.edit_balance);
        balanceEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        balanceEdit.setDecimalCalculationRequired(true);
        balanceEdit.setLineViewVisibility(false);
        balanceEdit.setLength(11);
        creditLimitEdit = view.findViewById(R.id.edit_credit_limit);
        creditLimitEdit.setDecimalCalculationRequired(true);
        creditLimitEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        creditLimitEdit.setLineViewVisibility(false);
        creditLimitEdit.setLength(11);
        limitEdit = view.findViewById(R.id.edit_limit);
        limitEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        limitEdit.setDecimalCalculationRequired(true);
        limitEdit.setLineViewVisibility(false);
        limitEdit.setLength(11);
        // The bank list starts empty and is filled when the bank-list response arrives in
        // onSuccess.
        bankNameEdit.setHintAndItems(getString(R.string.hint_bank_name), new ArrayList<>());
        bankNameEdit.setOnItemSelectedListener(this);
        containerView = view.findViewById(R.id.container);

        // Add-bank form: the card-type spinner layout is hidden and the hints ask for nickname,
        // account number, balance and lowest balance.
        if (!hasBundleData) {
            ((AddAccountActivity) getActivity()).setToolBarTitle(getString(R.string.hint_bank_account));

            spinnerLayout.setVisibility(View.GONE);
            nickNameEdit.setHintText(getResources().getString(R.string.hint_nickname));
            bankNameEdit.setHintAndItems(getString(R.string.hint_bank_name), new ArrayList<>());
            numberEdit.configure(getResources().getString(R.string.hint_acct_no),
                    "", InputType.TYPE_CLASS_NUMBER);
            balanceEdit.setHintText(getString(R.string.hint_balance_amount));
            limitEdit.setHintText(getString(R.string.hint_lowest_balance));
            switchLayout.setVisibility(View.GONE);
            statusText.setText(getString(R.string.link_card_dashboard));
        } else {
            ((AddAccountActivity) getActivity()).setToolBarTitle(getString(R.string.hint_card));

            // Card form: the spinner gets the cardtype array and this fragment as its listener,
            // and the balance field is labelled as the outstanding balance.
            spinnerLayout.setVisibility(View.VISIBLE);
            nickNameEdit.setHintText(getResources().getString(R.string.hint_double_nickname));
            cardTypeSpinner.setOnItemSelectedListener(this);
            ArrayAdapter<String> cardadapter = new ArrayAdapter<>(getActivity()
                    , android.R.layout.simple_spinner_item,
                    getResources().getStringArray(R.array.cardtype));
            cardadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cardTypeSpinner.setAdapter(cardadapter);
            numberEdit.configure(getString(R.string.card_number), "", InputType.TYPE_CLASS_NUMBER);
            balanceEdit.setHintText(getString(R.string.currentoutstanding_balance));
            limitEdit.setHintText(getString(R.string.hint_card_lowest_balance));
            creditLimitEdit.setHintText(getString(R.string.hint_credit_limit));
            switchLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // findItem returns null when no item with this id is in the menu, so this relies on
        // action_save already having been added to it.
        menu.findItem(R.id.action_save).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_account, container, false);
        // The bank list is requested before the arguments are read; its response arrives later in
        // onSuccess under the id "/merchant.listBanks" and is what starts setViewData.
        BaseNetworkRequest listbank = new BaseNetworkRequest<>(getActivity(), "/merchant.listBanks", this,
                null, getFlagMap(), null, BankDetailModel.class);
        BaseApplication.getApiClient().addToRequestQueue(listbank, "https://tracker.example/");
        Bundle bundle = getArguments();
        // getArguments is used without a null check, so the fragment expects to be created with an
        // arguments bundle.
        mode = bundle.getString("mode");
        if (null != mode && mode.equalsIgnoreCase(getString(R.string.edit))) {
            // The stored account is read only in edit mode; when adding, accountDetail stays null.
            accountDetail = bundle.getParcelable(getString(R.string.edit_object));
        }
        hasBundleData = bundle.getBoolean("bundle_data", false);

        // init must run after hasBundleData is set, because it picks the bank or card layout from
        // that flag.
        init(view);
        return view;
    }

    // Matches the typed bank name against the loaded list, ignoring case, and takes the id of the
    // match; with no match, merchantId keeps its earlier value. For example, typing "abc bank"
    // when the list holds "ABC Bank" with id "12" sets merchantId to "12".
    @Override
    public void onItemClicked(View itemView, AdapterView<?> parentView,
            View clickedView, int position, long id) {
        merchantName = bankNameEdit.getText().toString();
        for (BankDetailModel.Banks bank : (ArrayList<BankDetailModel.Banks>) banks) {
            if (merchantName.equalsIgnoreCase(bank.getName())) {
                merchantId = bank.getId();
                // For these two names the card-type spinner is also moved, to the index that a
                // binary search of the cardtype array returns for the fixed label.
                if (merchantName.equalsIgnoreCase("American Express") ||
                        merchantName.equalsIgnoreCase("Amex")) {
                    int i = Arrays.binarySearch(
                            getResources().getStringArray(R.array.cardtype), "Amex");

                    cardTypeSpinner.setSelection(i);
                }
            }
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the card-type spinner is handled here.
        AppCompatSpinner spinner = (AppCompatSpinner) parent;
        if (spinner == cardTypeSpinner) {
            spinner.getItemAtPosition(position).toString();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    // Handles save: edit mode branches on the stored account type, bank accounts going through
    // validateBankFields and submitAccount, credit cards through submitCardOnlyAccount, and other
    // card types through an inline update. Add mode goes to the card or bank path by
    // hasBundleData. For example, editing a CARDONLY debit card copies nickname, minimum balance
    // and current balance into accountDetail, validates, and queues "/account/update" with the
    // minimum-balance parameter.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        requestMap = new HashMap<>();
        if (item.getItemId() == R.id.action_save) {
            if (mode.equalsIgnoreCase(getString(R.string.edit))) {
                if (accountDetail.getAccountType() != null) {
                    // When bank validation fails, the CARDONLY branch does not match either, so
                    // nothing is sent and the field error stays on screen.
                    if (accountDetail.getAccountType().equalsIgnoreCase("BANKACCOUNT") && validateBankFields()) {
                        accountDetail.setNickName(nickNameEdit.getText());
                        accountDetail.setMinimumBalance(limitEdit.getText());
                        accountDetail.setCurrentBalance(balanceEdit.getText());
                        submitAccount(requestMap);

                    } else if (accountDetail.getAccountType().equalsIgnoreCase("CARDONLY")) {
                        // Credit cards keep their cash limit in limitEdit and their credit limit
                        // in creditLimitEdit, and no balance is copied into accountDetail here.
                        if (accountDetail.getCardType().equalsIgnoreCase(getString(R.string.credit_card))) {
                            accountDetail.setNickName(nickNameEdit.getText());
                            accountDetail.setCashLimit(limitEdit.getText());
                            accountDetail.setCreditLimit(creditLimitEdit.getText());
                            submitCardOnlyAccount();
                        } else {
                            // The fields are copied into accountDetail before validation, so the
                            // in-memory object changes even when the request is not sent.
                            accountDetail.setMinimumBalance(limitEdit.getText());
                            accountDetail.setCurrentBalance(balanceEdit.getText());
                            accountDetail.setNickName(nickNameEdit.getText());
                            if (validateCardFields()) {
                                requestParams = new HashMap<>();
                                requestParams.put("nickName", nickNameEdit.getText());

                                requestParams.put("currentBalance", balanceEdit.getText());
                                requestParams.put("userId", PrefsHelper.getStringPref(getActivity(), "user_id"));

                                requestParams.put(getString(R.string.param_minbalance), limitEdit.getText());
                                if (mode.equalsIgnoreCase(getString(R.string.edit))) {
                                    requestParams.put("isInactive", isActive ? "0" : "1");
                                    requestParams.put("accountId", accountDetail.getAccountId());
                                    BaseNetworkRequest update = new BaseNetworkRequest<>(getActivity(),
                                            "/account/update", this, requestParams,
                                            getFlagMap(), null, AccountModel.class);
                                    BaseApplication.getApiClient().addToRequestQueue(update, "https://tracker.example/");
                                }
                            }
                        }
                    }
                }
            } else {
                // Adding: a card form goes through submitCardOnlyAccount, which validates itself;
                // a bank form is validated here before submitAccount.
                if (hasBundleData) {
                    submitCardOnlyAccount();
                } else {
                    if (validateBankFields()) {
                        submitAccount(requestMap);
                    }

                }


            }

        }
        // The superclass result is returned whether or not save was handled here.
        return super.onOptionsItemSelected(item);
    }

    // Checks the fields in a fixed order and stops at the first failure, setting an error on that
    // field only. For example, a bank name typed but not picked from the list leaves merchantId
    // empty, so the error lands on the bank name even when the number is also blank.
    public boolean validateBankFields() {
        if (TextUtils.isEmpty(bankNameEdit.getText().toString())) {
            bankNameEdit.setError(getString(R.string.hint_bank_name));
            return false;
        } else if (TextUtils.isEmpty(merchantId)) {
            bankNameEdit.setError(getString(R.string.hint_bank_name));
            return false;
        } else if (TextUtils.isEmpty(numberEdit.getText())) {
            numberEdit.setError(getString(R.string.hint_acct_no));
            return false;
        } else if (numberEdit.getText().length() < 4) {
            numberEdit.setError(getString(R.string.hint_acct_no));
            return false;
        } else if (TextUtils.isEmpty(balanceEdit.getText())) {
            balanceEdit.setError(getString(R.string.hint_balance_amount));
            return false;
        }
        return true;
    }

    // Same order of checks as validateBankFields but with card wording; the limit fields are not
    // checked.
    public boolean validateCardFields() {
        if (TextUtils.isEmpty(bankNameEdit.getText())) {
            bankNameEdit.setError(getString(R.string.hint_bank_name));
            return false;
        } else if (TextUtils.isEmpty(merchantId)) {
            bankNameEdit.setError(getString(R.string.hint_bank_name));
            return false;
        } else if (TextUtils.isEmpty(numberEdit.getText())) {
            numberEdit.setError(getString(R.string.card_number));
            return false;
        } else if (numberEdit.getText().length() < 4) {
            numberEdit.setError(getString(R.string.card_number));
            return false;
        } else if (TextUtils.isEmpty(balanceEdit.getText())) {
            balanceEdit.setError(getString(R.string.currentoutstanding_balance));
            return false;
        }
        return true;

    }

    // Dispatches on the id, which is the endpoint path the request was created with. Every success
    // except the bank list first sets the is_account_api_run preference flag.
    @Override
    public void onSuccess(Object data, String id) {
        if (!id.equalsIgnoreCase("/merchant.listBanks")) {
            PrefsHelper.putFlag(getActivity(), "is_account_api_run", true);
        }
        AccountModel response;
        // A non-null response to a new-account request confirms the save and closes the activity.
        if (id.equalsIgnoreCase("/account.newAccount/")) {

            response = (AccountModel) data;
            if (response != null) {
                com.google.android.material.snackbar.Snackbar.make(numberEdit, (getString(R.string.success_add)), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                com.google.android.material.snackbar.Snackbar.make(numberEdit, (response != null ? response.getMessage() : getString(R.string.somethingWentWrong)), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        } else if (id.equalsIgnoreCase("/merchant.listBanks")) {
            // Builds a list of names for the autocomplete and, in step with it, a list of bank
            // models for onItemClicked; setViewData runs only after this, so edit prefill depends
            // on the bank list loading.
            BankDetailModel bankDetails = (BankDetailModel) data;
            ArrayList<String> merchants = new ArrayList<>();
            banks = new ArrayList<>();
            if (null != bankDetails) {
                for (int i = 0; i < bankDetails.getBanks().length; i++) {
                    merchants.add(bankDetails.getBanks()[i].getName());
                    banks.add(bankDetails.getBanks()[i]);

                }
                bankNameEdit.setDataForAutoCompleteView(merchants);
                setViewData();
            } else {
                com.google.android.material.snackbar.Snackbar.make(numberEdit, (getString(R.string.somethingWentWrong)), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }

        } else if (id.equalsIgnoreCase("/account/update")) {
            response = (AccountModel) data;
            if (response != null) {
                // An inactive account is removed locally twice over: through the application
                // helper's deleteByColumn and by a direct delete on the accountDetail table by
                // accountId.
                if (!isActive) {
                    BaseApplication.getHelper(getActivity()).deleteByColumn("accountId", response.getAccountId());
                    MoneyTrackerDbHelper dbHelper = MoneyTrackerDbHelper.getInstance(getActivity());
                    SQLiteDatabase db1 = dbHelper.getReadableDatabase();
                    String accountId = response.getAccountId();
                    try {
                        db1.delete("accountDetail", "accountId = ?", new String[]{String.valueOf(accountId)});
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } else {
                    // For an active account, the local row is overwritten from the in-memory
                    // accountDetail, which the save or dialog path has already changed.
                    AccountDetailDao accountDetailDao = new AccountDetailDao(getActivity());
                    AccountDetail detail = accountDetail;
                    accountDetailDao.database.update("accountDetail",
                            accountDetailDao.accountDetailToValues(detail), "accountId = ? ",
                            new String[]{detail.getAccountId()});
                }
                com.google.android.material.snackbar.Snackbar.make(numberEdit, (getString(R.string.success_update)), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
                getActivity().finish();

            } else {
                com.google.android.material.snackbar.Snackbar.make(numberEdit, (response != null ? response.getMessage() : getString(R.string.somethingWentWrong)), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }

        } else if (id.equalsIgnoreCase("/account.linkAccounts")) {
            response = (AccountModel) data;
            // A link only counts as done when the response result equals "true", ignoring case.
            if (response != null && response.getResult().equalsIgnoreCase("true")) {
                // The local row is deleted only when the link call reports success.
                MoneyTrackerDbHelper dbHelper = MoneyTrackerDbHelper.getInstance(getActivity());
                SQLiteDatabase db1 = dbHelper.getReadableDatabase();
                String accountId = accountDetail.getAccountId();
                try {
                    db1.delete("accountDetail", "accountId = ?", new String[]{String.valueOf(accountId)});
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                com.google.android.material.snackbar.Snackbar.make(numberEdit, (getString(R.string.account_linked)), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
                getActivity().finish();
            } else {
                com.google.android.material.snackbar.Snackbar.make(numberEdit, (response != null ? response.getMessage() : getString(R.string.somethingWentWrong)), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        } else if (id.equalsIgnoreCase("/account.delinkAccounts")) {
            // A delink with any result other than "true" closes nothing and shows no message.
            response = (AccountModel) data;
            if (response != null) {
                if (response.getResult().equalsIgnoreCase("true")) {
                    com.google.android.material.snackbar.Snackbar.make(numberEdit, (getString(R.string.account_linked)), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
                    getActivity().finish();
                }
            }

        }


    }

    // The response object's string form is shown as-is in a snackbar.
    @Override
    public void onResponseError(Object response, String id) {
        com.google.android.material.snackbar.Snackbar.make(numberEdit, response.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();

    }

    // Shown the same way as onResponseError.
    @Override
    public void onError(Object response, String id) {
        com.google.android.material.snackbar.Snackbar.make(numberEdit, response.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();

    }

    // In edit mode, locks the bank name, card-type spinner and number, shows the status checkbox,
    // fills the fields from accountDetail, and lays out by account type; in either mode it then
    // sets what ticking the link switch does. It runs from the bank-list response.
    @Override
    public void setViewData() {
        if (null != mode && mode.equalsIgnoreCase(getString(R.string.edit))) {
            bankNameEdit.setHintText(getString(R.string.hint_nick_name));
            bankNameEdit.setFocusable(false);
            bankNameEdit.setFocusableInTouchMode(false);

            cardTypeSpinner.setEnabled(false);
            numberEdit.setEditEnable(false);
            editLayout.setVisibility(View.VISIBLE);


            // The bank name comes from the merchant string, then from shortName; when both are
            // empty, merchantName keeps its current value, which is empty at first.
            if (!TextUtils.isEmpty(accountDetail.getMerchantString())) {
                merchantName = accountDetail.getMerchantString();

            } else {
                if (!TextUtils.isEmpty(accountDetail.shortName)) {
                    merchantName = accountDetail.shortName;
                }
            }
            bankNameEdit.setEnabled(false);
            bankNameEdit.setText(merchantName);
            // merchantId takes the account id so that the validators' merchantId check passes
            // without a bank being picked again.
            merchantId = accountDetail.getAccountId();
            if (TextUtils.isEmpty(accountDetail.getNickName())) {
                nickNameEdit.setText(accountDetail.shortName);
            } else {
                nickNameEdit.setText(accountDetail.getNickName());
            }
            // The numeric balance is turned into a string and then a BigDecimal before formatting;
            // for example, a balance of 1500.5 becomes "1500.5" and is passed on as BigDecimal
            // 1500.5.
            balanceEdit.setText(com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(new StringBuilder("")
                    .append(accountDetail.getCurrentBalance()).toString())));

            if (accountDetail.getAccountType().equalsIgnoreCase("BANKACCOUNT")) {
                spinnerLayout.setVisibility(View.GONE);
                if (accountDetail.getNickName() != null) {
                    nickNameEdit.setHintText(getResources().getString(R.string.hint_upated_nickname));
                } else {
                    nickNameEdit.setHintText(getResources().getString(R.string.hint_nickname));
                }
                if (accountDetail.getAccountNumber() != null) {
                    numberEdit.setHintText(getResources().getString(R.string.hint_updated_acct_number));
                } else {
                    numberEdit.setHintText(getResources().getString(R.string.hint_acct_no));
                }

                // A non-zero balance gets the "updated" hint, and zero gets the plain one.
                if (accountDetail.getCurrentBalance() != 0) {
                    balanceEdit.setHintText(getString(R.string.hint_updated_balance));
                } else {
                    balanceEdit.setHintText(getString(R.string.hint_balance_amount));
                }
                // A minimum balance of null or "0" counts as unset and gets the plain
                // lowest-balance hint.
                if (accountDetail.getMinimumBalance() != null &&
                        !accountDetail.getMinimumBalance().equalsIgnoreCase("0")) {
                    limitEdit.setHintText(getString(R.string.hint_updated_limit));
                } else {
                    limitEdit.setHintText(getString(R.string.hint_lowest_balance));
                }
                switchLayout.setVisibility(View.GONE);
                ((AddAccountActivity) getActivity()).setToolBarTitle(getString(R.string.bank_account));

                editLabel.setText(getString(R.string.status));
                statusText.setText(R.string.inactive_bank_account);
                numberEdit.setText(accountDetail.getAccountNumber());
                limitEdit.setText(accountDetail.getMinimumBalance());
                cardNumber = accountDetail.getCardNo();
                cardIssuer = accountDetail.getCardIssuer();

                // only a full card number (not a masked one) is shown
                if (null != cardNumber && !cardNumber.isEmpty() && !cardNumber.contains("x")) {
                    cardView.setVisibility(View.VISIBLE);
                    cardNoText.setText(String.format("%s %s", getString(R.string.card),
                            DateUtils.formatCardNumber(cardNumber)));

                    switchLayout.setVisibility(View.GONE);

                } else {
                    switchLayout.setVisibility(View.GONE);

                }
            } else if (accountDetail.getAccountType().equalsIgnoreCase("CARDONLY")) {
                // Card accounts get the spinner with the cardtype array again, and each hint
                // switches to its "updated" form when the stored value is present and not zero.
                spinnerLayout.setVisibility(View.VISIBLE);

                cardTypeSpinner.setOnItemSelectedListener(this);
                if (accountDetail.getNickName() != null) {
                    nickNameEdit.setHintText(getResources().getString(R.string.hint_enter_card_nickname));
                } else {
                    nickNameEdit.setHintText(getResources().getString(R.string.hint_double_nickname));
                }
                ArrayAdapter<String> cardadapter = new ArrayAdapter<>(getActivity()
                        , android.R.layout.simple_spinner_item,
                        getResources().getStringArray(R.array.cardtype));
                cardadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                cardTypeSpinner.setAdapter(cardadapter);

                if (accountDetail.getCardNo() != null) {
                    numberEdit.setHintText(getResources().getString(R.string.hint_updated_card_no));
                } else {
                    numberEdit.setHintText(getResources().getString(R.string.card_number));
                }

                if (accountDetail.getCurrentBalance() == 0) {
                    balanceEdit.setHintText(getString(R.string.currentoutstanding_balance));
                } else {
                    balanceEdit.setHintText(getString(R.string.hint_updated_outstanding));
                }
                if (accountDetail.getCashLimit() != null &&
                        !accountDetail.getCashLimit().equalsIgnoreCase("0")) {
                    limitEdit.setHintText(getString(R.string.hint_updated_cash_limit));
                } else {
                    limitEdit.setHintText(getString(R.string.hint_card_lowest_balance));
                }
                if (accountDetail.getCreditLimit() != null &&
                        !accountDetail.getCreditLimit().equalsIgnoreCase("0")) {
                    creditLimitEdit.setHintText(getString(R.string.hint_updated_credit_limit));
                } else {
                    creditLimitEdit.setHintText(getString(R.string.hint_credit_limit));
                }

                ((AddAccountActivity) getActivity()).setToolBarTitle(getString(R.string.card_account_title));
                editLabel.setText(getString(R.string.status));
                numberEdit.setText(accountDetail.getCardNo());
                // Credit cards fill both limits and move the spinner to the index a binary search
                // of the cardtype array returns for the stored card type.
                if (accountDetail.getCardType().equalsIgnoreCase(getString(R.string.credit_card))) {
                    String value = getString(R.string.credit_card);
                    creditLimitEdit.setText(accountDetail.getCreditLimit());
                    limitEdit.setText(accountDetail.getCashLimit());
                    int i = Arrays.binarySearch(
                            getResources().getStringArray(R.array.cardtype), accountDetail.getCardType());

                    cardTypeSpinner.setSelection(i);
                } else {
                    if (accountDetail.getCardType().equalsIgnoreCase(getString(R.string.debit_card))) {
                        // Debit cards hide the container and card-type layouts, and the balance
                        // and limit fields are labelled as active balance and minimum balance.
                        switchLayout.setVisibility(View.GONE);
                        statusText.setText(R.string.link_card_dashboard);
                        String value = getString(R.string.debit_card);
                        int i = Arrays.binarySearch(
                                getResources().getStringArray(R.array.cardtype), accountDetail.getCardType());
                        cardTypeSpinner.setSelection(i);
                        containerView.setVisibility(View.GONE);
                        cardTypeLayout.setVisibility(View.GONE);
                        balanceEdit.setHintText(getString(R.string.hint_avtive_balance_quest));
                        limitEdit.setHintText(getString(R.string.hint_minimum_balance));
                        limitEdit.setText(accountDetail.getMinimumBalance());
                    }
                }
            }
            // Edit mode: ticking the switch for a CARDONLY account of type "DC" checks the number
            // and opens the account picker; any other account goes through bank validation and the
            // card dialog, and a failed validation unticks the switch.
            linkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (accountDetail.getAccountType().equalsIgnoreCase("CARDONLY") &&
                                accountDetail.getCardType().equalsIgnoreCase("DC")) {
                            boolean valid = true;
                            if (TextUtils.isEmpty(numberEdit.getText())) {
                                numberEdit.setError(getString(R.string.card_number));
                                valid = false;
                            } else if (numberEdit.getText().length() < 4) {
                                numberEdit.setError(getString(R.string.card_number));
                                valid = false;
                            }
                            if (valid) {
                                FragmentManager fm = getActivity().getSupportFragmentManager();
                                androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                                // Any earlier picker with the same tag is removed in the same
                                // transaction, so only one is shown.
                                Fragment previousFragment = getActivity().getSupportFragmentManager().findFragmentByTag(AccountSelectFragment.class.
                                                getSimpleName());
                                if (previousFragment != null) {
                                    ft.remove(previousFragment);
                                }
                                AccountSelectFragment editText = new
                                        AccountSelectFragment();

                                AccountDetailsModel cardObject = ((AddAccountActivity) getActivity()).accountDetails;
                                boolean isCardPresent = false;
                                // The picker opens only when the host's account list holds at
                                // least one account whose card number is null, empty or contains
                                // "x". For example, a list with one account carrying "xxxx1234"
                                // opens it, while a list where every account has a full number
                                // shows the skip message.
                                if (cardObject != null && cardObject.getAccountList().size() > 0) {
                                    for (int i = 0; i < cardObject.getAccountList().size(); i++) {
                                        if (cardObject.getAccountList().get(i).getCardNo() == null ||
                                                cardObject.getAccountList().get(i).getCardNo().isEmpty()
                                                || cardObject.getAccountList().get(i).getCardNo()
                                                .contains("x")) {
                                            isCardPresent = true;

                                        }

                                    }
                                    if (isCardPresent) {
                                        // The picker hands its result back through onDataReceived
                                        // on this fragment.
                                        editText.dialogCallback = AccountEditFragment.this;
                                        String tag = AccountSelectFragment.class.getSimpleName();
                                        editText.show(ft, tag);
                                    } else {
                                        com.google.android.material.snackbar.Snackbar.make(numberEdit, getString(R.string.link_skip), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();

                                    }

                                } else {
                                    com.google.android.material.snackbar.Snackbar.make(numberEdit, getString(R.string.account_not_present), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();

                                }
                                // Set even when the picker did not open, so the next dialog result
                                // in edit mode is sent as a link.
                                linkingCard = true;
                            }

                        } else {
                            if (validateBankFields()) {
                                openCardDetailsDialog();

                            } else {
                                linkSwitch.setChecked(false);
                            }
                        }
                    }
                }
            });
        } else {
            // Adding: ticking the switch opens the card dialog only once the bank fields pass
            // validation, and otherwise unticks it.
            linkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (validateBankFields()) {
                            openCardDetailsDialog();

                        } else {
                            linkSwitch.setChecked(false);
                        }
                    }

                }
            });
        }
    }

    // Adds nickname, balance, user id and minimum balance to the given map, which may already hold
    // dialog values. Adding queues "/account.newAccount/". In edit mode, a ticked link checkbox or
    // an inactive account sends an update; otherwise the map is emptied and a delink is sent with
    // only the user id and account id.
    public void submitAccount(HashMap<String, String> map) {
        map.put("nickName", nickNameEdit.getText());

        map.put("currentBalance", balanceEdit.getText());
        map.put("userId", PrefsHelper.getStringPref(getActivity(), "user_id"));

        map.put(getString(R.string.param_minbalance), limitEdit.getText());
        if (mode.equalsIgnoreCase(getString(R.string.edit))) {
            map.put("isInactive", isActive ? "0" : "1");
            map.put("accountId", accountDetail.getAccountId());
            if (linkCheckBox.isChecked() || !isActive) {
                BaseNetworkRequest update = new BaseNetworkRequest<>(getActivity(), "/account/update"
                        , this, map, getFlagMap(), null,
                        AccountModel.class);
                BaseApplication.getApiClient().addToRequestQueue(update, "https://tracker.example/");
            } else {
                // Clearing drops the fields just added and any dialog values, so the delink
                // carries only the two parameters below.
                map.clear();
                map.put("userId", PrefsHelper.getUserId(getActivity()));

                map.put(getString(R.string.param_accountId), accountDetail.getAccountId());
                BaseNetworkRequest delinkAccount = new BaseNetworkRequest<>(getActivity(), "/account.delinkAccounts"
                        , this, map, getFlagMap(), null,
                        AccountModel.class);
                BaseApplication.getApiClient().addToRequestQueue(delinkAccount, "https://tracker.example/");
            }

        } else {
            BaseNetworkRequest newAccount = new BaseNetworkRequest<>(getActivity(), "/account.newAccount/"
                    , this, map, getFlagMap(), null,
                    AccountModel.class);
            BaseApplication.getApiClient().addToRequestQueue(newAccount, "https://tracker.example/");
        }
    }

    // Sends nothing unless the card fields pass validation; the map carries cash and credit limits
    // instead of a minimum balance, and edit mode adds the status and account id before sending an
    // update rather than a new account.
    public void submitCardOnlyAccount() {
        if (validateCardFields()) {
            requestParams = new HashMap<>();
            requestParams.put("nickName", nickNameEdit.getText());

            requestParams.put("currentBalance", balanceEdit.getText());
            requestParams.put("userId", PrefsHelper.getStringPref(getActivity(), "user_id"));

            requestParams.put(getString(R.string.param_cash_limit), limitEdit.getText());
            requestParams.put(getString(R.string.param_credit_limit), creditLimitEdit.getText());
            if (mode.equalsIgnoreCase(getString(R.string.edit))) {
                requestParams.put("isInactive", isActive ? "0" : "1");
                requestParams.put("accountId", accountDetail.getAccountId());
                BaseNetworkRequest update = new BaseNetworkRequest<>(getActivity(), "/account/update"
                        , this, requestParams, getFlagMap(), null,
                        AccountModel.class);
                BaseApplication.getApiClient().addToRequestQueue(update, "https://tracker.example/");
            } else {
                BaseNetworkRequest newAccount = new BaseNetworkRequest<>(getActivity(), "/account.newAccount/"
                        , this, requestParams, getFlagMap(), null,
                        AccountModel.class);
                BaseApplication.getApiClient().addToRequestQueue(newAccount, "https://tracker.example/");
            }
        }
    }

    // A null map means the dialog returned no data, so the link checkbox is unticked. In edit mode
    // an empty map does nothing; otherwise the map becomes either a full bank-account update or,
    // when linkingCard is set, a link request. When adding, the dialog values are merged and
    // submitted through submitAccount after bank validation.
    @Override
    public void onDataReceived(HashMap<String, String> map) {
        if (map == null) {
            linkCheckBox.setChecked(false);
        } else {
            requestMap = new HashMap<>();
            if (mode.equalsIgnoreCase(getString(R.string.edit))) {
                if (!map.isEmpty()) {
                    if (!linkingCard) {
                        // The card fields are copied into accountDetail first, so a successful
                        // update writes them into the local row in onSuccess.
                        accountDetail.setCardType(map.get(getString(R.string.param_card_type)));
                        accountDetail.setCardIssuer(map.get(getString(R.string.param_card_issuer)));
                        accountDetail.setCardNo(map.get(getString(R.string.param_card_number)));
                        requestMap.putAll(map);
                        requestMap.put("merchantId", merchantId);
                        requestMap.put("ownerType", "");
                        requestMap.put("currentBalance", balanceEdit.getText());
                        requestMap.put("userId", PrefsHelper.getStringPref(getActivity(), "user_id"));
                        requestMap.put("accountType", "BANKACCOUNT");

                        requestMap.put(getString(R.string.param_minbalance), limitEdit.getText());
                        requestMap.put("accountId", accountDetail.getAccountId());
                        requestMap.put(getString(R.string.param_accountNumber), numberEdit.getText());

                        requestMap.put("isInactive", isActive ? "0" : "1");
                        BaseNetworkRequest update = new BaseNetworkRequest<>(getActivity(), "/account/update"
                                , this, requestMap, getFlagMap(), null,
                                AccountModel.class);
                        BaseApplication.getApiClient().addToRequestQueue(update, "https://tracker.example/");

                    } else {
                        // The link request carries the dialog values plus this account's id under
                        // the card-account parameter.
                        requestMap.putAll(map);
                        requestMap.put(getString(R.string.param_card_account), accountDetail.getAccountId());
                        BaseNetworkRequest linkAccount = new BaseNetworkRequest<>(getActivity(), "/account.linkAccounts"
                                , this, requestMap, getFlagMap(), null,
                                AccountModel.class);
                        BaseApplication.getApiClient().addToRequestQueue(linkAccount, "https://tracker.example/");
                    }
                }
            } else {
                if (!map.isEmpty()) {
                    requestMap.putAll(map);
                } else {
                    // An empty dialog result still lets the account be added, just without card
                    // values.
                    requestMap = new HashMap<>();
                }
                if (validateBankFields()) {

                    submitAccount(requestMap);

                }
            }
        }
    }

    // Opens the card-type dialog with the known card number and issuer, which are null unless a
    // bank account was prefilled in edit mode; because this fragment is set as its callback, the
    // result comes back through onDataReceived.
    public void openCardDetailsDialog() {
        Bundle args = new Bundle();
        args.putString("cardNo", cardNumber);
        args.putString(getString(R.string.card_issuer), cardIssuer);
        CardTypeFragment dialogCallback = new CardTypeFragment();
        dialogCallback.setArguments(args);
        dialogCallback.dialogCallback = this;
        dialogCallback.showSafely(getActivity().getSupportFragmentManager(), dialogCallback, "DC");

    }
}
