/*
 * Shows one transaction handed in through the intent and lets the user change its type, merchant,
 * category and ignore flag. It sends the change to the update endpoint and then mirrors the reply
 * into the local transaction table. onCreate binds views in init and fills the merchant
 * suggestions from MerchantDao. It then either starts an AccountLoader or loads accounts and calls
 * setViewData to fill the form. Listeners for the spinner, merchant box, suggestion list and
 * category picker write into shared fields such as transactionType, merchantName, merchantId and
 * categoryName, which saveTransaction reads when it builds the request; awaitingUpdate, set by
 * saveTransaction, tells onSuccess which of its two update branches handles the reply.
 */
package com.jalsania.paisatrackr.paisatracker.transaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import app.runtime.NotificationHelper;

import loader.AccountLoader;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.jalsania.main.base.utils.AppUtils;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.base.ui.CustomEditText;
import com.jalsania.paisatrackr.base.ui.CustomLablledSpinner;
import com.jalsania.paisatrackr.base.ui.CustomTextView;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;
import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity;
import com.jalsania.paisatrackr.paisatracker.transaction.model.AddEditTransactionModel;
import com.jalsania.paisatrackr.paisatracker.transaction.model.CategoryMerchantsModel;
import com.jalsania.paisatrackr.paisatracker.transaction.model.Merchants;

import app.adapters.DropdownAdapter;
import app.dao.TransactionDao;
import app.database.AccountDetailDao;
import app.database.MerchantDao;
import app.remoteconfig.PrefsHelper;
import app.ui3.BooleanListener;
import app.ui3.OnTextViewClickListener;
import app.ui3.SpinnerSelectionListener;
import dialogs2.DismissDialogListener;
import dialogs2.FinishActivityListener;
import transaction.entry.CategoryListFragment;
import transaction.entry.ReportTransactionFragment;
import ui.helpers.DrawableUtils;
import util.DateUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own network callback and as the spinner, switch, click, suggestion and loader
 * listener, so those events land on methods of this class and share the fields below.
 */
public class TransactionDetailActivity extends BaseActivity implements NetworkCallContext, SpinnerSelectionListener, CompoundButton.OnCheckedChangeListener, OnTextViewClickListener, View.OnClickListener, AdapterView.OnItemClickListener, BooleanListener {

    /**
     * Local merchant table. It is read in onCreate for the suggestion list and written when a
     * merchant list reply arrives.
     */
    public MerchantDao merchantStore;
    public ArrayList<Merchants> merchants;
    public CustomLablledSpinner typeSpinner;
    public Button saveButton;
    public CustomTextView dateView, accountView, categoryGroupView, categoryView;
    public CustomEditText amountEdit;
    public AutoCompleteTextView merchantInput;
    public AppCompatTextView smsView, smsLabelView;
    /**
     * The transaction being shown, taken from the intent extra. setViewData replaces a missing one
     * with an empty object, and saveTransaction and the reply handler change it in place before it
     * is written to the local table.
     */
    public TransactionModel.TransactionData transaction;
    public Menu optionsMenu;
    public FloatingActionButton editFab;
    public SwitchCompat ignoreSwitch;
    /**
     * Set by setIgnored only when the switch will really flip, so onCheckedChanged skips exactly
     * the one callback that the programmatic change triggers.
     */
    public boolean suppressCheckChange;
    /**
     * transactionType starts empty rather than null, so the equalsIgnoreCase check in
     * onTextViewClick works before the spinner reports a choice. The other strings stay null until
     * the form is filled or a listener sets them.
     */
    public String merchantName, merchantId, categoryId, categoryGroupId, transactionType = "", categoryGroupName, categoryName;
    public ArrayList<AccountDetail> accountDetails;
    /**
     * editable turns true in enableEditing and nothing here sets it back. editModeEnabled comes
     * from the intent and makes onPrepareOptionsMenu call enableEditing. fromNotification decides
     * whether leaving the screen starts MainActivity.
     */
    public boolean editable, editModeEnabled, fromNotification;
    /**
     * Built at field initialisation with this activity as its context, so it exists before
     * onCreate runs.
     */
    public AccountDetailDao accountStore = new AccountDetailDao(this);

    /**
     * Chooses the onSuccess branch for an update reply: false sends the reply to the branch that
     * deletes the local row, and true sends it to the branch that updates the row. saveTransaction
     * sets it from its argument, and the delete branch sets it back to true.
     */
    public boolean awaitingUpdate = true;

