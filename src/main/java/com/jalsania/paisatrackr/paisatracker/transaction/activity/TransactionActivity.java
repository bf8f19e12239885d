/*
 * Drives the add or edit screen for a single transaction. onCreate reads the intent extras, init
 * sets up the views, and setViewData groups the stored accounts, prepares transactionData and
 * loads categories, from the local cache or from the network. setupPages then fills a three-page
 * pager (category group, add transaction, account list). Saving checks the amount and account,
 * builds request params from transactionData and posts them to a create or update endpoint chosen
 * by mode. onSuccess matches the returned flag against the request path to cache categories, build
 * the pages, or write the transaction into transaction_detail and finish. transactionData is the
 * state shared by all of these steps and by the public setters.
 */
package com.jalsania.paisatrackr.paisatracker.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.runtime.NotificationHelper;


import com.jalsania.main.base.ui.NonSwipeableViewPager;
import com.jalsania.main.base.utils.PreferenceUtils;
import com.jalsania.main.base.utils.AppUtils;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.base.ui.CustomEditText;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountData;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;
import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel.TransactionData;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity;
import com.jalsania.paisatrackr.paisatracker.transaction.model.AddEditTransactionModel;
import com.jalsania.paisatrackr.paisatracker.transaction.model.CategoryGroupModel;
import com.jalsania.paisatrackr.paisatracker.transaction.model.CategoryMerchantsModel;
import com.jalsania.paisatrackr.paisatracker.transaction.model.TransactionDetailsModel;

import app.adapters2.FragmentListPagerAdapter;
import app.database.AccountDetailDao;
import app.database.CategoryGroupDao;
import app.database.MerchantDao;
import app.dao.TransactionDao;
import app.remoteconfig.PrefsHelper;
import app.ui.loading.LoadingDialog;
import transaction.entry.AccountListFragment;
import transaction.entry.AddTransactionFragment;
import transaction.entry.CategoryGroupFragment;

