/*
 * Builds the budget screen by making sure budgets and category groups are in local storage,
 * fetching each from the server only when its table is empty, then handing a MonthlyBudgetModel to
 * a BudgetFragment. Control runs through init, which either sends the budget list request (whose
 * onSuccess calls fetchCategories) or calls fetchCategories directly. fetchCategories in turn
 * either requests categories (whose onSuccess calls setViewData) or calls setViewData at once.
 * setViewData shows the stored current budget when the isBudgetSet flag and a current id exist,
 * and otherwise drafts a monthly budget from transaction history. totalBudget, allCategoriesTotal
 * and balance are public fields shared by those paths and updateCategoriesTotal.
 */
package com.jalsania.paisatrackr.paisatracker.budget.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.budget.ui.BudgetFragment;
import app.dao.TransactionDao;
import app.database.BudgetDao;
import app.database.CategoryGroupDao;
import app.remoteconfig.PrefsHelper;
import util.DateUtils;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.NetworkClient;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.paisatracker.budget.model.BudgetModel;
import com.jalsania.paisatrackr.paisatracker.budget.model.MonthlyBudgetModel;
import com.jalsania.paisatrackr.paisatracker.transaction.model.CategoryGroupModel;

import java.util.ArrayList;
import java.util.HashMap;

public class BudgetActivity extends BaseActivity implements NetworkCallContext<Object> {
    public BudgetDao budgetStore;
    public CategoryGroupDao categoryStore;
    /**
     * Set only on the draft path of setViewData.
     */
    public ArrayList<MonthlyBudgetModel.Categories> topCategories;
    public double allCategoriesTotal;
    public double totalBudget;
    /**
     * Holds totalBudget minus the categories total; on the draft path it starts equal to
     * totalBudget since nothing is counted against it yet.
     */
    public double balance;
    public MonthlyBudgetModel budgetModel;
    public String budgetId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget);
        setActionBar(R.id.toolbar_custom);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolBarTitle(getString(R.string.goa_fragment_budget));
        init();
    }

    @Override
    public final void init() {
        budgetStore = new BudgetDao(this);
        categoryStore = new CategoryGroupDao(this);
        budgetId = budgetStore.getCurrentBudgetId();
        // A server fetch is needed when no budget is stored or no current budget id is set;
        // otherwise stored data is used.
        if (budgetStore.isBudgetEmpty() || budgetStore.getCurrentBudgetId()==null || budgetStore.getCurrentBudgetId().isEmpty()) {
            final HashMap<String, String> headers = BaseActivity.getFlagMap();
            HashMap<String, String> mRequestMap = new HashMap<>();
            mRequestMap.put(getString(R.string.userId), PrefsHelper.getUserId(this));
            // The reply is parsed as BudgetModel and delivered to this activity as the
            // NetworkCallContext, where onSuccess matches it by this same endpoint string.
            BaseNetworkRequest mRequest = new BaseNetworkRequest(this, "/budget.listBudget", this, null, headers, mRequestMap, BudgetModel.class);
            NetworkClient networkClient = new NetworkClient();
            networkClient.sendRequestWithBaseUrl(mRequest, "https://api.budgetapp.example/");

        } else {

            // Budgets are already stored, so go straight to the categories step.
            fetchCategories();
        }
    }

    public final void fetchCategories(){
        // Categories come from the server only while the group table is empty; once onSuccess
        // inserts them, later runs use the stored ones.
        if (categoryStore.isGroupTableEmpty()) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("userId", PrefsHelper.getStringPref(this, "user_id"));
            BaseNetworkRequest params = new BaseNetworkRequest(this, "/category.listCategories", this, null,
                    BaseActivity.getFlagMap(), paramsMap, CategoryGroupModel.class);
            // Goes through the shared client from BaseApplication, unlike init, which creates its
            // own NetworkClient.
            BaseApplication.getApiClient().sendRequestWithBaseUrl(params, "https://api.budgetapp.example/");
        } else {
            setViewData();
        }
    }

    // Recalculates the remaining balance after the categories total changes.
    public final void updateCategoriesTotal(double categoriesTotal) {
        allCategoriesTotal = categoriesTotal;
        // For example a totalBudget of 5000 and a categoriesTotal of 3200 leave a balance of 1800.
        balance = totalBudget - categoriesTotal;
    }


    @Override
    public final void setViewData() {
        // Read again because a budget list reply handled in onSuccess may have just stored budgets
        // and changed the current id.
        budgetId = budgetStore.getCurrentBudgetId();
        // The flag is set in onSuccess once budgets arrive; both it and a current id are needed to
        // show a stored budget.
        if (PrefsHelper.getFlag(this, "isBudgetSet") && budgetId !=null) {
            budgetModel = budgetStore.getBudget(budgetId);
            if(budgetModel!=null){
            allCategoriesTotal = budgetModel.getAllCategoriesTotal();

            totalBudget = budgetModel.getTotal();
            // For example a total of 10000 with 7500 across categories gives a balance of 2500.
            balance = totalBudget - allCategoriesTotal;

            showSummaryFragment();

            }else{
                // A flagged budget id with no stored row ends the screen after the message, so no
                // fragment is shown.
                com.google.android.material.snackbar.Snackbar.make(findViewById(android.R.id.content), getString(R.string.message_error), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
                finish();
            }
        } else {
            TransactionDao transactionStore = new TransactionDao(this);
            // Without a stored budget, a draft is built from the top categories in the transaction
            // history.
            topCategories = transactionStore.getTopCategories();
            if (topCategories != null && topCategories.size() > 0) {
                // A getAvgBudget of 27000, for example, gives a totalBudget of 9000; with no top
                // categories totalBudget keeps its earlier value, 0 on a fresh activity.
                totalBudget = transactionStore.getAvgBudget() / 3;
                balance = totalBudget;
            }
            budgetModel = new MonthlyBudgetModel();
            // Carries the current allCategoriesTotal field, which is 0 unless
            // updateCategoriesTotal ran earlier.
            budgetModel.setAllCategoriesSum(allCategoriesTotal);
            budgetModel.setTotal(totalBudget);
            budgetModel.setEndDate(DateUtils.getMonthEndDate(0));
            budgetModel.setStartDate(DateUtils.getMonthStartDate(0));
            budgetModel.setBudgetType(getString(R.string.monthly));
            budgetModel.setUserId(PrefsHelper.getUserId(this));
            budgetModel.setCreatedOn(DateUtils.getCurrentDateTime());
            budgetModel.setIsActive("1");
            // Gives the draft a non-null categories list even when the transaction query returns
            // null.
            if (topCategories == null) {
                topCategories = new ArrayList<>();
            }
            budgetModel.setCategories(topCategories);
            showSummaryFragment();
        }
    }

    @Override
    public final void onBackPressed() {
        // The caller gets RESULT_OK when leaving by back, whether or not a budget was changed.
        setResult(RESULT_OK);
        super.onBackPressed();

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.filters_menu, menu);
        // With a budget already set, the add item is hidden and the setup-started item is shown
        // instead.
        if (PrefsHelper.getFlag(this, "isBudgetSet")) {
            menu.findItem(R.id.add_budget).setVisible(false);
            menu.findItem(R.id.budget_setup_started).setVisible(true);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Toolbar home goes through onBackPressed, so it also sets RESULT_OK.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showSummaryFragment() {
        // A new BudgetFragment is created on each call, carrying the current budgetModel under the
        // budget_data key.
        Fragment fragment = new BudgetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(getString(R.string.budget_data), budgetModel);
        fragment.setArguments(bundle);
        setFragment(fragment, BudgetFragment.class.getSimpleName());
    }

    @Override
    public final void onSuccess(Object baseResponse, String endpoint) {
        // Endpoint strings are compared ignoring case and must match the paths passed to the
        // requests in init and fetchCategories.
        if (endpoint.equalsIgnoreCase("/category.listCategories")) {
            CategoryGroupModel categoriesResults = (CategoryGroupModel) baseResponse;
            // A null or empty group list shows the server message, or a generic title when the
            // reply is null; setViewData is not reached, so no fragment appears.
            if (categoriesResults != null && categoriesResults.getCategoryGroups() != null && !categoriesResults.getCategoryGroups().isEmpty()) {
                categoryStore.insertGroups(categoriesResults.getCategoryGroups());
                setViewData();
            }else{
                com.google.android.material.snackbar.Snackbar.make(findViewById(android.R.id.content), categoriesResults!=null ? categoriesResults.getMessage() : getString(R.string.error_title), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        } else if (endpoint.equalsIgnoreCase("/budget.listBudget")) {
            BudgetModel budgetResults = (BudgetModel) baseResponse;
            // An empty or null budget list leaves the flag unset, so setViewData later builds a
            // draft instead.
            if (budgetResults != null) {
                if (budgetResults.getBudgets() != null && budgetResults.getBudgets().size() > 0) {

                    budgetStore.insertBudget(budgetResults.getBudgets());

                    // Persisting the flag sends setViewData down the stored-budget path, now and
                    // on later launches.
                    PrefsHelper.putFlag(this, "isBudgetSet", true);

                }
            }
            // Runs whether or not budgets were returned, so the categories step follows every
            // successful budget reply.
            fetchCategories();
        }
    }

    @Override
    public final void onError(Object baseResponse, String endPoint) {
        // Failures on either request only show a message and leave the screen without a fragment.
        com.google.android.material.snackbar.Snackbar.make(findViewById(android.R.id.content), getString(R.string.message_error), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public final void onResponseError(Object baseResponse, String endPoint) {
        // Handled the same way as onError.
        com.google.android.material.snackbar.Snackbar.make(findViewById(android.R.id.content), getString(R.string.message_error), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
    }

}