    /**
     * Unlocks the form: it hides the edit button, lets the type spinner act, routes clicks on both
     * category views to onTextViewClick, enables the merchant box and shows the save row. A repeat
     * call applies the same settings again, so onCreate, the edit button and onPrepareOptionsMenu
     * can all call it.
     */
    public final void enableEditing() {
        editable = true;
        editFab.setVisibility(View.GONE);

        typeSpinner.setAction(true);
        categoryView.setListener(this, categoryView);
        categoryGroupView.setListener(this, categoryGroupView);
        typeSpinner.setEnabled(true);
        merchantInput.setEnabled(true);
        findViewById(R.id.linear_save).setVisibility(View.VISIBLE);
        accountView.setTextColor(R.color.white);
        dateView.setTextColor(R.color.white);
        smsView.setTextColor(DrawableUtils.getColor(this, R.color.white));
    }

    /**
     * Compares the form against the loaded transaction. A null text field compares as empty text.
     */
    public final boolean hasChanges() {
        // Returns true as soon as one field differs. The fields are type, merchant name, group
        // name and category name (each compared ignoring case) and the ignore switch. Example: a
        // stored type "Debit" with form type "debit" counts as unchanged.
        try {
            return !sameText(transaction.getTransactionType(), transactionType) ||
                    !sameText(merchantName, transaction.getMerchantName()) ||
                    !sameText(transaction.getCategoryGroupName(), categoryGroupView.getText()) ||
                    !sameText(transaction.getCategoryName(), categoryView.getText()) ||
                    transaction.isIgnoreTransaction() != ignoreSwitch.isChecked();
        } catch (NullPointerException ignored) {
            // A null reached while comparing makes the form count as unchanged, so back closes
            // without the dialog and save simply finishes.
            return false;
        }
    }

    /**
     * Null on either side becomes empty text, so null matches "", and "Food" matches "FOOD".
     */
    private static boolean sameText(String first, String second) {
        return (first == null ? "" : first).equalsIgnoreCase(second == null ? "" : second);
    }

    /**
     * CompoundButton fires its listener only when the checked state actually changes, so the flag
     * is raised only in that case. Raising it for a no-op setChecked would swallow the user's next
     * real toggle. The amount is struck through while the transaction is ignored.
     */
    public final void setIgnored(boolean ignoredMode) {
        suppressCheckChange = ignoreSwitch.isChecked() != ignoredMode;
        ignoreSwitch.setChecked(ignoredMode);
        amountEdit.setStrikeText(ignoredMode);
    }

    /**
     * Opens CategoryListFragment with the current group name, the category id and the
     * subCategoryOnly flag in its arguments. onBackPressed pops this fragment before any other
     * back handling.
     */
    public final void openCategoryPicker(boolean subCategoryOnly) {
        Bundle args = new Bundle();
        args.putString(getString(R.string.bundle_category_group), categoryGroupName);
        args.putString(getString(R.string.bundle_category_id), categoryId);
        args.putBoolean(getString(R.string.bundle_sub_category_only), subCategoryOnly);
        CategoryListFragment categoryListFragment1 = new CategoryListFragment();
        categoryListFragment1.setArguments(args);
        setFragment(categoryListFragment1, CategoryListFragment.class.getSimpleName());
    }

