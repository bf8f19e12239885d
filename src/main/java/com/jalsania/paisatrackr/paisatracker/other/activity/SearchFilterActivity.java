/*
 * Collects search filter choices across five tabbed panels (categories, accounts, transaction
 * type, amount range and a date range) and returns them to the caller as a FilterModel. The
 * incoming FilterModel under "bundle_data" is read in onCreate before init runs, because init,
 * setupAmountRange and setViewData all restore their views from it when it is present. Without it,
 * accounts come from local storage or through AccountLoader, and categories come from the local
 * database or from a network request whose reply arrives in onSuccess. Several fields are shared
 * state: currentPanel and selectedTab track the visible tab, amountRange and amountChanged track
 * the amount choice, and minDate links the chosen start date to end-date validation.
 * onTextViewClick must store datePickerDialog before onStringViewEvent reads its selectedMillis.
 */
package com.jalsania.paisatrackr.paisatracker.other.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import loader.AccountLoader;

import com.jalsania.main.base.rangeseekbar.RangeSeekBar;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.base.ui.CustomTxtWithImage;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountData;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;
import com.jalsania.paisatrackr.paisatracker.other.model.FilterModel;
import com.jalsania.paisatrackr.paisatracker.transaction.model.CategoryGroupModel;

import app.dao.TransactionDao;
import app.database.AccountDetailDao;
import app.database.CategoryGroupDao;
import app.remoteconfig.PrefsHelper;
import app.ui3.BooleanListener;
import app.ui3.OnTextViewClickListener;
import app.ui3.ViewIndexListener;
import app.ui3.ViewStringListener;
import ui.adapters.AccountAdapter;
import ui.adapters.CategoryAdapter;
import ui.helpers.DatePickerFragment;
import util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Acts as the handler for its own views and callbacks: tab and button clicks go to onClick, date
 * fields to onTextViewClick and onStringViewEvent, category replies to onSuccess, and a boolean
 * outcome to onToggle.
 */
public class SearchFilterActivity extends BaseActivity implements NetworkCallContext<Object>, View.OnClickListener, CompoundButton.OnCheckedChangeListener, OnTextViewClickListener, ViewStringListener, BooleanListener, RangeSeekBar.OnRangeSeekBarChangeListener, ViewIndexListener {


    public NestedScrollView panelCategories;
    public LinearLayout panelAccounts, panelType, panelAmount, panelOther;
    /**
     * Holds the one panel that is currently shown; it starts as panelCategories, and each tab
     * click hides it before showing and storing the new one.
     */
    public ViewGroup currentPanel;
    public TextView categoryTab, accountsTab, typeTab, amountTab, otherTab;
    public ImageView categoryIcon, accountsIcon, typeIcon, amountIcon, otherIcon;
    public RecyclerView categoryRecyclerView;
    /**
     * Holds the tab view with the highlighted background; it starts as the category tab, and
     * selectTab swaps the backgrounds.
     */
    public View selectedTab;
    /**
     * Hold the date strings as shown in the two date fields; they are null until set and become
     * empty after a reset or a rejected end date.
     */
    public String startDate, endDate;
    public CategoryGroupDao categoryHelper;
    /**
     * Holds the list bound to the category grid; on apply, each group's isChecked is read from it
     * and the list itself becomes the result's catList.
     */
    public ArrayList<CategoryGroupModel.CategoryGroups> categories;


    //account
    public RecyclerView bankAccountsList, cardsList, walletList;
    /**
     * Hold the bank, card and wallet lists shown in the account grids; a list stays null when
     * neither the incoming model nor loadAccounts supplies it.
     */
    public ArrayList<AccountDetail> accountsData, cardsData, walletData;
    public AccountAdapter accountsAdapter, cardsAdapter, walletAdapter;
    public CheckBox accountCheckBox, creditCardCheckBox, walletCheckBox, cashCheckBox;
    /**
     * Holds the first CASH entry from storage, or the model's cashModel when restoring; it is
     * passed on unchanged in the result.
     */
    public AccountDetail cashAccount;

