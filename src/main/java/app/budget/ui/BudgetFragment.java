/*
 * Screen for creating and editing a monthly budget. A budget is a total amount plus category
 * allocations, all held in one MonthlyBudgetModel taken from the fragment arguments. onCreateView
 * calls init, which binds views and decides edit mode from whether the database already holds a
 * current budget id; init ends in setViewData, which fills the amount and builds the list through
 * setupCategoryList. Categories are added through the picker and onDataReceived, or removed by
 * swiping via SwipeToDeleteCallback; both paths update the activity's allCategoriesTotal and
 * record the change in newBudgetCategories or removeBudgetCategories. The done menu item validates
 * the model and posts it as JSON, and onSuccess then writes the changes to the local tables and
 * returns the screen to read mode.
 */
package app.budget.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.jalsania.main.base.utils.InputValidator;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.NetworkClient;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.base.ui.CustomEditText;
import com.jalsania.paisatrackr.paisatracker.budget.activity.BudgetActivity;
import com.jalsania.paisatrackr.paisatracker.budget.model.BudgetModel;
import com.jalsania.paisatrackr.paisatracker.budget.model.MonthlyBudgetModel;
import com.jalsania.paisatrackr.paisatracker.transaction.model.CategoryGroupModel;

import base.BaseFragment;
import app.dao.MoneyTrackerDbHelper;
import app.budget.BudgetCategoryAdapter;
import app.budget.category.CategorySelectFragment;
import app.callback.LegacyMapListener;
import app.database.BudgetCategoryDao;
import app.database.BudgetDao;
import app.database.CategoryGroupDao;
import app.remoteconfig.PrefsHelper;
import base.DatabaseHolder;
import app.ui3.EditTextListener;
import ui.helpers.DrawableUtils;
import ui.helpers.SwipeDismissTouchListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