    /**
     * Validates the form, then posts the update request. The argument becomes both awaitingUpdate
     * and the isActive parameter, so true (save button, done item) and false (save menu item) lead
     * to different handling of the reply in onSuccess.
     */
    public final void saveTransaction(boolean ignored) {
        boolean validOrError = false;
        // Checks run in order and stop at the first failure, so at most one field shows an error
        // per call. First the type must be neither empty nor the select prompt, then the merchant
        // text must be non-empty, then a category is required when the category view is visible.
        if (transactionType != null && !transactionType.isEmpty() && !transactionType.equalsIgnoreCase(getString(R.string.select))) {
            if (merchantInput.getText() != null && !merchantInput.getText().toString().isEmpty()) {
                if (categoryView.getVisibility() == View.VISIBLE && (categoryView.getText() == null || categoryView.getText().isEmpty())) {
                    categoryView.setError(getString(R.string.please_set_category));
                } else {
                    validOrError = true;
                }
            } else {
                merchantInput.setError(getString(R.string.please_enter_merchant_name));
            }
        } else {
            typeSpinner.setError(getString(R.string.please_select_type));
        }

        if (validOrError) {
            // A transaction without a category name falls back to the group name, matching what
            // setViewData shows.
            if (TextUtils.isEmpty(categoryName)) {
                categoryName = categoryGroupName;
            }
            awaitingUpdate = ignored;
            final HashMap<String, String> updateParamMap = new HashMap<>();
            // The user id comes from preferences; the other keys are resource strings.
            updateParamMap.put("userId", PrefsHelper.getStringPref(this, "user_id"));
            updateParamMap.put(getString(R.string.transaction_type), transactionType);
            updateParamMap.put(getString(R.string.amount), amountEdit.getText());
            updateParamMap.put(getString(R.string.amount), transaction.getAmount() + "");
            // A merchant picked from the suggestions sends its stored name with its id. Without an
            // id, whatever was typed is sent as the name.
            if (merchantId != null && !merchantId.isEmpty()) {
                updateParamMap.put(getString(R.string.merchant_name), merchantName);
                updateParamMap.put(getString(R.string.merchant_id), merchantId);
            } else {
                updateParamMap.put(getString(R.string.merchant_name), merchantInput.getText().toString());
            }
            // Cash transactions get fixed group and category ids from resources and the group name
            // "Cash Spends", whatever category was picked. The in-memory transaction is changed to
            // match before the request is sent.
            if (transactionType.equalsIgnoreCase(getString(R.string.cash_type))) {
                transaction.setCategoryGroupId(getString(R.string.cash_spend_category_group_id));
                transaction.setCategoryId(getString(R.string.cash_spend_category_id));
                transaction.setMerchantId(getString(R.string.category_others));
                transaction.setCategoryGroupName("Cash Spends");
                updateParamMap.put(getString(R.string.category_id), getString(R.string.cash_spend_category_id));
                updateParamMap.put(getString(R.string.merchant_id), getString(R.string.category_others));
                updateParamMap.put(getString(R.string.category_group_name), transaction.getCategoryGroupName());
                updateParamMap.put(getString(R.string.category_name), categoryName);
            } else {
                updateParamMap.put(getString(R.string.category_id), transaction.getCategoryId());
                updateParamMap.put(getString(R.string.category_id), categoryId);
                updateParamMap.put(getString(R.string.category_group_id), categoryGroupId);
                updateParamMap.put(getString(R.string.category_group_name), categoryGroupName);
                updateParamMap.put(getString(R.string.category_name), categoryName);
                // The in-memory transaction takes the picked category id and group name now, so a
                // later hasChanges compares the form against them.
                transaction.setCategoryId(categoryId);
                transaction.setCategoryGroupName(categoryGroupName);
            }
            transaction.setCategoryName(categoryName);
            updateParamMap.put(getString(R.string.transaction_id), transaction.getTransactionId());

            // isActive mirrors the argument, while the ignore parameter follows the switch, so the
            // two are sent independently.
            updateParamMap.put("isActive", ignored ? "1" : "0");
            updateParamMap.put(getString(R.string.is_ignore), ignoreSwitch.isChecked() ? "1" : "0");
            // onSuccess and both error callbacks compare callerReference with this same path
            // string to pick their branch.
            BaseNetworkRequest baseNetworkRequest = new BaseNetworkRequest<AddEditTransactionModel>(this, "/transaction.updateUserTransaction",
                    this, updateParamMap, getFlagMap(getString(R.string.update_transaction_flag)), null, AddEditTransactionModel.class);
            BaseApplication.getApiClient().addToRequestQueue(baseNetworkRequest, "https://api.service.example/");
        }
    }