    /**
     * Holds the picker opened most recently, so that onStringViewEvent can read the millisecond
     * value the user picked.
     */
    public DatePickerFragment datePickerDialog;
    /**
     * Holds the start date in epoch milliseconds, used as the lower bound for the end date; it is
     * 0 before a start date is known and after a reset.
     */
    public long minDate;
    /**
     * Holds the model passed in by the caller (null when none was passed); apply replaces it with
     * a freshly built model or with null.
     */
    public FilterModel filterModel;
    /**
     * Becomes true once the user moves the amount range or a saved upper bound is restored; only
     * then are the range's values copied on apply.
     */
    public boolean amountChanged;
    public RangeSeekBar amountRange;

    public CheckBox debitCheckBox, creditCheckBox, withdrawalCheckBox;

    /**
     * Hold the start and end date fields; each one passes itself as the view to the listener, so
     * callbacks can tell them apart by id.
     */
    public CustomTxtWithImage startDateView, endDateView;

    /**
     * Receives the formatted date from the picker. A start date always sets minDate from the
     * picker's millis. An end date is kept only if it is not earlier than the start: with start
     * millis 1000, an end of 500 clears the field and shows a snackbar, while an end of 1000 is
     * accepted. Picking a new start later does not recheck an end date that is already set.
     */
    @Override
    public final void onStringViewEvent(String string, View view) {
        if (view.getId() == R.id.layoutStartDate) {
            minDate = datePickerDialog.selectedMillis;
            startDate = string;
            startDateView.setText(string);
        } else {
            if (datePickerDialog.selectedMillis >= minDate) {
                endDateView.setText(string);
                endDate = string;
            } else {
                endDateView.setText("");
                endDate = "";
                com.google.android.material.snackbar.Snackbar.make(startDateView, getString(R.string.end_smaller), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {

        }


    }

    @Override
    public final void onError(Object object, String endpoint) {

    }

    /**
     * Grays all five tab labels and icons; onClick calls it before turning the chosen tab blue, so
     * the new highlight is not overwritten.
     */
    public final void resetTabIcons() {
        categoryTab.setTextColor(getResources().getColor(R.color.gray));
        categoryIcon.setImageResource(R.drawable.ic_category_gray);

        accountsTab.setTextColor(getResources().getColor(R.color.gray));
        accountsIcon.setImageResource(R.drawable.ic_account_gray);

        typeTab.setTextColor(getResources().getColor(R.color.gray));
        typeIcon.setImageResource(R.drawable.ic_type_gray);

        amountTab.setTextColor(getResources().getColor(R.color.gray));
        amountIcon.setImageResource(R.drawable.ic_rupee_gray);

        otherTab.setTextColor(getResources().getColor(R.color.gray));
        otherIcon.setImageResource(R.drawable.ic_other_gray);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter);
        setActionBar(R.id.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolBarTitle(getString(R.string.add_filter));
        categoryHelper = new CategoryGroupDao(getApplicationContext());
        // Read before init, because every restore branch in init depends on whether this model is
        // null.
        filterModel = getIntent().getParcelableExtra("bundle_data");
        init();

    }

    /**
     * Wires every view, then seeds each one from filterModel when one was passed, or from storage
     * otherwise. setViewData runs last so the category grid is filled only after all views exist.
     */
    @Override
    public final void init() {

        panelCategories = findViewById(R.id.panel_categories);
        panelAccounts = findViewById(R.id.panel_accounts);
        panelType = findViewById(R.id.panel_type);
        panelAmount = findViewById(R.id.panel_amount);
        panelOther = findViewById(R.id.panel_other);

        categoryRecyclerView = findViewById(R.id.recycler_view);
        categoryRecyclerView.setHasFixedSize(true);
        // Category groups are laid out three per row; SpacingItemDecoration uses this span count
        // to decide which items are in the first row.
        categoryRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        RecyclerView.ItemDecoration itemDecoration = new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.space_item_decoration));
        categoryRecyclerView.addItemDecoration(itemDecoration);
        currentPanel = panelCategories;


        categoryTab = findViewById(R.id.txtCategory);
        accountsTab = findViewById(R.id.txtAccounts);
        amountTab = findViewById(R.id.txtAmount);
        typeTab = findViewById(R.id.txtType);
        otherTab = findViewById(R.id.txtOther);

        selectedTab = findViewById(R.id.tabCategory);

        categoryIcon = findViewById(R.id.categoryIcon);
        accountsIcon = findViewById(R.id.accountsIcon);
        typeIcon = findViewById(R.id.typeIcon);
        amountIcon = findViewById(R.id.amountIcon);
        otherIcon = findViewById(R.id.otherIcon);

        findViewById(R.id.tabCategory).setOnClickListener(this);
        findViewById(R.id.tabAccounts).setOnClickListener(this);
        findViewById(R.id.tabType).setOnClickListener(this);
        findViewById(R.id.tabAmount).setOnClickListener(this);
        findViewById(R.id.tabOther).setOnClickListener(this);

        findViewById(R.id.btnApplyFilters).setOnClickListener(this);
        findViewById(R.id.btnResetFilters).setOnClickListener(this);

        cashCheckBox = findViewById(R.id.chkCash);
        creditCardCheckBox = findViewById(R.id.chkCreditOnly);
        walletCheckBox = findViewById(R.id.chkWallet);
        accountCheckBox = findViewById(R.id.chkAccount);

        // Only the three account-group boxes get click listeners, so checking one selects or
        // clears every account in its list; the cash box has no list of its own.
        creditCardCheckBox.setOnClickListener(this);
        walletCheckBox.setOnClickListener(this);
        accountCheckBox.setOnClickListener(this);


        // Restores the group checkboxes from the saved selection flags.
        if (filterModel != null) {
            cashCheckBox.setChecked(filterModel.isCashAccount);
            creditCardCheckBox.setChecked(filterModel.isCreditCardSelected);
            accountCheckBox.setChecked(filterModel.isAccountSelected);
            walletCheckBox.setChecked(filterModel.isWalletSelected);
        }

        bankAccountsList = findViewById(R.id.recycler_view_accounts);
        cardsList = findViewById(R.id.recycler_view_cards);
        walletList = findViewById(R.id.recycler_view_wallet);

        int spacing = getResources().getDimensionPixelSize(R.dimen.space_item_decoration);
        // One decoration instance is shared by the three account grids, which works because it
        // holds nothing but the spacing value.
        RecyclerView.ItemDecoration bankItemDecoration = new SpacingItemDecoration(spacing);

        bankAccountsList.setHasFixedSize(true);
        bankAccountsList.setLayoutManager(new GridLayoutManager(this, 2));
        bankAccountsList.addItemDecoration(bankItemDecoration);

        cardsList.setHasFixedSize(true);
        cardsList.setLayoutManager(new GridLayoutManager(this, 2));
        cardsList.addItemDecoration(bankItemDecoration);

        walletList.setHasFixedSize(true);
        walletList.setLayoutManager(new GridLayoutManager(this, 2));
        walletList.addItemDecoration(bankItemDecoration);

        // Turning off nested scrolling keeps these grids from starting their own scroll inside the
        // surrounding panel.
        bankAccountsList.setNestedScrollingEnabled(false);
        cardsList.setNestedScrollingEnabled(false);
        walletList.setNestedScrollingEnabled(false);

        // When restoring, the lists come from the model, so each account's isSelected flag
        // survives; adapters are built even if a list is null.
        if (filterModel != null) {

            // The cash box can already be checked by isCashAccount above; this only checks it
            // further, so if either flag is true the box ends up checked.
            if (filterModel.isCashSelected) {
                cashCheckBox.setChecked(true);
            }
            cashAccount = filterModel.cashModel;

            accountsData = filterModel.accountList;
            cardsData = filterModel.cardsList;
            walletData = filterModel.walletList;

            accountsAdapter = new AccountAdapter(this, accountsData, accountCheckBox);
            bankAccountsList.setAdapter(accountsAdapter);

            cardsAdapter = new AccountAdapter(this, cardsData, creditCardCheckBox);
            cardsList.setAdapter(cardsAdapter);

            walletAdapter = new AccountAdapter(this, walletData, walletCheckBox);
            walletList.setAdapter(walletAdapter);

        } else {
            // Without a saved filter, the stored flag decides between running AccountLoader with
            // this activity as its callback target or reading accounts from local storage
            // immediately.
            boolean run = PrefsHelper.getFlag(this, "is_account_api_run");

            if (run) {
                new AccountLoader(this, this);
            } else {
                loadAccounts();
            }
        }
        // With a saved filter, the range is built now so its values can be restored; otherwise it
        // is built lazily the first time the amount tab opens.
        if (filterModel != null) {
            setupAmountRange();
        }

        startDateView = findViewById(R.id.layoutStartDate);
        startDateView.setHintText(getString(R.string.start_date));
        startDateView.setListener(this, startDateView);

        endDateView = findViewById(R.id.layoutEndDate);
        endDateView.setHintText(getString(R.string.end_date));
        endDateView.setListener(this, endDateView);

        if (filterModel != null) {
            if (filterModel.startDate != null && !filterModel.startDate.isEmpty()) {
                startDateView.setText(filterModel.startDate);
                startDate = filterModel.startDate;
                // Derives minDate from the restored start string so a later end date is still
                // checked against it; if no format is detected or parsing fails, minDate stays 0
                // and any end date passes.
                try {
                    String format = DateUtils.detectDateFormat(startDate, null);
                    if (!TextUtils.isEmpty(format)) {
                        minDate = new SimpleDateFormat(format, Locale.ENGLISH).parse(startDate).getTime();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (filterModel.endDate != null && !filterModel.endDate.isEmpty()) {
                endDateView.setText(filterModel.endDate);
                endDate = filterModel.endDate;
            }
        }

        creditCheckBox = findViewById(R.id.chkCredit);
        debitCheckBox = findViewById(R.id.chkDebit);
        withdrawalCheckBox = findViewById(R.id.chkWithdrawal);

        // The credit box is hidden, but its state is still read on apply and counted in the
        // empty-filter check.
        creditCheckBox.setVisibility(View.GONE);

        if (filterModel != null) {
            debitCheckBox.setChecked(filterModel.isDebit);
            withdrawalCheckBox.setChecked(filterModel.isWithdrawal);
        }

        setViewData();

    }

    /**
     * Splits every stored account into cash, bank, card and wallet groups. Each non-empty group
     * gets a fresh adapter tied to its group checkbox; an empty or null group hides that checkbox
     * and leaves the list field and adapter unchanged. Reset calls it too, where fresh rows from
     * storage drop any earlier selections.
     */
    public final void loadAccounts() {

        AccountDetailDao s = new AccountDetailDao(this);
        AccountData sampleAccountData = DateUtils.toAccountData(s.getAllAccounts());

        if (sampleAccountData.getCASH() != null && !sampleAccountData.getCASH().isEmpty()) {
            // Only the first cash entry is kept, even if several exist.
            cashAccount = sampleAccountData.getCASH().get(0);
        }

        if (sampleAccountData.getBANKACCOUNT() != null && !sampleAccountData.getBANKACCOUNT().isEmpty()) {
            accountsData = sampleAccountData.getBANKACCOUNT();
            accountsAdapter = new AccountAdapter(this, accountsData, accountCheckBox);
            bankAccountsList.setAdapter(accountsAdapter);
        } else {
            accountCheckBox.setVisibility(View.GONE);
        }

        if (sampleAccountData.getCARDONLY() != null && !sampleAccountData.getCARDONLY().isEmpty()) {
            cardsData = sampleAccountData.getCARDONLY();
            cardsAdapter = new AccountAdapter(this, cardsData, creditCardCheckBox);
            cardsList.setAdapter(cardsAdapter);
        } else {
            creditCardCheckBox.setVisibility(View.GONE);
        }

        if (sampleAccountData.getWalletAccount() != null && !sampleAccountData.getWalletAccount().isEmpty()) {
            walletData = sampleAccountData.getWalletAccount();
            walletAdapter = new AccountAdapter(this, walletData, walletCheckBox);
            walletList.setAdapter(walletAdapter);
        } else {
            walletCheckBox.setVisibility(View.GONE);
        }

    }

    /**
     * Routes clicks for the five tabs, the apply and reset buttons, and the three account-group
     * checkboxes.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every tab branch follows the same order: hide the old panel, show the new one, move the
        // highlight, gray all tabs, then turn this tab blue.
        if (id == R.id.tabCategory) {
            currentPanel.setVisibility(View.GONE);
            panelCategories.setVisibility(View.VISIBLE);
            currentPanel = panelCategories;
            selectTab(view);
            resetTabIcons();
            categoryTab.setTextColor(getResources().getColor(R.color.blue));
            categoryIcon.setImageResource(R.drawable.ic_category_blue);
        } else if (id == R.id.tabAccounts) {
            currentPanel.setVisibility(View.GONE);
            panelAccounts.setVisibility(View.VISIBLE);
            currentPanel = panelAccounts;
            selectTab(view);
            resetTabIcons();
            accountsTab.setTextColor(getResources().getColor(R.color.blue));
            accountsIcon.setImageResource(R.drawable.ic_account_blue);
        } else if (id == R.id.tabType) {
            currentPanel.setVisibility(View.GONE);
            panelType.setVisibility(View.VISIBLE);
            currentPanel = panelType;
            selectTab(view);
            resetTabIcons();
            typeTab.setTextColor(getResources().getColor(R.color.blue));
            typeIcon.setImageResource(R.drawable.ic_type_blue);
        } else if (id == R.id.tabAmount) {
            currentPanel.setVisibility(View.GONE);
            panelAmount.setVisibility(View.VISIBLE);
            currentPanel = panelAmount;
            selectTab(view);
            resetTabIcons();
            amountTab.setTextColor(getResources().getColor(R.color.blue));
            amountIcon.setImageResource(R.drawable.ic_rupee_blue);
            // Builds the range only on the first visit when no filter was passed; with a filter it
            // was already built in init.
            if (filterModel == null && amountRange == null) {
                setupAmountRange();
            }

        } else if (id == R.id.tabOther) {
            currentPanel.setVisibility(View.GONE);
            panelOther.setVisibility(View.VISIBLE);
            currentPanel = panelOther;
            selectTab(view);
            resetTabIcons();
            otherTab.setTextColor(getResources().getColor(R.color.blue));
            otherIcon.setImageResource(R.drawable.ic_other_blue);
        } else if (id == R.id.btnApplyFilters) {
            // A new model is built from scratch, so any field of the incoming model that is not
            // copied below is not carried into the result.
            filterModel = new FilterModel();
            filterModel.isCashAccount = cashCheckBox.isChecked();
            filterModel.isCredit = creditCheckBox.isChecked();
            filterModel.isDebit = debitCheckBox.isChecked();
            filterModel.isWithdrawal = withdrawalCheckBox.isChecked();
            filterModel.catList = this.categories;
            // amountRange stays null until the amount tab is first opened, and amountChanged turns
            // true through onViewIndex or when a saved amount is restored. Otherwise minAmount and
            // maxAmount keep FilterModel's defaults.
            if (amountRange != null && amountChanged) {
                filterModel.minAmount = (Integer) amountRange.getSelectedMinValue();
                filterModel.maxAmount = (Integer) amountRange.getSelectedMaxValue();
            }
            // The lists are passed by reference, carrying each account's isSelected flag as set by
            // the adapters or the group checkboxes.
            filterModel.accountList = accountsData;
            filterModel.cardsList = cardsData;
            filterModel.walletList = walletData;
            filterModel.startDate = startDate;
            filterModel.endDate = endDate;
            filterModel.isCashSelected = cashCheckBox.isChecked();
            filterModel.isAccountSelected = accountCheckBox.isChecked();
            filterModel.isWalletSelected = walletCheckBox.isChecked();
            filterModel.isCreditCardSelected = creditCardCheckBox.isChecked();
            filterModel.cashModel = cashAccount;

            // With nothing checked, no category picked, the amount untouched and both dates empty,
            // the result carries a null filter. A picked account checks its group's box.
            boolean categoryChecked = false;
            if (categories != null) {
                for (CategoryGroupModel.CategoryGroups group : categories) {
                    categoryChecked = categoryChecked || group.isChecked();
                }
            }
            if (!categoryChecked && !cashCheckBox.isChecked() && !creditCheckBox.isChecked() && !debitCheckBox.isChecked() && !withdrawalCheckBox.isChecked()
                    && !amountChanged && !accountCheckBox.isChecked() && !walletCheckBox.isChecked() && !creditCardCheckBox.isChecked()
                    && TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) {

                filterModel = null;
            }

            // Uses the same "bundle_data" key that onCreate reads, so passing this result back in
            // restores the same screen state.
            Intent intent = new Intent();
            intent.putExtra("bundle_data", filterModel);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (id == R.id.btnResetFilters) {
            cashCheckBox.setChecked(false);
            accountCheckBox.setChecked(false);
            creditCardCheckBox.setChecked(false);
            walletCheckBox.setChecked(false);
            loadAccounts();
            creditCheckBox.setChecked(false);
            debitCheckBox.setChecked(false);
            withdrawalCheckBox.setChecked(false);

            if (amountRange != null) {
                amountRange.setSelectedMinValue(amountRange.absoluteMinValue);
                amountRange.setSelectedMaxValue(amountRange.absoluteMaxValue);
            }

            endDateView.setText("");
            startDateView.setText("");

            startDate = "";
            endDate = "";
            minDate = 0;


            this.categories = categoryHelper.getAllCategoryGroups();
            CategoryAdapter categoryAdapter = new CategoryAdapter(this, categories);
            categoryRecyclerView.setAdapter(categoryAdapter);

            filterModel = null;


            amountChanged = false;


        } else if (id == R.id.chkAccount) {

            // A group checkbox copies its checked state to every account in its list and then
            // refreshes the grid; a null or empty list is left alone.
            if (accountsData != null && !accountsData.isEmpty()) {

                for (AccountDetail s : accountsData) {
                    s.isSelected = accountCheckBox.isChecked();
                }
                accountsAdapter.notifyDataSetChanged();
            }

        } else if (id == R.id.chkCreditOnly) {

            if (cardsData != null && !cardsData.isEmpty()) {

                for (AccountDetail s : cardsData) {
                    s.isSelected = creditCardCheckBox.isChecked();
                }
                cardsAdapter.notifyDataSetChanged();
            }

        } else if (id == R.id.chkWallet) {

            if (walletData != null && !walletData.isEmpty()) {
                for (AccountDetail s : walletData) {
                    s.isSelected = walletCheckBox.isChecked();
                }
                walletAdapter.notifyDataSetChanged();
            }


        }
    }

    /**
     * Swaps the highlight by giving the previous tab the bg color and the new one white; the order
     * matters because selectedTab is reassigned in between.
     */
    public final void selectTab(View tab) {
        selectedTab.setBackgroundColor(getResources().getColor(R.color.bg));
        selectedTab = tab;
        selectedTab.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Opens a date picker preset to the date already shown in the tapped field. The month is
     * stored minus one because the picker keys use zero-based months, so "05" becomes 4. If the
     * text is empty, its format is not detected or parsing throws, the bundle stays empty and the
     * picker still opens.
     */
    @Override
    public void onTextViewClick(View view) {

        Bundle bundle = new Bundle();

        try {

            if ((view instanceof CustomTxtWithImage)) {
                String inputDate = ((CustomTxtWithImage) view).getText();
                String format = DateUtils.detectDateFormat(inputDate, null);
                if (!TextUtils.isEmpty(format)) {

                    SimpleDateFormat inputDateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
                    SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
                    SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.ENGLISH);
                    SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);

                    bundle.putInt("day_of_month_key", Integer.parseInt(dayFormat.format(inputDateFormat.parse(inputDate))));
                    bundle.putInt("month_key", Integer.parseInt(monthFormat.format(inputDateFormat.parse(inputDate))) - 1);
                    bundle.putInt("year_key", Integer.parseInt(yearFormat.format(inputDateFormat.parse(inputDate))));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fragment keeps this activity as its dateHandler and the tapped view as anchorView;
        // onStringViewEvent later receives that view and checks its id.
        DatePickerFragment newFragment = new DatePickerFragment();

        newFragment.setArguments(bundle);
        datePickerDialog = newFragment;
        newFragment.dateHandler = this;
        newFragment.anchorView = view;
        newFragment.limitFuture = false;

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Removes any picker still shown under the same tag, so only one is open at a time.
        Fragment prev = getFragmentManager().findFragmentByTag("SearchFilterActivity");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        newFragment.setArguments(bundle);
        newFragment.show(ft, "SearchFilterActivity");
    }


    @Override
    public final void setViewData() {

        if (this.filterModel != null) {
            categories = filterModel.catList;
        } else {
            categories = categoryHelper.getAllCategoryGroups();
        }

        if (categories != null && !categories.isEmpty()) {
            CategoryAdapter categoryAdapter = new CategoryAdapter(this, categories);
            categoryAdapter.listener = this;
            categoryRecyclerView.setAdapter(categoryAdapter);
        } else {

            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("userId", PrefsHelper.getStringPref(this, "user_id"));
            BaseNetworkRequest<CategoryGroupModel> groupReq = new BaseNetworkRequest<>(this,
                    "/category.listCategories",
                    this, null, BaseActivity.getFlagMap("true"), params,
                    CategoryGroupModel.class);
            BaseApplication.getApiClient().addToRequestQueue(groupReq, "https://api.budget-app.example/");
        }
    }

    @Override
    public final void onSuccess(Object t, String endpoint) {

        if (endpoint.equalsIgnoreCase("/category.listCategories")) {
            CategoryGroupModel body = (CategoryGroupModel) t;
            if (body != null && body.getCategoryGroups() != null && !body.getCategoryGroups().isEmpty()) {
                categoryHelper.insertGroups(body.getCategoryGroups());
                this.categories = categoryHelper.getAllCategoryGroups();
                CategoryAdapter categoryAdapter = new CategoryAdapter(SearchFilterActivity.this, this.categories);
                categoryRecyclerView.setAdapter(categoryAdapter);
            } else {
                com.google.android.material.snackbar.Snackbar.make(categoryRecyclerView, body != null ? body.getMessage() : getString(R.string.something_went_wrong), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public final void onResponseError(Object object, String endpoint) {

    }

    @Override
    public final void onToggle(boolean success) {
        if (success) {
            loadAccounts();
            setViewData();
        } else {
            com.google.android.material.snackbar.Snackbar.make(panelCategories, getString(R.string.something_went_wrong), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
        }

    }


    /**
     * Bounds the range from 0 to the largest stored transaction amount. When the table has no
     * rows, MAX returns null and the widget keeps its own default limits. When restoring, the
     * minimum is always applied. The maximum is applied, and amountChanged set, only if it is
     * positive; a saved maxAmount of 0 therefore leaves the amount unmarked.
     */
    public final void setupAmountRange() {

        amountRange = findViewById(R.id.amount_range);

        TransactionDao dao = new TransactionDao(getApplicationContext());
        Cursor cursor = dao.rawQuery("select max(amount) as max_amount from transaction_detail ");
        String maxVal = "";
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                maxVal = cursor.getString(cursor.getColumnIndex("max_amount"));
            }
            cursor.close();
        }

        if (maxVal != null && !maxVal.isEmpty()) {
            amountRange.setRangeValues(0, Double.valueOf(maxVal));
        }
        if (filterModel != null) {
            amountRange.setSelectedMinValue(filterModel.minAmount);
            if (filterModel.maxAmount > 0) {
                amountRange.setSelectedMaxValue(filterModel.maxAmount);
                amountChanged = true;
            }
        }

        // The listener is registered after the restored values are set.
        amountRange.setOnRangeSeekBarChangeListener(this);
    }

    @Override
    public final void onViewIndex(View object, int index) {
        amountChanged = true;
    }

    /**
     * Adds equal spacing around grid items; the span count is read from the parent's
     * GridLayoutManager, so it must only be attached to grids.
     */
    public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets left, right and bottom spacing. Top spacing is added only to the
            // first row, so rows below do not get a doubled gap.
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;

            // Add spacing to the top of items in the first row
            if (parent.getChildAdapterPosition(view) < ((GridLayoutManager) parent.getLayoutManager()).getSpanCount()) {
                outRect.top = spacing;
            } else {
                // With three spans, positions 0 to 2 get top spacing and position 3 onward gets 0,
                // so the row gaps come only from the bottom spacing.
                outRect.top = 0;
            }

        }
    }

}