import util.DateUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransactionActivity extends BaseActivity implements NetworkCallContext, ViewPager.OnPageChangeListener {

  public NonSwipeableViewPager viewPager;
  public TransactionData transactionData;
  /**
   * Page index that back press treats as the screen's entry page; setupPages sets it to 2 only for
   * cash or SMS entries, otherwise it stays 0.
   */
  public int detailsPage;
  /**
   * When true, leaving the screen by back press opens MainActivity and finishes instead of doing a
   * normal back.
   */
  public boolean fromNotification;
  public String accountId;
  /**
   * Stays null until onCreateOptionsMenu runs; onPageSelected returns early while it is null.
   */
  public Menu menu = null;
  /**
   * Raw list holding the pager's fragments; setupPages clears it before every rebuild.
   */
  public ArrayList fragments = null;
  public String paymentMode;
  public CustomEditText amountInput;
  public String accountType;
  /**
   * Maps an account-type label to the accounts of that type; setViewData fills it.
   */
  public HashMap<String, ArrayList<AccountDetail>> accountsByType;
  /**
   * Compared, ignoring case, against "old_transaction" (edit) and "new_transaction" (add);
   * onCreate replaces the default with the intent extra.
   */
  public String mode = "";
  public CategoryMerchantsModel merchantsModel;
  public CategoryGroupModel categoryGroups;
  /**
   * Read from the extras with 0 as the default; setViewData only presets createdOn when both are
   * positive.
   */
  public int month, year;
  /**
   * Local store of category groups, created in setViewData before any network reply can use it.
   */
  public CategoryGroupDao categoryCache;

  /**
   * Asks the server for the user's category groups; the reply arrives in onSuccess with a flag
   * equal to this same path, which caches the groups and builds the pages.
   */
  public void fetchCategories() {
    HashMap<String, String> params = new HashMap<>();
    params.put("userId", PrefsHelper.getStringPref(this, "user_id"));
    BaseNetworkRequest req = new BaseNetworkRequest<>(this, "/category.listCategories", this,
            null, BaseActivity.getFlagMap("false"), params, CategoryGroupModel.class);
    BaseApplication.getApiClient().execute(req, "https://tracker.example/");

  }

  /**
   * Moves one page forward and wraps from the last page to the first; with three pages, item 2
   * goes to 0. Any exception, for example when no adapter is set yet, is printed and ignored.
   */
  public void showNextPage() {
    try {
      if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() - 1) {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
      } else {
        viewPager.setCurrentItem(0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Copies the name and id of the group at pos into transactionData; categoryGroups must already
   * be loaded and pos must lie within its list.
   */
  public void selectCategoryGroup(int pos) {
    transactionData.setCategoryGroupName(categoryGroups.getCategoryGroups().get(pos).getCategoryGroupName());
    transactionData.setCategoryGroupId(categoryGroups.getCategoryGroups().get(pos).getCategoryGroupId());
  }

  /**
   * Rebuilds the pager with page 0 as category group, page 1 as add transaction and page 2 as
   * account list; paymentMode and transactionData must be set before it is called.
   */
  public void setupPages() {
    fragments.clear();
    // The category group fragment receives an empty name when transactionData is null.
    Bundle groupArgs = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("category_name",
            transactionData == null ? "" : transactionData.getCategoryGroupName()));
    Fragment groupFragment = new CategoryGroupFragment();
    groupFragment.setArguments(groupArgs);
    fragments.add(groupFragment);

    // Cash and SMS-based transactions open directly on the last page
    if (paymentMode.equalsIgnoreCase(getString(R.string.cash)) ||
            (transactionData.getSmsText() != null && !transactionData.getSmsText().isEmpty())) {

      // An empty merchant name is replaced with a placeholder so the details page has something to
      // show.
      if (transactionData.getMerchantName() == null || transactionData.getMerchantName().isEmpty()) {
        transactionData.setMerchantName(getString(R.string.no_merchant_available));
      }
      fragments.add(new AddTransactionFragment());
      Bundle accountArgs = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("account_id", accountId));
      Fragment accountFragment = new AccountListFragment();
      accountFragment.setArguments(accountArgs);
      fragments.add(accountFragment);
      viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
      // Setting detailsPage to 2 makes back press on this page leave the screen instead of
      // stepping back to the category pages.
      detailsPage = 2;
      viewPager.setCurrentItem(2);
    } else {
      // Builds the same three pages, but the pager opens on page 0 and detailsPage is left as it
      // was.
      fragments.add(new AddTransactionFragment());
      Bundle accountArgs = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("account_id", accountId));
      Fragment accountFragment = new AccountListFragment();
      accountFragment.setArguments(accountArgs);
      fragments.add(accountFragment);
      viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
    }
  }

  /**
   * Also overwrites createdOn; the save handler later converts that value to dash form before
   * sending it.
   */
  public void setMerchantDetails(String merchantName, String merchantId, String createdOn) {
    transactionData.setMerchantName(merchantName);
    transactionData.setMerchantId(merchantId);
    transactionData.setCreatedOn(createdOn);
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {

  }

  /**
   * Every page change hides the keyboard opened from amountInput. Reaching the last page shows the
   * save and cancel items, and this method never hides them again.
   */
  @Override
  public void onPageSelected(int position) {
    if (menu == null) return;
    MenuItem item = menu.findItem(R.id.action_save);
    MenuItem item2 = menu.findItem(R.id.action_cancel);
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
    }
    if (position == (viewPager.getAdapter().getCount() - 1)) {
      item.setVisible(true);
      item2.setVisible(true);
    }
  }

  @Override
  public void onPageScrollStateChanged(int i) {

  }

  /**
   * Must run before setViewData, which uses amountInput and accountsByType, and before setupPages,
   * which uses fragments.
   */
  @Override
  public void init() {
    amountInput = findViewById(R.id.etInput);
    amountInput.configure("", getString(R.string.enter_amount), InputType.TYPE_CLASS_NUMBER);
    amountInput.setTextStyle(R.color.color_primary, R.color.color_primary);
    amountInput.showLabel(true);
    amountInput.setTextSize(20F);
    amountInput.setLength(15);
    amountInput.setDecimalCalculationRequired(true);
    // Resets the skip_sub_category preference to false each time the screen is created.
    PreferenceUtils.putBoolean(this, "skip_sub_category", false);
    viewPager = findViewById(R.id.viewPager);
    viewPager.addOnPageChangeListener(this);
    // A limit of 3 keeps all three pages alive, so their state survives while the user moves
    // between them.
    viewPager.setOffscreenPageLimit(3);
    accountsByType = new HashMap<>();
    fragments = new ArrayList();
  }

  /**
   * Because && binds tighter than ||, the screen is left when on page 0, or when a cash or SMS
   * entry is on detailsPage. For a cash entry with detailsPage 2, back on page 2 leaves the
   * screen, while back on page 1 goes to page 0. Any other case steps back one page, and
   * exceptions are printed and ignored.
   */
  @Override
  public void onBackPressed() {
    try {
      if (viewPager.getCurrentItem() == 0 || (paymentMode.equalsIgnoreCase(getString(R.string.cash)) ||
              (transactionData.getSmsText() != null && !transactionData.getSmsText().isEmpty())) && viewPager.getCurrentItem() == detailsPage) {
        if (fromNotification) {
          startActivity(new Intent(this, MainActivity.class));
          finish();
        } else
          super.onBackPressed();

      } else {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate(Bundle b) {
    super.onCreate(b);
    setContentView(R.layout.transaction_layout);
    setActionBar(R.id.toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    Intent i = getIntent();
    mode = i.getStringExtra("mode");
    // May be null if the extra is absent; in new_transaction mode setViewData replaces it with a
    // fresh object anyway.
    transactionData = i.getParcelableExtra("trans_data");
    paymentMode = i.getStringExtra(getString(R.string.key_payment_mode));
    accountId = i.getStringExtra(getString(R.string.key_account_id));
    accountType = i.getStringExtra("account_type");
    month = i.getIntExtra("month", 0);
    year = i.getIntExtra("year", 0);
    // The notification is cancelled by the id in the extras, or by id 0 when that extra is
    // missing.
    fromNotification = getIntent().getBooleanExtra("from_notification", false);
    if (fromNotification) {
      NotificationHelper notificationHelper = new NotificationHelper(this);
      notificationHelper.cancel(getIntent().getIntExtra("notification_id", 0));
    }
    // init has to come first, because setViewData depends on the views and collections it creates.
    init();
    setViewData();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    this.menu = menu;
    MenuInflater inflater = new MenuInflater(this);
    inflater.inflate(R.menu.transaction_menu, menu);
    menu.findItem(R.id.action_save).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
    menu.findItem(R.id.action_cancel).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
    // In edit mode the save and cancel items show at once, whatever page the pager is on.
    if (mode != null && mode.equalsIgnoreCase("old_transaction")) {
      menu.findItem(R.id.action_save).setVisible(true);
      menu.findItem(R.id.action_cancel).setVisible(true);
    }
    // The pager may already be on the last page before the menu exists.
    if (viewPager.getAdapter() != null && viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
      menu.findItem(R.id.action_save).setVisible(true);
      menu.findItem(R.id.action_cancel).setVisible(true);
    }
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Only fromNotification is refreshed; mode, transactionData and the other extras keep the values
   * read in onCreate.
   */
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    fromNotification = intent.getBooleanExtra("from_notification", false);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar's home button follows the same rules as the back key.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    if (item.getItemId() == R.id.action_save) {
      boolean isValid = false;
      CategoryGroupModel.Categories selGrp = null;
      // The checks run in order and only the first failure is reported, so nothing is sent until
      // the amount is non-empty, the amount is non-zero (for example "0.00" parses to 0) and an
      // account is set.
      if (TextUtils.isEmpty(amountInput.getText())) {
        amountInput.setError(getString(R.string.enter_amount_error));
      } else if (Double.parseDouble(amountInput.getText()) == 0) {
        amountInput.setError(getString(R.string.enter_any_non_zero_number));
      } else if (transactionData.getAccountId() == null || transactionData.getAccountId().isEmpty()) {
        com.google.android.material.snackbar.Snackbar.make(amountInput, getString(R.string.please_select_account_to_continue), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
      } else {
        isValid = true;
      }
      if (isValid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", PrefsHelper.getStringPref(this, "user_id"));
        params.put(getString(R.string.key_transaction_type), paymentMode);
        params.put(getString(R.string.param_account_id), transactionData.getAccountId());
        params.put(getString(R.string.key_amount), amountInput.getText());
        String merchantName = transactionData.getMerchantName();
        // Cash entries always use the fixed category group, category and merchant ids from
        // resources and the group name "Cash Spends". The category name is sent exactly as it
        // stands.
        if (paymentMode.equalsIgnoreCase(getString(R.string.cash))) {
          transactionData.setCategoryGroupId(getString(R.string.cash_category_group_id));
          transactionData.setCategoryId(getString(R.string.cash_category_id));
          transactionData.setMerchantId(getString(R.string.cash_merchant_id));
          transactionData.setCategoryGroupName("Cash Spends");
          params.put(getString(R.string.key_category_id), getString(R.string.cash_category_id));
          params.put(getString(R.string.key_merchant_id), getString(R.string.cash_merchant_id));
          params.put(getString(R.string.key_merchant_name), merchantName);
          params.put(getString(R.string.key_category_name), transactionData.getCategoryName());
          params.put(getString(R.string.key_category_group_name), transactionData.getCategoryGroupName());
        } else {
          String catId = transactionData.getCategoryId();
          if (TextUtils.isEmpty(catId)) {
            // Look up the category named like the selected group inside that group
            List<CategoryGroupModel.CategoryGroups> groups = categoryGroups.getCategoryGroups();
            String catName = transactionData.getCategoryGroupName();
            for (int i = 0; i < groups.size(); i++) {
              if (catName.equalsIgnoreCase(groups.get(i).getCategoryGroupName())) {
                List<CategoryGroupModel.Categories> categories = groups.get(i).getCategories();
                for (int j = 0; j < categories.size(); j++) {
                  if (catName.equalsIgnoreCase(categories.get(j).getCategoryName())) {
                    selGrp = categories.get(j);
                    break;
                  }
                }
                // The group matched but none of its categories did, so a new Categories object
                // carrying only the name is used; its id is not set here.
                if (selGrp == null) {
                  selGrp = new CategoryGroupModel.Categories();
                  selGrp.setCategoryName(catName);
                }
                break;
              }
            }
            // When no group name matched, a fixed category id is sent on its own, with no category
            // name or group name.
            if (selGrp == null) {
              catId = "1d0ae946-6c92-470e-854c-a96a9781d850";

              params.put(getString(R.string.key_category_id), catId);
              transactionData.setCategoryId(catId);
            } else {
              params.put(getString(R.string.key_category_id), selGrp.getCategoryId());
              params.put(getString(R.string.key_category_name), selGrp.getCategoryName());
              params.put(getString(R.string.key_category_group_name), transactionData.getCategoryGroupName());
              transactionData.setCategoryId(selGrp.getCategoryId());
              transactionData.setCategoryName(selGrp.getCategoryName());
              if (TextUtils.isEmpty(selGrp.getCategoryName())) {
                transactionData.setCategoryName(transactionData.getCategoryGroupName());
              }
            }
          } else {
            // The category group id is sent only in this branch, where a category id was already
            // chosen.
            params.put(getString(R.string.key_category_id), transactionData.getCategoryId());
            params.put(getString(R.string.key_category_name), transactionData.getCategoryName());
            params.put(getString(R.string.key_category_group_id), transactionData.getCategoryGroupId());
            params.put(getString(R.string.key_category_group_name), transactionData.getCategoryGroupName());
          }
          String merchantId = transactionData.getMerchantId();
          // The merchant id is sent only when present, but the merchant name is always sent.
          if (!TextUtils.isEmpty(merchantId)) {
            params.put(getString(R.string.key_merchant_id), merchantId);
          }
          params.put(getString(R.string.key_merchant_name), transactionData.getMerchantName());
        }

        String createdOn = transactionData.getCreatedOn();
        // An empty or null createdOn is sent as it is. For example, "2024/03/05" contains no dash,
        // so it is read with the "yyyy/MM/dd" pattern.
        if (!TextUtils.isEmpty(createdOn)) {
          // The date is sent in dash form, whichever separator it arrives with. The dashed form is
          // also what line 426 stores back into transactionData.
          createdOn = DateUtils.convertDate(createdOn, createdOn.contains("-") ? "yyyy-MM-dd" : "yyyy/MM/dd", "yyyy-MM-dd");
        }
        params.put(getString(R.string.key_created_on), createdOn);
        // Edits send the transaction id and isActive "1" to the update endpoint, while new entries
        // go to the create endpoint. Any other mode sends nothing, but transactionData below is
        // still updated.
        if (mode.equalsIgnoreCase("old_transaction")) {
          params.put(getString(R.string.key_transaction_id), transactionData.getTransactionId());
          params.put("isActive", "1");
          BaseNetworkRequest req = new BaseNetworkRequest<>(this, "/transaction.updateUserTransaction", this,
                  params, BaseActivity.getFlagMap()
                  , null, AddEditTransactionModel.class);
          BaseApplication.getApiClient().execute(req, "https://tracker.example/");
        } else if (mode.equalsIgnoreCase("new_transaction")) {
          BaseNetworkRequest req = new BaseNetworkRequest<>(this, "/transaction/create/Transaction", this, params, BaseActivity.getFlagMap("true"),
                  null, AddEditTransactionModel.class);
          BaseApplication.getApiClient().execute(req, "https://tracker.example/");
        }
        // The local copy is updated as soon as the request goes out; onSuccess then adds the
        // server's ids and writes it to the database.
        transactionData.setMerchantName(merchantName);
        transactionData.setAccountId(transactionData.getAccountId());
        transactionData.setAmount(Double.parseDouble(amountInput.getText()));
        transactionData.setCategoryName(transactionData.getCategoryName());
        transactionData.setCategoryGroupName(transactionData.getCategoryGroupName());
        transactionData.setTransactionType(paymentMode);
        transactionData.setCreatedOn(createdOn);
      }
      // Returns true even when validation failed, so the save click is treated as handled either
      // way.
      return true;
    } else if (item.getItemId() == R.id.action_cancel) {
      finish();
      return true;
    } else return super.onOptionsItemSelected(item);
  }

  @Override
  public void onSuccess(Object data, String flag) {
    LoadingDialog.dismissLoading();
    TransactionDao dao = BaseApplication.getHelper(this);
    // Either save endpoint sets the is_transaction_api_call flag before its specific handling
    // below.
    if (flag.equalsIgnoreCase("/transaction/create/Transaction") || flag.equalsIgnoreCase("/transaction.updateUserTransaction")) {
      PrefsHelper.putFlag(this, "is_transaction_api_call", true);
    }
    // Categories are written to the local cache before the pages are built; a null body shows the
    // generic error message.
    if (flag.equalsIgnoreCase("/category.listCategories")) {
      categoryGroups = (CategoryGroupModel) data;
      if (categoryGroups != null) {
        categoryCache.insertGroups(categoryGroups.getCategoryGroups());
        setupPages();
      } else
        com.google.android.material.snackbar.Snackbar.make(amountInput, categoryGroups != null ? categoryGroups.getMessage() : getString(R.string.something_went_wrong), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    } else if (flag.equalsIgnoreCase("/transaction.listMerchants")) {
      // Merchants are stored locally, and then categories come from the cache, or from the network
      // when the cache is empty, the same way as in setViewData.
      merchantsModel = (CategoryMerchantsModel) data;
      if (merchantsModel != null) {
        new MerchantDao(this).insertMerchants(merchantsModel.merchants);
        if (categoryCache.isGroupTableEmpty()) {
          LoadingDialog.controller.showWithMessage(this, false, "");
          fetchCategories();
        } else {
          categoryGroups = new CategoryGroupModel();
          categoryGroups.setCategoryGroups(categoryCache.getAllCategoryGroups());
          setupPages();
        }
      } else {
        com.google.android.material.snackbar.Snackbar.make(amountInput, merchantsModel != null ? merchantsModel.message : getString(R.string.something_went_wrong), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
      }
    } else if (flag.equalsIgnoreCase("/transaction/create/Transaction")) {
      AddEditTransactionModel model = (AddEditTransactionModel) data;
      if (model != null) {
        // An empty top-level transaction id means the id and amount are read from the nested
        // transaction detail; otherwise the id, asset fields and merchant id come from the top
        // level.
        if (TextUtils.isEmpty(model.getTransactionId())) {
          final TransactionDetailsModel res = model.getTransactionDetail();
          transactionData.setTransactionId(res.getTransactionId());
          transactionData.setAmount(res.getAmount());
        } else {
          transactionData.setTransactionId(model.getTransactionId());
          transactionData.setAssetPath(model.getAssetPath());
          transactionData.setAssetId(model.getAssetId());
          transactionData.setMerchantId(model.getMerchantId());
        }
        transactionData.setSelfDirected(false);
        // The row is written with CONFLICT_REPLACE, so a clashing key replaces the existing row;
        // the screen then finishes with RESULT_OK.
        dao.database.insertWithOnConflict("transaction_detail", null, dao.toContentValues(transactionData),
                SQLiteDatabase.CONFLICT_REPLACE);
        com.google.android.material.snackbar.Snackbar.make(amountInput, getString(R.string.transaction_added_msg), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
        setResult(RESULT_OK);
        finish();
      } else
        com.google.android.material.snackbar.Snackbar.make(amountInput, model != null ? model.getMessage() : getString(R.string.something_went_wrong), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    } else if (flag.equalsIgnoreCase("/transaction.updateUserTransaction")) {
      AddEditTransactionModel model = (AddEditTransactionModel) data;
      if (model != null) {
        // The server's ids and asset fields are copied in before the local row is updated through
        // the dao.
        transactionData.setTransactionId(model.getTransactionId());
        transactionData.setAssetPath(model.getAssetPath());
        transactionData.setAssetId(model.getAssetId());
        transactionData.setMerchantId(model.getMerchantId());
        dao.updateTransaction(transactionData);
        com.google.android.material.snackbar.Snackbar.make(amountInput, getString(R.string.transaction_updated_msg), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
        setResult(RESULT_OK);
        finish();
      } else
        com.google.android.material.snackbar.Snackbar.make(amountInput, model != null ? model.getMessage() : getString(R.string.something_went_wrong), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }
  }

  @Override
  public void onResponseError(Object data, String flag) {
    LoadingDialog.dismissLoading();
    com.google.android.material.snackbar.Snackbar.make(amountInput, data.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void onError(Object data, String flag) {
    LoadingDialog.dismissLoading();
    com.google.android.material.snackbar.Snackbar.make(amountInput, data.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
  }

  @Override
  public void setViewData() {
    AccountData allAccounts = DateUtils.toAccountData(new AccountDetailDao(this).getAllAccounts());
    if (accountType != null && accountType.equalsIgnoreCase("Cash")) {
      if (allAccounts.getCASH() != null) {
        accountsByType.put(getString(R.string.cash_account), allAccounts.getCASH());
      }
    } else {
      if (allAccounts.getBANKACCOUNT() != null) {
        accountsByType.put(getString(R.string.bank_account), allAccounts.getBANKACCOUNT());
      }
      if (allAccounts.getCARDONLY() != null) {
        accountsByType.put(getString(R.string.credit_card_account), allAccounts.getCARDONLY());
      }
      if (!paymentMode.equalsIgnoreCase(getString(R.string.cash))) {
        if (allAccounts.getCASH() != null) {
          accountsByType.put(getString(R.string.cash_account), allAccounts.getCASH());
        }
        if (allAccounts.getWalletAccount() != null) {
          accountsByType.put(getString(R.string.wallet_account), allAccounts.getWalletAccount());
        }
      }
    }
    MerchantDao dao = new MerchantDao(this);
    categoryCache = new CategoryGroupDao(this);
    // With no account id in the extras, the one stored on the passed transaction is used and
    // handed to AccountListFragment.
    if (accountId == null && transactionData != null) {
      accountId = transactionData.getAccountId();
    }

    // Add mode drops any passed trans_data and starts from a blank TransactionData. Edit mode
    // fills the amount box only when the amount is greater than 0, going through a DECIMAL64
    // BigDecimal before formatting.
    if (mode != null && mode.equalsIgnoreCase("new_transaction")) {
      transactionData = new TransactionData();
      setToolBarTitle(getString(R.string.add_transaction_title));
    } else {
      if (transactionData != null && transactionData.getAmount() > 0) {
        BigDecimal d = new BigDecimal(transactionData.getAmount(), MathContext.DECIMAL64);
        amountInput.setText("" + AppUtils.formatAmount(d));
        setToolBarTitle(getString(R.string.edit_transaction_title));
      }
    }
    // The month and year are compared with today. A match stamps the current time in
    // slash form. Otherwise the date is the first of that month at midnight in dash form, built
    // without zero padding.
    if (month > 0 && year > 0) {
      String inputDate = "" + year + "-" + month + "-" + "1";
      // Both sides are compared as integers, so a current month of "03" parses to 3 and matches
      // month 3.
      if (month == Integer.parseInt(DateUtils.convertDate(DateUtils.currentDateTime(), "yyyy/MM/dd HH:mm:ss", "MM"))
              && year == Integer.parseInt(DateUtils.convertDate(DateUtils.currentDateTime(), "yyyy/MM/dd HH:mm:ss", "yyyy"))) {
        transactionData.setCreatedOn(DateUtils.convertDate(DateUtils.currentDateTime(), "yyyy/MM/dd", "yyyy/MM/dd HH:mm:ss"));
      } else {
        transactionData.setCreatedOn(DateUtils.convertDate(inputDate, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
      }
    }
    // Counts the stored merchants; shouldCall is true when the cursor is null, has no row, or the
    // count is 0.
    Cursor c = dao.rawQuery("select COUNT(*) as count from merchant");
    boolean shouldCall = !(c != null && c.moveToFirst() && c.getInt(c.getColumnIndex("count")) > 0);
    if (c != null) {
      c.close();
    }

    // Whether merchants exist or not, categories are fetched with a loading dialog when the cache
    // is empty and built from the cache otherwise. Only when merchants exist are they also loaded
    // into merchantsModel from the local table.
    if (shouldCall) {
      if (categoryCache.isGroupTableEmpty()) {
        LoadingDialog.controller.showWithMessage(this, false, "");
        fetchCategories();

      } else {
        categoryGroups = new CategoryGroupModel();
        categoryGroups.setCategoryGroups(categoryCache.getAllCategoryGroups());
        setupPages();
      }
    } else {
      if (categoryCache.isGroupTableEmpty()) {
        LoadingDialog.controller.showWithMessage(this, false, "");
        fetchCategories();
      } else {
        merchantsModel = new CategoryMerchantsModel();
        merchantsModel.merchants = dao.getAllMerchants();
        categoryGroups = new CategoryGroupModel();
        categoryGroups.setCategoryGroups(categoryCache.getAllCategoryGroups());
        setupPages();
      }
    }
  }
}