    /**
     * Binds the views and sets them up read-only: the amount is never made editable, and the
     * spinner and merchant box stay disabled until enableEditing. Must run before setViewData,
     * which writes into these views.
     */
    @Override
    public final void init() {

        LinearLayout parentHeaderPanel = findViewById(R.id.header_panel);

        amountEdit = findViewById(R.id.amount_edit);
        amountEdit.configure("", "", 2);
        amountEdit.setEditEnable(false);
        amountEdit.showLabel(true);
        amountEdit.hideLineView();
        amountEdit.setTextSize(20.0f);
        amountEdit.setTextStyle(R.color.black, R.color.black);

        typeSpinner = findViewById(R.id.type_spinner);
        typeSpinner.setHint(getString(R.string.transaction_type_label));
        // The spinner lists the transactionType array; onSpinnerSelected and setViewData index
        // into the same array.
        List<String> categoryList = Arrays.asList(getResources().getStringArray(R.array.transactionType));
        DropdownAdapter adapter = new DropdownAdapter<>(this, categoryList);
        typeSpinner.setAdapter(adapter);
        typeSpinner.setClickListener(this);
        typeSpinner.setAction(false);

        merchantInput = findViewById(R.id.merchant_name);
        // Every keystroke copies the merchant text into merchantName, so saveTransaction and
        // hasChanges see typed text even when no suggestion was picked.
        merchantInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                merchantName = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        TextInputLayout amountEditTextInputLayout = findViewById(R.id.merchant_input_layout);
        amountEditTextInputLayout.setHint(getString(R.string.merchant_name_hint));
        merchantInput.setEnabled(false);

        accountView = findViewById(R.id.account_view);
        accountView.setHintText(getString(R.string.from_account));

        categoryGroupView = findViewById(R.id.category_group_view);
        categoryGroupView.setHintText(getString(R.string.category_group));

        categoryView = findViewById(R.id.category_view);
        categoryView.setHintText(getString(R.string.category));

        dateView = findViewById(R.id.date_view);
        dateView.setHintText(getString(R.string.date));

        smsView = findViewById(R.id.message_view);
        smsLabelView = findViewById(R.id.sms_label_view);

        editFab = findViewById(R.id.edit_button);
        editFab.setOnClickListener(this);

        ignoreSwitch = findViewById(R.id.ignore_switch);
        ignoreSwitch.setOnCheckedChangeListener(this);

        saveButton = findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);
    }

    /**
     * Fills the form from the transaction. It reads accountDetails, so callers load accounts
     * first, as onCreate and onToggle do. It also cancels the notification that opened the screen
     * and reads edit mode from the intent.
     */
    @Override
    public final void setViewData() {

        fromNotification = getIntent().getBooleanExtra("from_notification", false);
        if (fromNotification) {
            NotificationHelper notificationHelper = new NotificationHelper(this);
            notificationHelper.cancel(getIntent().getIntExtra("notification_id", 0));
        }
        editModeEnabled = getIntent().getBooleanExtra("is_edit_mode_enable", false);
        this.transaction = getIntent().getParcelableExtra("trans_data");
        if (transaction == null) {
            transaction = new TransactionModel.TransactionData();
        }

        // A transaction without an id leaves the form blank, because the values below are copied
        // in only for an existing transaction.
        if (transaction.getTransactionId() == null || transaction.getTransactionId().isEmpty()) {
            return;
        }
        // The amount goes through BigDecimal with DECIMAL64, which keeps 16 significant digits,
        // before AppUtils formats it.
        final String formatAmount = AppUtils.formatAmount(new BigDecimal(transaction.getAmount(), MathContext.DECIMAL64));
        amountEdit.setText(formatAmount);
        String[] transactionTypes = getResources().getStringArray(R.array.transactionType);
        // Selects the spinner row whose array entry matches the stored type, ignoring case. If
        // nothing matches, the selection is left as it was.
        for (int index = 0; index < transactionTypes.length; index++) {
            if (transactionTypes[index].equalsIgnoreCase(transaction.getTransactionType())) {
                typeSpinner.setSelection(index);
                break;
            }
        }
        merchantName = transaction.getMerchantName();
        merchantInput.setText(transaction.getMerchantName());
        final String accountId = transaction.getAccountId();
        AccountDetail accountDetail = null;
        // Looks up the account by id in accountDetails. A missing list, a missing id or no match
        // leaves the account view empty.
        if (accountDetails != null && accountId != null && !accountId.isEmpty()) {
            for (AccountDetail detail : accountDetails) {
                if (accountId.equalsIgnoreCase(detail.getAccountId())) {
                    accountDetail = detail;
                    break;
                }
            }
        }
        if (accountDetail != null) {
            // A full account number (one with no X) is shown after the merchant string. For a
            // masked number, cash accounts show "Cash" and other accounts show the card number.
            // For example, "XXXX1234" on a card account shows the card number.
            if (accountDetail.getAccountNumber() != null && !accountDetail.getAccountNumber().contains("X")) {
                accountView.setText(accountDetail.getMerchantString() + " - " + accountDetail.getAccountNumber());
            } else {
                if (accountDetail.getAccountType().equalsIgnoreCase("Cash")) {
                    accountView.setText("Cash");
                } else {
                    accountView.setText(accountDetail.getMerchantString() + " - " + accountDetail.getCardNo());
                }
            }
        }
        // Cash transactions show "Cash Spends" for both group and category, whatever is stored.
        // Other transactions show the stored names, with an empty category name falling back to
        // the group name.
        if (transaction.getTransactionType().equalsIgnoreCase(getString(R.string.cash))) {
            categoryGroupName = "Cash Spends";
            categoryGroupView.setText(categoryGroupName);
            categoryName = "Cash Spends";
            categoryView.setText(categoryName);
        } else {
            categoryGroupView.setText(transaction.getCategoryGroupName());
            categoryView.setText(transaction.getCategoryName());
            categoryGroupName = transaction.getCategoryGroupName();
            categoryName = (TextUtils.isEmpty(transaction.getCategoryName())) ? categoryGroupName : transaction.getCategoryName();
        }
        // Reformats createdOn from the yyyy/MM/dd HH:mm:ss pattern to dd MMM yy for display.
        dateView.setText(DateUtils.formatDate(transaction.getCreatedOn(), "yyyy/MM/dd HH:mm:ss", "dd MMM yy"));
        // Without SMS text, both the message and its label are hidden.
        if (TextUtils.isEmpty(transaction.getSmsText())) {
            smsView.setVisibility(View.GONE);
            smsLabelView.setVisibility(View.GONE);
        } else {
            smsView.setText(transaction.getSmsText());
        }
        // The switch is synced through setIgnored so that the programmatic change does not count
        // as a user toggle.
        setIgnored(transaction.isIgnoreTransaction());
        categoryId = transaction.getCategoryId();
    }

    /**
     * Sets up the toolbar and views, then decides how to fill the form. If no non-cash accounts
     * are stored, it starts an AccountLoader with this activity as its listener. Otherwise
     * accounts come from the local store and the form is filled at once, either directly or
     * through onToggle(true). enableEditing runs last in every case.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);

        setActionBar(R.id.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolBarTitle(getString(R.string.transaction_details));

        merchantStore = new MerchantDao(getApplicationContext());

        init();

        // Suggestions are attached only when the local store returns a list; the item listener is
        // attached either way.
        merchants = merchantStore.getAllMerchants();
        if (merchants != null) {
            merchantInput.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, merchants));
        }
        merchantInput.setOnItemClickListener(this);
        merchantInput.setEnabled(false);
        // Both branches make the same account check. With no merchants stored, the form is filled
        // through onToggle(true); otherwise the accounts are loaded inline.
        if (merchants == null || merchants.isEmpty()) {
            if (accountStore.hasNoNonCashAccounts()) {
                new AccountLoader(this, this);
            } else {
                onToggle(true);
            }
        } else {
            if (accountStore.hasNoNonCashAccounts()) {
                new AccountLoader(this, this);
            } else {
                accountDetails = accountStore.getAllAccounts();
                setViewData();
            }
        }
        enableEditing();
    }

    /**
     * A reused activity only refreshes fromNotification; the shown transaction stays as first
     * loaded.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        fromNotification = intent.getBooleanExtra("from_notification", false);
    }

    /**
     * The order of checks matters. The notification case goes straight to MainActivity. Next, an
     * open fragment such as the category picker is popped. Only then do unsaved edits on an
     * editable form raise a non-cancelable yes/no dialog.
     */
    @Override
    public final void onBackPressed() {
        if (fromNotification) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        if (editable) {
            if (transaction != null && hasChanges()) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setMessage(getText(R.string.dlog_back_message));
                builder.setPositiveButton(getString(R.string.yes), new FinishActivityListener(this));
                builder.setNegativeButton(getString(R.string.no), new DismissDialogListener());
                androidx.appcompat.app.AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Saves immediately when the switch is toggled on a read-only form, and returns at once while
     * editing is enabled. A pending suppress flag consumes one callback and is cleared. Only a
     * transaction that has an id is saved.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (editable) {
            return;
        }
        if (suppressCheckChange) {
            suppressCheckChange = false;
            return;
        }
        if (null != transaction && !TextUtils.isEmpty(transaction.getTransactionId())) {
            saveTransaction(true);
        }
    }

    /**
     * Spinner positions are one behind the array, so position 0 reads array entry 1. Picking cash
     * shows "Cash Spends" in both category views without touching categoryGroupName or
     * categoryName, so switching back restores the earlier names. Position -1 clears the type, so
     * saveTransaction reports it as missing.
     */
    @Override
    public final void onSpinnerSelected(Spinner parent, int position) {
        if (position != -1) {
            final String type = getResources().getStringArray(R.array.transactionType)[position + 1];
            transactionType = type;
            if (transactionType.equalsIgnoreCase(getString(R.string.cash))) {
                categoryGroupView.setText("Cash Spends");
                categoryView.setText("Cash Spends");
            } else {
                if (categoryGroupName != null) {
                    categoryGroupView.setText(categoryGroupName);
                }
                if (categoryName != null) {
                    categoryView.setText(categoryName);
                }
            }
        } else {
            transactionType = "";
        }
    }

    /**
     * The edit button unlocks the form. The save button saves with true, so the reply updates the
     * local row rather than deleting it.
     */
    @Override
    public void onClick(View view) {
        if (view == editFab) {
            enableEditing();
        } else if (view == saveButton) {
            // With no changes, the save button just closes the screen without a request.
            if (transaction == null || !hasChanges()) {
                finish();
            } else {
                saveTransaction(true);
            }
        }
    }

    /**
     * Takes the name and id from the picked suggestion. merchantId then stays set, and
     * saveTransaction sends it together with merchantName.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideVirturalKeyboard();
        Merchants merchant = (Merchants) parent.getItemAtPosition(position);
        if (merchant != null) {
            merchantName = merchant.merchantName;
            merchantId = merchant.merchantId;
        }
    }

    /**
     * Cash transactions keep a fixed category, so neither view opens the picker for them. The
     * group view opens the picker with the flag true, and the category view with false.
     */
    @Override
    public void onTextViewClick(View textView) {
        hideVirturalKeyboard();

        if (transactionType.equalsIgnoreCase(getString(R.string.cash))) {
            return;
        }
        if (textView.getId() == R.id.category_group_view) {
            openCategoryPicker(true);
        } else if (textView.getId() == R.id.category_view) {
            openCategoryPicker(false);
        }
    }

    /**
     * Inflates the menu and pins its first two items to the action bar. The menu resource must
     * hold at least two items, or getItem(1) throws.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.menu_transaction_detail, menu);
        optionsMenu = menu;
        optionsMenu.getItem(0).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        optionsMenu.getItem(1).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs each time the menu is prepared, so edit mode from the intent applies enableEditing
     * again every time.
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        if (editModeEnabled) {
            enableEditing();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The save item sends false, so its reply takes the delete branch in onSuccess; the done item
     * sends true. The report item shows ReportTransactionFragment as a dialog with the transaction
     * in its arguments. Home goes through onBackPressed so that its checks apply.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save && transaction != null) {
            saveTransaction(false);
        } else if (item.getItemId() == R.id.menu_report) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("bundle_data", transaction);
            ReportTransactionFragment frag = new ReportTransactionFragment();
            frag.setArguments(bundle);
            frag.show(getSupportFragmentManager(), "dialog_report_feedback");
        } else if (item.getItemId() == R.id.menu_done && transaction != null) {
            saveTransaction(true);
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dispatches on callerReference and awaitingUpdate. An update reply after
     * saveTransaction(false) resets the flag and, on status "200" with an id, deletes the local
     * row and closes. A merchant list reply stores the merchants and moves on to account loading.
     * Any other update reply copies the reply's ids into the transaction, applies the form's type,
     * merchant and ignore state, updates the local row and closes.
     */
    @Override
    public final void onSuccess(Object result, String callerReference) {
        TransactionDao transactionStore = BaseApplication.getHelper(this);
        if (!awaitingUpdate && callerReference.equalsIgnoreCase("/transaction.updateUserTransaction")) {
            awaitingUpdate = true;
            AddEditTransactionModel updateModel = (AddEditTransactionModel) result;
            if (updateModel != null) {
                // The flag is set for any non-null reply, before the status is checked.
                PrefsHelper.putFlag(this, "is_transaction_api_call", true);
                if (updateModel.getStatus_code().equalsIgnoreCase("200") &&
                        updateModel.getTransactionId() != null) {
                    transactionStore.deleteByColumn("transactionId",
                            updateModel.getTransactionId());
                    com.google.android.material.snackbar.Snackbar.make(categoryGroupView, getString(R.string.transaction_aped_to_dashbord), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
                    // When the screen was opened from a notification, MainActivity is started
                    // before finishing; otherwise the activity just finishes.
                    if (fromNotification) {
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        } else if (callerReference.equalsIgnoreCase("/transaction.listMerchants")) {
            CategoryMerchantsModel merchantsModel = (CategoryMerchantsModel) result;
            if (merchantsModel != null) {
                // An empty or missing merchant list shows the generic error and stops there, so
                // the form is not filled.
                if (merchantsModel.merchants != null && !merchantsModel.merchants.isEmpty()) {
                    merchants = merchantsModel.merchants;
                    merchantStore.insertMerchants(merchants);
                    if (accountStore.hasNoNonCashAccounts()) {
                        new AccountLoader(this, this);
                    } else {
                        onToggle(true);
                    }
                } else {
                    com.google.android.material.snackbar.Snackbar.make(accountView, getString(R.string.comman_error), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
                }
            } else {
                String error = getString(R.string.comman_error);
                if (merchantsModel != null) {
                    error = merchantsModel.message;
                }
                com.google.android.material.snackbar.Snackbar.make(accountView, error, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        } else if (callerReference.equalsIgnoreCase("/transaction.updateUserTransaction")) {
            AddEditTransactionModel updateModel = (AddEditTransactionModel) result;
            if (updateModel != null) {
                if (!TextUtils.isEmpty(updateModel.getAssetPath())) {
                    transaction.setAssetPath(updateModel.getAssetPath());
                }
                if (!TextUtils.isEmpty(updateModel.getAssetId())) {
                    transaction.setAssetId(updateModel.getAssetId());
                }
                if (!TextUtils.isEmpty(updateModel.getMerchantId())) {
                    transaction.setMerchantId(updateModel.getMerchantId());
                }
                // The local row takes type, merchant and ignore state from the form. Asset,
                // merchant and transaction ids are only overwritten when the reply has them.
                if (!TextUtils.isEmpty(updateModel.getTransactionId())) {
                    transaction.setTransactionId((updateModel.getTransactionId()));
                }
                transaction.setIgnoreTransaction(ignoreSwitch.isChecked());
                transaction.setTransactionType(transactionType);
                transaction.setMerchantName(merchantName);
                // The strike-through is refreshed only when the local update reports success; the
                // snackbar and the close happen either way.
                if (transactionStore.updateTransaction(transaction)) {
                    amountEdit.setStrikeText(ignoreSwitch.isChecked());
                }
                com.google.android.material.snackbar.Snackbar.make(accountView, getString(R.string.txn_updated), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
                PrefsHelper.putFlag(this, "is_transaction_api_call", true);
                if (fromNotification) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            } else {
                String error = getString(R.string.comman_error);
                if (updateModel != null) {
                    error = updateModel.getMessage();
                }
                com.google.android.material.snackbar.Snackbar.make(accountView, error, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onError(Object failureData, String callerReference) {
        // A failed update puts the switch back to the stored ignore state. setIgnored's flag keeps
        // that revert from sending another update.
        if (callerReference.equalsIgnoreCase("/transaction.updateUserTransaction")) {
            setIgnored(transaction.isIgnoreTransaction());
        }
        com.google.android.material.snackbar.Snackbar.make(accountView, getString(R.string.comman_error), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    /**
     * Applies the same switch revert as onError, for the other failure callback.
     */
    @Override
    public final void onResponseError(Object errorData, String callerReference) {
        if (callerReference.equalsIgnoreCase("/transaction.updateUserTransaction")) {
            setIgnored(transaction.isIgnoreTransaction());
        }
        com.google.android.material.snackbar.Snackbar.make(accountView, getString(R.string.comman_error), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    /**
     * BooleanListener callback, also called directly from onCreate and from the merchant reply.
     * true loads every stored account and fills the form; false only shows the generic error and
     * leaves the form empty.
     */
    @Override
    public final void onToggle(boolean status) {
        if (status) {
            accountDetails = accountStore.getAllAccounts();
            setViewData();
        } else {
            com.google.android.material.snackbar.Snackbar.make(accountView, getString(R.string.comman_error), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
        }
    }
}