public class BudgetFragment extends BaseFragment implements View.OnClickListener, LegacyMapListener, NetworkCallContext<Object>,
        EditTextListener {

    public RecyclerView categoryList;
    public CustomEditText customAmount;
    /**
     * Menu items looked up in onCreateOptionsMenu; onClick and onSuccess toggle them without null
     * checks, so those paths need the options menu to exist first.
     */
    public MenuItem edit, done;
    public BudgetCategoryAdapter budgetCategoryAdapter;
    public BudgetCategoryDao budgetCategoryDao;
    public BudgetDao budgetDao;
    public MonthlyBudgetModel monthlyBudgetModel;
    public String budgetId;
    /**
     * True while the total and categories can be changed; it decides whether the swipe helper is
     * attached, the adapter is editable and the add-category row is shown.
     */
    public boolean edit_mode;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Categories removed by swipe; onSuccess deletes their rows from the local budgetCategory
     * table.
     */
    public final ArrayList<MonthlyBudgetModel.Categories> removeBudgetCategories = new ArrayList<>();
    /**
     * Categories added through onDataReceived; onSuccess writes them to the local table.
     */
    public final ArrayList<MonthlyBudgetModel.Categories> newBudgetCategories = new ArrayList<>();
    /**
     * Paint shared with SwipeToDeleteCallback for drawing the swipe background and icon.
     */
    public final Paint p = new Paint();
    public CardView hint, summary;
    public TextView hintText;
    public AppCompatTextView info;
    public AppCompatImageView img;
    public AppCompatTextView txt, subTxt;
    public CategoryGroupDao categoryGroupDao;
    public LinearLayout categoryLayout;
    /**
     * Category groups the picker may offer, rebuilt on each showCategoryPicker call; null when the
     * query returns no rows.
     */
    public ArrayList<CategoryGroupModel.CategoryGroups> availableCategories;
    public boolean isFirstTime = true;

    @Override
    public void init(View root) {
        // Casts the host to BudgetActivity; this fragment and its helpers rely on that host for
        // budgetId, balance and the running category total.
        budgetId = ((BudgetActivity)getActivity()).budgetId;
        budgetCategoryDao = new BudgetCategoryDao(getActivity());
        categoryGroupDao = new CategoryGroupDao(getActivity());
        budgetDao = new BudgetDao(getActivity());

        customAmount = (CustomEditText)root.findViewById(R.id.custom_amount);
        // Numeric input limited to 15 characters, with this fragment as its EditTextListener.
        customAmount.configure("", "", InputType.TYPE_CLASS_NUMBER);
        customAmount.showLabel(true);
        customAmount.hideLineView();
        customAmount.setDecimalCalculationRequired(true);
        customAmount.setTextSize(20);
        customAmount.setLength(15);
        customAmount.setTextStyle(R.color.t3_text, R.color.t3_text);
        customAmount.setListener(this);

        hintText = (TextView) root.findViewById(R.id.budget_hint_text);

        categoryList = (RecyclerView) root.findViewById(R.id.category_list_recyclerview);
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoryList.setNestedScrollingEnabled(false);
        categoryLayout = (LinearLayout) root.findViewById(R.id.add_category_layout);

        txt = (AppCompatTextView) root.findViewById(R.id.empty_title);
        subTxt = (AppCompatTextView) root.findViewById(R.id.empty_subtitle);
        img = (AppCompatImageView) root.findViewById(R.id.empty_image);

        categoryLayout.setOnClickListener(this);

        // The model comes from the arguments under the budget_data key; later code dereferences it
        // without a null check, so the arguments must carry it.
        monthlyBudgetModel = getArguments().getParcelable(getString(R.string.budget_data));
        summary = (CardView) root.findViewById(R.id.common_empty_card);

        FloatingActionButton edit_budget = (FloatingActionButton) root.findViewById(R.id.edit_budget_btn);
        edit_budget.setOnClickListener(this);

        info = (AppCompatTextView) root.findViewById(R.id.info);
        // With no current budget id stored, the screen opens straight into creation mode with the
        // hint text and info visible.
        if (budgetDao.getCurrentBudgetId() == null || budgetDao.getCurrentBudgetId().isEmpty()) {
            edit_mode = true;
            ((BudgetActivity)getActivity()).setToolBarTitle(getString(R.string.create_budget));
            hintText.setVisibility(View.VISIBLE);
            info.setVisibility(View.VISIBLE);
        }

        hint = (CardView) root.findViewById(R.id.budget_hint_layout);
        RelativeLayout container = root.findViewById(R.id.budget_hint_container);
        // The container background must be a GradientDrawable for this cast; only its fill color
        // is changed.
        GradientDrawable background = (GradientDrawable) container.getBackground();
        background.setColor(DrawableUtils.getColor(getContext(), R.color.category_red));

        View.OnTouchListener swipeListener = new SwipeDismissTouchListener(hint, new SwipeDismissTouchListener.DismissCallback() {
        });
        hint.setOnTouchListener(swipeListener);

        // Runs last because it reads the views and edit_mode set above.
        setViewData();
    }

    public void updateHintVisibility() {
        // The hint is shown only in read mode, when the activity's balance is positive and the
        // other_hint_visible flag is not set.
        if (!PrefsHelper.getFlag(getContext(), "other_hint_visible")
                && ((BudgetActivity)getActivity()).balance > 0 && !edit_mode) {
            hint.setVisibility(View.VISIBLE);
        } else {
            hint.setVisibility(View.GONE);
        }
    }

    public void showCategoryPicker() {
        // A category can be added only after a positive total; otherwise a snackbar explains why.
        if (monthlyBudgetModel.getTotal() > 0) {
            if (monthlyBudgetModel.getCategories() != null && monthlyBudgetModel.getCategories().size() > 0) {
                int size = monthlyBudgetModel.getCategories().size();
                String[] arr = new String[size];
                for (int i = 0; i < monthlyBudgetModel.getCategories().size(); i++){
                    // Collects the ids already in the budget to serve as the query arguments.
                    arr[i] = monthlyBudgetModel.getCategories().get(i).getCategoryGroupId();
                }
                // category groups not yet part of the budget
                DatabaseHolder holder = categoryGroupDao;
                StringBuilder query = new StringBuilder().append("Select * from ").append("groupCategory")
                        .append(" WHERE ").append("cat_id").append(" NOT IN ( ");
                if (size < 1) {
                    throw new RuntimeException("No placeholders");
                }
                // One ? per id, comma separated: for 3 ids the builder holds ?,?,? which is 3*2-1
                // = 5 characters, and the query ends in NOT IN ( ?,?,?).
                StringBuilder placeholders = new StringBuilder(size * 2 - 1);
                placeholders.append("?");
                for (int i = 1; i < size; i++) {
                    placeholders.append(",?");
                }
                query.append(placeholders.toString()).append(")");
                // Runs on the category group DAO's database; each row becomes a CategoryGroups
                // with its cat_id and cat_name, and the list stays null when no row matches.
                Cursor cursor = holder.database.rawQuery(query.toString(), arr);
                ArrayList<CategoryGroupModel.CategoryGroups> groups = null;
                if (cursor != null && cursor.moveToFirst()) {
                    groups = new ArrayList<>();
                    do {
                        CategoryGroupModel.CategoryGroups group = new CategoryGroupModel.CategoryGroups();
                        group.setCategoryGroupId(cursor.getString(cursor.getColumnIndex("cat_id")));
                        group.setCategoryGroupName(cursor.getString(cursor.getColumnIndex("cat_name")));
                        groups.add(group);
                    } while (cursor.moveToNext());
                }
                // The cursor is passed to the holder's closeCursor on both paths, including when
                // it had no rows.
                holder.closeCursor(cursor);
                availableCategories = groups;
            } else {
                // With no categories yet, every group from the DAO is offered.
                availableCategories = categoryGroupDao.getAllCategoryGroups();
            }
            if (availableCategories != null && availableCategories.size() > 0) {
                CategorySelectFragment fragment = new CategorySelectFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(getString(R.string.categories), availableCategories);
                fragment.setArguments(bundle);
                // This fragment implements LegacyMapListener, whose onDataReceived adds a category
                // from a map of strings.
                fragment.dialogCallback = BudgetFragment.this;
                fragment.showSafely(getActivity().getSupportFragmentManager(), fragment, CategorySelectFragment.class.getSimpleName());
            } else {
                // Every group is already in the budget, so there is nothing left to add.
                com.google.android.material.snackbar.Snackbar.make(categoryList, getString(R.string.no_more_categories), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
            }
        } else {
            com.google.android.material.snackbar.Snackbar.make(categoryList, getString(R.string.no_budget_error), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
        }
    }

    public void setupCategoryList() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(this);
        itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
        // Passing null detaches the helper, so swiping to remove works only in edit mode.
        itemTouchHelper.attachToRecyclerView(edit_mode ? categoryList: null);
        if (!edit_mode) {
            info.setVisibility(View.VISIBLE);
            info.setText(R.string.remove_categories_info);
        }
        // Sorted before the adapter is built, so rows appear largest amount first.
        sortCategoriesByAmount();
        if (categoryList.getVisibility() == View.GONE) {
            categoryList.setVisibility(View.VISIBLE);
        }
        budgetCategoryAdapter = new BudgetCategoryAdapter(getActivity(), monthlyBudgetModel);
        budgetCategoryAdapter.setEditable(edit_mode);
        categoryLayout.setVisibility(edit_mode ? View.VISIBLE : View.GONE);
        customAmount.setEditEnable(edit_mode);
        // -1 means no row is being edited; the done handler refuses to save while it holds
        // anything else.
        budgetCategoryAdapter.selectedPosition = -1;
        categoryList.setAdapter(budgetCategoryAdapter);
        updateHintVisibility();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_category_layout) {
            showCategoryPicker();
        } else if (v.getId() == R.id.edit_budget_btn) {
            // Turns on editing without rebuilding the adapter; for a budget that already has an id
            // the picker opens at once.
            edit_mode = true;
            customAmount.setEditEnable(true);
            summary.setVisibility(View.GONE);
            info.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.VISIBLE);
            customAmount.requestFocus();
            done.setVisible(true);
            edit.setVisible(false);
            if (monthlyBudgetModel != null && monthlyBudgetModel.getBudgetId() != null && !monthlyBudgetModel.getBudgetId().isEmpty()) {
                showCategoryPicker();
            }
            if (budgetDao.getCurrentBudgetId() == null) {
                done.setVisible(true);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This method inflates no menu, so the done and edit items must already be in it.
        done = menu.findItem(R.id.action_done);
        edit = menu.findItem(R.id.action_edit);
        // With no stored budget, done is offered only when the model already has categories, and
        // edit is hidden; a stored budget shows edit instead.
        if (budgetDao.getCurrentBudgetId() == null) {
            if (monthlyBudgetModel == null || monthlyBudgetModel.getCategories() == null || monthlyBudgetModel.getCategories().isEmpty()) {
                done.setVisible(false);
            } else {
                done.setVisible(true);
            }
            edit.setVisible(false);
        } else {
            done.setVisible(false);
            edit.setVisible(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_budget, container, false);
        init(root);
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            // edit_mode is cleared only once the server accepts the save.
            hideVirturalKeyboard();
            boolean valid = true;
            // Checks run in order and stop at the first failure: empty amount, zero amount, total
            // below the amount already allocated, a row still being edited, then any category
            // whose amount is missing or under 1.
            if (customAmount.getText() == null || customAmount.getText().isEmpty()) {
                valid = false;
                com.google.android.material.snackbar.Snackbar.make(categoryList, getString(R.string.enter_amount), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
            } else if (Double.parseDouble(customAmount.getText()) == 0) {
                valid = false;
                com.google.android.material.snackbar.Snackbar.make(categoryList, getString(R.string.amount_cannot_be_zero), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
            }
            else {
                // For example, a total of 5000 with 6000 already allocated across categories is
                // rejected.
                if (monthlyBudgetModel.getTotal() < ((BudgetActivity)getActivity()).allCategoriesTotal) {
                    valid = false;
                    com.google.android.material.snackbar.Snackbar.make(categoryList, getString(R.string.budget_cannot_be_lesser_than_allocated), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
                } else if (budgetCategoryAdapter != null && budgetCategoryAdapter.selectedPosition != -1) {
                    valid = false;
                    android.widget.Toast.makeText(getActivity(), getString(R.string.done_editing_category), android.widget.Toast.LENGTH_SHORT).show();
                } else if (monthlyBudgetModel != null && monthlyBudgetModel.getCategories() != null && monthlyBudgetModel.getCategories().size() > 0) {
                    for (MonthlyBudgetModel.Categories category : monthlyBudgetModel.getCategories()) {
                        if (category.getAmount() == null || category.getAmount() < 1) {
                            valid = false;
                            android.widget.Toast.makeText(getActivity(), getString(R.string.all_categories_should_have_amount), android.widget.Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                }
            }
            if (valid) {
                HashMap<String, String> params = new HashMap<>();
                // The update date is stamped only after a first successful save, because onSuccess
                // is what sets isBudgetSet.
                if (PrefsHelper.getFlag(getActivity(), "isBudgetSet")) {
                    monthlyBudgetModel.setUpdatedOn(new SimpleDateFormat("yyyy-MM-dd",
                            Locale.getDefault()).format(Calendar.getInstance().getTime()));
                }
                monthlyBudgetModel.setUserId(PrefsHelper.getUserId(getActivity()));
                // The whole model, including its categories and user id, is sent as one JSON
                // string under the data key.
                params.put(getString(R.string.data), new Gson().toJson(monthlyBudgetModel));
                BaseNetworkRequest baseNetworkRequest = new BaseNetworkRequest(getActivity(),
                        "/budget.setBudget",
                        this,
                        params,
                        getFlagMap(),
                        null,
                        BudgetModel.class);
                NetworkClient networkClient = new NetworkClient();
                // The reply arrives in onSuccess, onResponseError or onError and is parsed as
                // BudgetModel.
                networkClient.sendRequestWithBaseUrl(baseNetworkRequest, "https://tracker.example/");
            }
        } else if (item.getItemId() == R.id.action_edit) {
            // Switches a saved budget back to editing; itemTouchHelper is non-null here because
            // setupCategoryList creates it together with the adapter.
            edit_mode = true;
            if (budgetCategoryAdapter != null) {
                budgetCategoryAdapter.setEditable(true);
                budgetCategoryAdapter.selectedPosition = -1;
                budgetCategoryAdapter.notifyDataSetChanged();
                itemTouchHelper.attachToRecyclerView(categoryList);
            }
            edit.setVisible(false);
            done.setVisible(true);
            customAmount.setEditEnable(true);
            customAmount.lineView.setVisibility(View.VISIBLE);
            categoryLayout.setVisibility(View.VISIBLE);
            hint.setVisibility(View.GONE);
            ((BudgetActivity)getActivity()).setToolBarTitle(getString(R.string.create_budget));
            // Hides the add-category row again when the budget has no categories.
            if (monthlyBudgetModel.getCategories() == null || monthlyBudgetModel.getCategories().size() < 1) {
                categoryLayout.setVisibility(View.GONE);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void sortCategoriesByAmount() {
        // Sorts in place only for a saved budget, one with a non-empty id, whose category list
        // exists.
        if (monthlyBudgetModel.getBudgetId() != null && !monthlyBudgetModel.getBudgetId().isEmpty()
                && monthlyBudgetModel.getCategories() != null) {
            Collections.sort(monthlyBudgetModel.getCategories(), new CategoryAmountComparator());
        }
    }

    @Override
    public void onSuccess(Object response, String responseString) {
        BudgetModel budgetModel = (BudgetModel) response;
        // Only a status code of 200, compared as text, counts as success; anything else shows a
        // generic error and leaves edit mode on.
        if (budgetModel != null && budgetModel.getStatus_code().equalsIgnoreCase("200")) {
            // Keeps the id the server returned, so the budget row written below carries it.
            monthlyBudgetModel.setBudgetId(budgetModel.getBudgetId());
            if (removeBudgetCategories.size() > 0) {
                for (MonthlyBudgetModel.Categories category : removeBudgetCategories) {
                    BudgetCategoryDao dao = budgetCategoryDao;
                    // Opens a writable database on the category DAO; the inserts of new categories
                    // below reuse this same handle.
                    dao.database = MoneyTrackerDbHelper.getInstance(dao.context).getWritableDatabase();
                    // Deletes each removed category's row by its budget id and category group id.
                    dao.database.execSQL("delete from budgetCategory where budget_id= ? and cat_id = ?",
                            new Object[]{category.getBudgetId(), category.getCategoryGroupId()});
                }
                if (newBudgetCategories.size() > 0) {
                    for (MonthlyBudgetModel.Categories category : newBudgetCategories) {
                        ContentValues values = new ContentValues();
                        SQLiteDatabase database = budgetCategoryDao.database;
                        budgetCategoryDao.fillCategoryValues(values, category);
                        // CONFLICT_REPLACE overwrites a row that clashes on a unique key rather
                        // than failing.
                        database.insertWithOnConflict("budgetCategory", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                }
            }
            ContentValues budgetValues = new ContentValues();
            SQLiteDatabase budgetDatabase = budgetDao.database;
            budgetDao.fillBudgetValues(budgetValues, monthlyBudgetModel);
            // The budget row is replaced first, then every current category is written again
            // through insertCategories.
            budgetDatabase.insertWithOnConflict("budget", null, budgetValues, SQLiteDatabase.CONFLICT_REPLACE);
            if (monthlyBudgetModel.getCategories() != null && monthlyBudgetModel.getCategories().size() > 0) {
                budgetDao.budgetCategoryDao.insertCategories(monthlyBudgetModel);
            }
            sortCategoriesByAmount();
            // Leaves edit mode: the adapter, amount field, add row and swipe helper are all
            // locked, and the menu swaps done for edit.
            edit_mode = false;
            if (budgetCategoryAdapter != null) {
                budgetCategoryAdapter.setEditable(false);
            }
            edit.setVisible(true);
            done.setVisible(false);
            customAmount.setEditEnable(false);
            customAmount.hideLineView();
            categoryLayout.setVisibility(View.GONE);
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(null);
            }
            ((BaseActivity)getActivity()).setToolBarTitle(getString(R.string.budget_hyphen_creation));
            // Marks that a budget has been saved, so the next save stamps an update date.
            PrefsHelper.putFlag(getActivity(), "isBudgetSet", true);
            hintText.setVisibility(View.GONE);
            // With no categories, the list is replaced by the summary card prompting the user to
            // add some.
            if (monthlyBudgetModel.getCategories() == null || monthlyBudgetModel.getCategories().size() < 1) {
                categoryList.setVisibility(View.GONE);
                summary.setVisibility(View.VISIBLE);
                txt.setVisibility(View.GONE);
                subTxt.setText(R.string.add_categories_info);
                info.setVisibility(View.GONE);
                img.setImageDrawable(DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.ic_category));
            } else {
                info.setVisibility(View.VISIBLE);
                info.setText(R.string.remove_categories_info);
                updateHintVisibility();
            }
        } else {
            com.google.android.material.snackbar.Snackbar.make(categoryList, getString(R.string.generic_error_msg), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setViewData() {
        // When InputValidator accepts the budget id, the shown amount is rounded up to the next
        // multiple of 500: 1230 % 500 = 230, and adding 270 gives 1500. An exact multiple such as
        // 1000 stays as it is and hides the hint text.
        if (InputValidator.isValid(monthlyBudgetModel.getBudgetId())) {
            double value = monthlyBudgetModel.getTotal();
            double modBigDecimal = value % 500.0;
            if (modBigDecimal > 0) {
                value += (500 - modBigDecimal);
            } else {
                hintText.setVisibility(View.GONE);
            }
            customAmount.setText(com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(value)));
        } else {
            // Otherwise the total is shown unchanged.
            customAmount.setText(com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(monthlyBudgetModel.getTotal())));
        }
        // With categories the list is built; otherwise the summary card is shown and the amount
        // field is locked, even though edit_mode is set.
        if (monthlyBudgetModel.getCategories() != null && monthlyBudgetModel.getCategories().size() != 0) {
            setupCategoryList();
        } else {
            edit_mode = true;
            customAmount.setEditEnable(false);
            summary.setVisibility(View.VISIBLE);
            info.setVisibility(View.GONE);
            categoryLayout.setVisibility(View.GONE);
            // A stored budget without categories gets the add-categories prompt; with none stored,
            // only the empty-report image is set.
            if (budgetDao.getCurrentBudgetId() != null) {
                txt.setVisibility(View.GONE);
                subTxt.setText(R.string.add_categories_info);
                img.setImageDrawable(DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.ic_category));
            } else {
                img.setImageDrawable(DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.ic_report_empty));
            }
        }
    }

    @Override
    public void onResponseError(Object response, String message) {
        // Both failure callbacks only show a message; edit_mode, the model and both pending lists
        // stay as they were, so done can be pressed again.
        com.google.android.material.snackbar.Snackbar.make(categoryList, getString(R.string.something_went_wrong), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onError(Object response, String message) {
        com.google.android.material.snackbar.Snackbar.make(categoryList, getString(R.string.something_went_wrong), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDataReceived(HashMap<String, String> hashMap) {
        if (hashMap == null) {
            newBudgetCategories.isEmpty();
        }
        // Builds a category from string values: amount and percentage are parsed as doubles, and
        // the budget id is the one read from the activity in init.
        MonthlyBudgetModel.Categories category = new MonthlyBudgetModel.Categories();
        category.setAmount(Double.valueOf(hashMap.get(getString(R.string.amount))));
        category.setPercentage(Double.parseDouble(hashMap.get(getString(R.string.percentage))));
        category.setCategoryGroupId(hashMap.get(getString(R.string.categoryGroupId)));
        category.setCategoryGroupName(hashMap.get(getString(R.string.categoryName)));
        category.setBudgetId(budgetId);
        // Appends to the model's list, which must already exist, and records the category for
        // onSuccess to write locally.
        monthlyBudgetModel.getCategories().add(category);
        newBudgetCategories.add(category);
        // Adds the new amount to the activity's running total, for example 2000 plus 500 gives
        // 2500; the done handler compares that total with the budget total.
        double amount = ((BudgetActivity)getActivity()).allCategoriesTotal + Double.valueOf(hashMap.get(getString(R.string.amount)));
        ((BudgetActivity)getActivity()).updateCategoriesTotal(amount);
        if (budgetCategoryAdapter != null) {
            if (categoryList.getVisibility() == View.GONE) {
                categoryList.setVisibility(View.VISIBLE);
            }
            budgetCategoryAdapter.notifyDataSetChanged();
        } else {
            // No adapter yet means the list was empty before, so it is built now.
            setupCategoryList();
        }
    }
}
