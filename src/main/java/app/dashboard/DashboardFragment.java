/*
 * Drives the home dashboard: it binds the views, asks the server for accounts and bills, stores
 * the replies in local SQLite tables, and rebuilds every card from those tables in setViewData.
 * Server work runs two ways: direct API requests answered in onSuccess, and a background sync
 * service whose local broadcasts lead back to setViewData. Preference flags such as is_running,
 * is_bill_api_call and is_account_api_run tell onResume which sync to start, and setViewData
 * resets the last two. A proximity sensor reveals masked amounts while protection is on, and a
 * Timer drives the banner pager when it holds more than one card.
 */
package app.dashboard;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.jalsania.main.base.utils.TooltipHelper;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.base.network.model.SmsResponse;
import com.jalsania.paisatrackr.paisatracker.accounts.activity.AccountActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountListModel;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountSummaryModel;
import com.jalsania.paisatrackr.paisatracker.auth.model.ListTransactionModel;
import com.jalsania.paisatrackr.paisatracker.auth.widget.CirclePageIndicator;
import com.jalsania.paisatrackr.paisatracker.bills.activity.BillsActivity;
import com.jalsania.paisatrackr.paisatracker.bills.models.BillsListResponse;
import com.jalsania.paisatrackr.paisatracker.bills.models.PaidBillsDetail;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.AccountSummaryActivity;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.ExpenseIncomeActivity;
import com.jalsania.paisatrackr.paisatracker.dashbord.model.DefaulTopSpending;
import com.jalsania.paisatrackr.paisatracker.dashbord.model.TopSpendingCategoryModel;
import com.jalsania.paisatrackr.paisatracker.expensedetail.activity.ExpenseDetailActivity;
import com.jalsania.paisatrackr.paisatracker.other.activity.SearchActivity;
import com.jalsania.paisatrackr.paisatracker.service.BillAccountSyncService;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionActivity;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionDetailActivity;
import com.jalsania.paisatrackr.paisatracker.transaction.model.TransactionDetailsModel;

import app.callback.LegacyMapListener;
import app.callback.LegacyStringListener;
import app.dao.MoneyTrackerDbHelper;
import app.dao.PaidBillsDao;
import app.dao.TransactionDao;
import app.database.AccountDetailDao;
import app.overlay.CircleSpotlight;
import app.remoteconfig.AssetTextReader;
import app.remoteconfig.PrefsHelper;
import app.remoteconfig.PtOffersConfig;
import app.remoteconfig.ZoomPageTransformer;
import app.spotlight.RectShape;
import app.adapters2.FragmentListPagerAdapter;
import app.ui.adapter.TopSpendingAdapter;
import app.ui.adapter.TransactionAdapter;
import app.ui.loading.LoadingDialog;
import app.ui3.BooleanListener;
import app.ui3.ViewIndexListener;
import base.BaseFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import util.DateUtils;
import dialogs.NoTransactionsDialog;
import app.image.ImageLoader;
import spending.SpendingListener;
import tooltip.TooltipAnchorListener;
import app.tooltip.TooltipArrowConfig;
import tooltip.TooltipDismissListener;
import app.tooltip.TooltipOverlayConfig;
import ui.helpers.DrawableUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the listener for its own clicks, sensor events, pager changes, network replies, tooltip
 * messages and dialog callbacks, so most entry points end in setViewData or in starting the sync
 * service.
 */
public class DashboardFragment extends BaseFragment implements SpendingListener, ViewIndexListener, ViewPager.OnPageChangeListener, View.OnClickListener, NetworkCallContext, SensorEventListener, BooleanListener, LegacyStringListener, SwipeRefreshLayout.OnRefreshListener, LegacyMapListener {

    /**
     * The amount views inside the accounts card are filled by setAmountText and rewritten by
     * onSensorChanged; protectToggleText is shown by onResume only while the protect_income flag
     * is set.
     */
    public AppCompatTextView bankAccountCountText, walletCountText, creditCardCountText, debitCardCountText, totalBalanceText,
            bankAccountAmountText, walletAmountText, creditCardAmountText, detailsLink, accountsLink, billsLink, debitCardAmountText,
            dateText, periodText, protectToggleText, protectedBalanceText;

    public RelativeLayout searchBar;
    public RecyclerView transactionList, topSpendingList;
    public TextView expenseTotalText, billsTotalText, incomeTotalText;
    public LinearLayout rootLayout, progressLayout, firstBillRow, secondBillRow, creditCardRow, debitCardRow, walletRow, bankAccountRow;
    public CardView mutualFundCard;
    public View rootView, dueFirstDivider, dueSecondDivider, incomeRow, expenseRow, emptyView;
    public FloatingActionMenu fabMenu;
    public FrameLayout overlayLayout;

    public CardView billsCard, accountsCard, transactionsCard;
    public LinearLayout tooltipAnchorRow;
    public SwipeRefreshLayout refreshLayout;
    /**
     * expenseTotal and incomeTotal hold the chosen period's totals, and totalBalance sums the
     * debit card, bank and wallet rows; setViewData sets all three and onSensorChanged reuses
     * them. totalBankBalance is summed from the account list response in onSuccess instead.
     */
    public double expenseTotal = 0.0, incomeTotal = 0.0, totalBalance, totalBankBalance;
    /**
     * Created in onCreateView before init runs, because init ends in setViewData, which calls
     * isEmpty and hasHighIncome on it.
     */
    public TransactionDao dbHelper;
    /**
     * Written by onPageSelected with the index of the banner page that became selected.
     */
    public int selectedTabIndex = 0;
    public ViewPager bannerPager;
    public CirclePageIndicator pageIndicator;

    public BillsListResponse billsResponse;
    /**
     * Timer and task are created together in setViewData and torn down together by stopTimer, so
     * both are null or both are set.
     */
    public Timer refreshTimer;
    public CarouselTimerTask refreshTask;

    /**
     * Stays non-null once created, which keeps setViewData from showing the no-transactions dialog
     * a second time for this fragment instance.
     */
    public NoTransactionsDialog dashboardTip;
    public Sensor proximitySensor;
    public SensorManager sensorManager;
    /**
     * Per-type sums as read in setViewData, kept so onSensorChanged can show real figures when
     * amounts are revealed. They start at zero, so a type with no accounts is revealed as a zero
     * amount.
     */
    public Integer bankAccountTotal = 0, creditCardTotal = 0, debitCardTotal = 0, walletTotal = 0;

    public Handler handler = new Handler();

    /**
     * Stops the refresh indicator and starts the background bill sync
     */
    public BroadcastReceiver launchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs for broadcast_action_launch_next_screen, registered in onCreateView. It has no
            // isAdded check, so it relies on the view fields that init set.
            refreshLayout.setRefreshing(false);
            LoadingDialog.dismissLoading();

            // The running flag is set before the service starts; onResume skips all of its own
            // sync decisions while this flag is set.
            PrefsHelper.putFlag(getActivity(), "is_running", true);
            progressLayout.setVisibility(View.VISIBLE);
            startSyncService("/bill.getUserBills");
        }
    };

    /**
     * This receiver will be executed when account sync will be done
     */
    public BroadcastReceiver accountSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The spinner is hidden before the attached check, so it clears even when no rebuild
            // follows; setViewData needs an attached activity for its resources and preferences.
            progressLayout.setVisibility(View.GONE);
            if (!(getActivity() == null || !isAdded())) {
                setViewData();
            }
        }
    };

    /**
     * Starts the background bill sync when a background action is done
     */
    public BroadcastReceiver syncDoneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered in onCreate and removed only in onDestroy, so it can fire while the
            // fragment is detached; the check keeps getActivity and getString off a null activity.
            if (!(getActivity() == null || !isAdded())) {
                PrefsHelper.putFlag(getActivity(), "is_running", true);
                progressLayout.setVisibility(View.VISIBLE);
                startSyncService("/bill.getUserBills");
            }
        }
    };

    @Override
    public void onMessage(String event) {
        // Each branch compares the event with a message string this fragment hands to a
        // TooltipHelper, so the tips can follow one another: the mask-amount tip leads to the
        // expense-tracking tip, which leads to the persistent period tip anchored on
        // tooltipAnchorRow. The mask and hide events show the same tooltip. Any other event marks
        // the dashboard tooltip as seen.
        if (isAdded() && getActivity() != null) {
            if (event.equalsIgnoreCase(getString(R.string.msg_mask_amount))) {
                TooltipHelper tooltipHelper = new TooltipHelper(null, rootView, getString(R.string.msg_tip_track_expenses), getString(R.string.title_tip_track_expenses), getActivity(), DashboardFragment.this);
                tooltipHelper.showTooltip(new RectShape(), new TooltipAnchorListener(), new TooltipDismissListener(), R.drawable.white_btn_bg);
            } else if (event.equalsIgnoreCase(getString(R.string.hide_bc))) {
                TooltipHelper tooltipHelper = new TooltipHelper(null, rootView, getString(R.string.msg_tip_track_expenses), getString(R.string.title_tip_track_expenses), getActivity(), DashboardFragment.this);
                tooltipHelper.showTooltip(new RectShape(), new TooltipAnchorListener(), new TooltipDismissListener(), R.drawable.white_btn_bg);
            } else if (event.equalsIgnoreCase(getString(R.string.msg_tip_track_expenses))) {
                TooltipHelper tooltipHelper = new TooltipHelper(tooltipAnchorRow, rootView, String.format("%s", getString(R.string.msg_set_period)), getString(R.string.tip_set_period), getActivity(), DashboardFragment.this);
                tooltipHelper.showPersistentTooltip(new RectShape(), new TooltipAnchorListener(), new TooltipDismissListener());
            } else {
                // The key has a space before the word tooltip. setViewData reads the same
                // spelling, so the two strings must change together.
                PrefsHelper.putFlag(getActivity(), "is_show_dash_board_ tooltip", true);
            }
        }
    }

    @Override
    public void onViewIndex(View view, int id) {
        // id is used as a position in the adapter's list, so it must be below transactions.size().
        // That list is the one setViewData built, holding at most five rows.
        if (view != null) {
            TransactionAdapter adapter = (TransactionAdapter) transactionList.getAdapter();
            if (adapter == null) {
                return;
            }
            ArrayList<TransactionDetailsModel> transactions = adapter.transactions;
            if (transactions != null && !transactions.isEmpty()) {
                Intent intent = new Intent(getActivity(), TransactionDetailActivity.class);
                intent.putExtra("mode", "old_transaction");
                // Opens the stored transaction in old_transaction mode; the FAB buttons send
                // new_transaction mode to TransactionActivity instead.
                intent.putExtra("trans_data", transactions.get(id).getTransactionData());
                startActivity(intent);
            }
        }
    }

    @Override
    public void init(View view) {
        progressLayout = view.findViewById(R.id.ll_progress);

        // The service flag is read at bind time, so the inline spinner reappears when the view is
        // recreated while a background sync is still marked as running.
        if (PrefsHelper.getFlag(getContext(), "back_ground_service_running")) {
            progressLayout.setVisibility(View.VISIBLE);
        }

        protectToggleText = view.findViewById(R.id.protect_income_text);
        bannerPager = view.findViewById(R.id.bn_viewpager);
        pageIndicator = view.findViewById(R.id.bn_indicator);
        billsTotalText = view.findViewById(R.id.bills_total_text);
        // The view with id search_bar becomes a click target here; onClick opens the search screen
        // for it.
        AppCompatTextView viewAllBills = view.findViewById(R.id.search_bar);
        viewAllBills.setOnClickListener(this);
        AppCompatTextView viewAllSpending = view.findViewById(R.id.top_spending_view_all_txt);
        viewAllSpending.setOnClickListener(this);

        detailsLink = view.findViewById(R.id.top_spending_details_link);
        detailsLink.setOnClickListener(this);
        detailsLink.setText(R.string.details_link_text);
        accountsLink = view.findViewById(R.id.view_all_accounts_txt);
        accountsLink.setOnClickListener(this);
        billsLink = view.findViewById(R.id.view_all_bills_txt);
        billsLink.setOnClickListener(this);
        searchBar = view.findViewById(R.id.search_layout);
        searchBar.setOnClickListener(this);
        rootLayout = view.findViewById(R.id.ll_root_layout);
        emptyView = view.findViewById(R.id.empty_view);
        topSpendingList = view.findViewById(R.id.top_spending_list_view);
        AppBarLayout appBar = view.findViewById(R.id.app_bar_layout);
        appBar.setVisibility(View.GONE);
        totalBalanceText = view.findViewById(R.id.total_balance_text);
        dateText = view.findViewById(R.id.header_date_text);
        accountsCard = view.findViewById(R.id.accounts_card);
        // Rows and amount views are looked up inside accountsCard, so their ids only need to be
        // unique within that card.
        bankAccountRow = accountsCard.findViewById(R.id.bank_account_row);
        walletRow = accountsCard.findViewById(R.id.wallet_row);
        walletRow.setOnClickListener(this);
        bankAccountRow.setOnClickListener(this);
        creditCardRow = accountsCard.findViewById(R.id.credit_card_row);
        creditCardRow.setOnClickListener(this);
        debitCardRow = accountsCard.findViewById(R.id.debit_card_row);
        debitCardRow.setOnClickListener(this);
        bankAccountCountText = accountsCard.findViewById(R.id.bank_account_count_text);
        creditCardCountText = accountsCard.findViewById(R.id.credit_card_count_text);
        debitCardCountText = accountsCard.findViewById(R.id.debit_card_count_text);
        protectedBalanceText = accountsCard.findViewById(R.id.protected_balance_text);

        bankAccountAmountText = accountsCard.findViewById(R.id.bank_account_amount_text);
        creditCardAmountText = accountsCard.findViewById(R.id.credit_card_amount_text);
        debitCardAmountText = accountsCard.findViewById(R.id.debit_card_amount_text);
        walletCountText = accountsCard.findViewById(R.id.wallet_account_count_text);
        walletAmountText = accountsCard.findViewById(R.id.wallet_account_amount_text);
        billsCard = view.findViewById(R.id.bills_card);
        billsCard.setOnClickListener(this);
        transactionsCard = view.findViewById(R.id.transactions_card);
        dueFirstDivider = view.findViewById(R.id.due_first_divider);
        dueSecondDivider = view.findViewById(R.id.due_second_divider);
        firstBillRow = view.findViewById(R.id.first_bill_row);
        secondBillRow = view.findViewById(R.id.second_bill_row);
        // Horizontal list for the top spending tiles. Nested scrolling is off, so the list does
        // not take part in nested scrolling with its parent.
        topSpendingList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        topSpendingList.setNestedScrollingEnabled(false);

        // The spending row stays hidden for the whole life of the view. The visible income row is
        // reused, and setViewData gives it the spend total and the your_spends label.
        expenseRow = view.findViewById(R.id.your_spending_row);
        expenseRow.setVisibility(View.GONE);
        // Both rows include the same layout, so amount_text is looked up inside each row to get
        // two separate views.
        expenseTotalText = expenseRow.findViewById(R.id.amount_text);
        incomeRow = view.findViewById(R.id.your_income_row);

        incomeTotalText = incomeRow.findViewById(R.id.amount_text);
        incomeRow.setOnClickListener(this);
        // The progress bar and percentage label in the income row are hidden here; setViewData
        // still animates and labels them.
        ContentLoadingProgressBar progressBar = incomeRow.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        TextView percentageLabel = incomeRow.findViewById(R.id.percentage_text);

        percentageLabel.setVisibility(View.GONE);
        // tooltipAnchorRow opens the period picker on click and anchors the period tooltip shown
        // from onMessage.
        tooltipAnchorRow = incomeRow.findViewById(R.id.anchor_for_tooltip);
        periodText = incomeRow.findViewById(R.id.period_text);
        incomeRow.findViewById(R.id.menu_more).setVisibility(View.VISIBLE);
        tooltipAnchorRow.setVisibility(View.VISIBLE);
        tooltipAnchorRow.setOnClickListener(this);

        transactionList = view.findViewById(R.id.transactions_list_view);
        transactionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        transactionList.setNestedScrollingEnabled(false);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        if (getActivity() != null) {
            // The colors come from an int array resource, which needs a live activity to resolve.
            refreshLayout.setColorSchemeColors(getActivity().getResources().getIntArray(R.array.refresh_layout_color));
        }

        fabMenu = view.findViewById(R.id.fab_menu);
        // Touching outside the menu closes it. The overlay toggled below also closes it through
        // onClick, so there are two ways to dismiss an open menu.
        fabMenu.setClosedOnTouchOutside(true);
        overlayLayout = view.findViewById(R.id.overlay_layout);
        overlayLayout.setOnClickListener(this);
        // The overlay is visible only while the menu is open, so it receives taps aimed at the
        // content behind the menu.
        fabMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if (opened) {
                    overlayLayout.setVisibility(View.VISIBLE);
                } else {
                    overlayLayout.setVisibility(View.GONE);
                }
            }
        });
        view.findViewById(R.id.income_fab).setOnClickListener(this);
        view.findViewById(R.id.expense_fab).setOnClickListener(this);
        view.findViewById(R.id.transfer_fab).setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);

        view.findViewById(R.id.btn_mutual_fund).setOnClickListener(this);
        mutualFundCard = view.findViewById(R.id.mutual_fund_card);

        // The remote config value is compared with hide, ignoring case: a match hides the mutual
        // fund card, and any other value leaves it clickable. A bank total over 25000 in the
        // account response can later set the card visible again.
        boolean hideOffers = kotlin.text.StringsKt.equals("hide", PtOffersConfig.INSTANCE.getHidePtOffersStr(), true);
        if (hideOffers) {
            mutualFundCard.setVisibility(View.GONE);
        } else {
            mutualFundCard.setOnClickListener(this);
        }
        // The first view is built straight from the local tables, before either request sent from
        // onCreateView returns.
        setViewData();
    }

    /**
     * Does nothing when no timer exists. cancel stops future runs, purge drops cancelled tasks
     * from the timer's queue, and both references are cleared so the next setViewData can start a
     * fresh pair.
     */
    public void stopTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTask.cancel();
            refreshTimer = null;
            refreshTask = null;
        }
    }

    /**
     * Requests the user's bills. When the local bills table is empty, the request is asked to show
     * its own progress dialog; otherwise only the inline spinner appears. The reply arrives in
     * onSuccess under the /bill.getUserBills path, which stores the bills and calls setViewData.
     */
    public void fetchUserBills() {
        HashMap<String, String> dialogRequest = new HashMap<>();
        PaidBillsDao paidBillsDao = new PaidBillsDao(getContext());
        if (paidBillsDao.isEmpty()) {
            dialogRequest.put("show_progress", "true");
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            dialogRequest.put("show_progress", "false");
        }

        HashMap<String, String> profileBuilder = new HashMap<>();
        // The user id comes from PrefsHelper.getUserId here, while onCreateView reads the user_id
        // preference directly for the account request.
        profileBuilder.put("userId", PrefsHelper.getUserId(getActivity()));
        BaseNetworkRequest request = new BaseNetworkRequest<>(getActivity(), "/bill.getUserBills", this, null, dialogRequest, profileBuilder, BillsListResponse.class);
        BaseApplication.getApiClient().enqueue(request, "https://api.example/");
    }

    /**
     * Used by the four account rows; each passes its own string resource value as the account_type
     * extra.
     */
    public void openAccountScreen(String accountType){
        Intent intent = new Intent(getActivity(), AccountActivity.class);
        intent.putExtra("account_type", accountType);
        startActivity(intent);
    }

    @Override
    public boolean onBackPressed() {
        if (fabMenu.isOpened()) {
            fabMenu.close(true);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        // The income/expense intent is built up front, but only the first two branches start it;
        // the other branches build their own intents. The branches test the clicked view's id, so
        // views that share a target, such as the bills card and its link, open the same screen.
        int viewId = view.getId();
        Intent intent = new Intent(getActivity(), ExpenseIncomeActivity.class);
        if (viewId == R.id.your_spending_row || viewId == R.id.top_spending_view_all_txt) {
            intent.putExtra("fragment_name", getActivity().getString(R.string.expense));
            startActivity(intent);
        } else if (viewId == R.id.your_income_row) {
            intent.putExtra("fragment_name", getActivity().getString(R.string.income));
            startActivity(intent);
        } else if (viewId == R.id.bills_card || viewId == R.id.view_all_bills_txt) {
            startActivity(new Intent(getActivity(), BillsActivity.class));
        } else if (viewId == R.id.app_bar_layout) {
            startActivity(new Intent(getActivity(), AccountSummaryActivity.class));
        } else if (view.getId() == R.id.top_spending_details_link) {
            startActivity(new Intent(getActivity(), ExpenseDetailActivity.class));
        } else if (view.getId() == R.id.view_all_accounts_txt) {
            startActivity(new Intent(getActivity(), AccountActivity.class));
        } else if (view.getId() == R.id.search_layout) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        } else if (view.getId() == R.id.income_fab) {
            // Each FAB button closes the menu first, then opens TransactionActivity in
            // new_transaction mode with a type under the pref_tran_type key: income, expense or
            // self transfer.
            fabMenu.close(true);
            Intent transactionIntent = new Intent(getActivity(), TransactionActivity.class);
            transactionIntent.putExtra("mode", "new_transaction");
            transactionIntent.putExtra(getString(R.string.pref_tran_type), getString(R.string.trans_type_income));
            startActivity(transactionIntent);
        } else if (view.getId() == R.id.expense_fab) {
            fabMenu.close(true);
            Intent transactionIntent = new Intent(getActivity(), TransactionActivity.class);
            transactionIntent.putExtra("mode", "new_transaction");
            transactionIntent.putExtra(getString(R.string.pref_tran_type), getString(R.string.trans_type_expense));
            startActivity(transactionIntent);
        } else if (view.getId() == R.id.transfer_fab) {
            fabMenu.close(true);
            Intent transactionIntent = new Intent(getActivity(), TransactionActivity.class);
            transactionIntent.putExtra("mode", "new_transaction");
            transactionIntent.putExtra(getString(R.string.pref_tran_type), getString(R.string.trans_type_self));
            startActivity(transactionIntent);
        } else if (viewId == R.id.top_spending_details_link) {
            startActivity(new Intent(getActivity(), ExpenseDetailActivity.class));
        } else if (viewId == R.id.view_all_accounts_txt) {
            startActivity(new Intent(getActivity(), AccountActivity.class));
        } else if (viewId == R.id.search_text || viewId == R.id.search_bar) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        } else if (viewId == R.id.bank_account_row) {
            openAccountScreen(getString(R.string.hdr_bank_accounts));
        } else if (viewId == R.id.credit_card_row) {
            openAccountScreen(getString(R.string.item_credit_cards));
        } else if (viewId == R.id.debit_card_row) {
            openAccountScreen(getString(R.string.item_debit_cards));
        } else if (viewId == R.id.wallet_row) {
            openAccountScreen(getString(R.string.hdr_wallets));
        } else if (viewId == R.id.anchor_for_tooltip) {
            // The dialog is shown through the host activity's fragment manager, so it is not a
            // child of this fragment; this fragment is set as its callback before it is shown.
            TimePeriodDialogFragment timePeriodDialogFragment = new TimePeriodDialogFragment();
            timePeriodDialogFragment.dialogCallback = DashboardFragment.this;
            timePeriodDialogFragment.showSafely(getActivity().getSupportFragmentManager(), timePeriodDialogFragment, TimePeriodDialogFragment.class.getSimpleName());
        } else if (view.getId() == R.id.overlay_layout) {
            if (fabMenu.isOpened()) {
                fabMenu.close(true);
            }
        } else if (viewId == R.id.btn_mutual_fund || viewId == R.id.mutual_fund_card) {
            // This fragment only sends the activity name on broadcast_launch_activity; opening the
            // mutual fund screen is left to whatever receives that broadcast.
            Intent localIntent = new Intent("broadcast_launch_activity");
            localIntent.putExtra("activity_name", "mutual_fund");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(localIntent);
            HashMap<String, Object> propsMap = new HashMap<>();
            propsMap.put(getString(R.string.prefills_dropdown1_selected), getString(R.string.mutual_fund_account_scheme));
            propsMap.put(getString(R.string.prefills_textbox1), totalBankBalance);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // The sensor lookup happens once per fragment instance; proximitySensor stays null
            // when the manager or the sensor is missing.
            sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            }
        }
        // Registered in onCreate rather than onCreateView, so it stays registered while no view
        // exists; onDestroy removes it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(syncDoneReceiver, new IntentFilter("broadcast_action_done"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each view creation registers launchReceiver and requests both accounts and bills, so
        // returning to this view fetches both again.
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(launchReceiver, new IntentFilter("broadcast_action_launch_next_screen"));
        }
        dbHelper = new TransactionDao(getContext());
        init(rootView);
        HashMap<String, String> profileBuilder = new HashMap<>();
        // The account list request runs without a progress dialog; its reply replaces the
        // accountDetail table in onSuccess.
        profileBuilder.put("userId", PrefsHelper.getStringPref(getActivity(), "user_id"));
        HashMap<String, String> dialogRequest = new HashMap<>();
        dialogRequest.put("show_progress", "false");
        BaseNetworkRequest request = new BaseNetworkRequest<>(getActivity(), "/account.listUserAccounts/", this, null, dialogRequest, profileBuilder, AccountListModel.class);
        BaseApplication.getApiClient().enqueue(request, "https://api.example/");
        fetchUserBills();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Exceptions from unregistering are logged, so stopTimer and super.onDestroy still run.
        try {
            if (getActivity() != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(launchReceiver);
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(accountSyncReceiver);
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(syncDoneReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopTimer();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so the sensor reports only while the fragment
        // is resumed.
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Unregistering first keeps a single registration when onResume runs again;
            // LocalBroadcastManager delivers each broadcast once for every registration of the
            // same receiver.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(accountSyncReceiver);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(accountSyncReceiver, new IntentFilter("broadcast_action_account_sync"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // SENSOR_DELAY_NORMAL is used because onSensorChanged only compares each reading with the
        // sensor's maximum range.
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);

        // All sync decisions are skipped while a sync is flagged as running. The protect toggle
        // visibility at the end is also refreshed only in this branch.
        if (!PrefsHelper.getFlag(getActivity(), "is_running")) {
            SQLiteDatabase db = MoneyTrackerDbHelper.getInstance(getActivity()).getReadableDatabase();
            Cursor cursor = null;
            try {
                // Counts every stored account except cash ones. If the query throws, the cursor
                // stays null and the count stays zero, which counts as no accounts.
                cursor = db.rawQuery("SELECT count(*)AS count FROM accountDetail where accountType !='CASH' ", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int count = 0;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex("count");
                    count = cursor.getInt(index);
                }
                cursor.close();
            }
            boolean empty = count <= 0;

            // Decision order: no stored non-cash accounts, or a pending account refresh, starts
            // the account sync; otherwise a pending bill refresh starts the bill sync; otherwise
            // the view is redrawn from local data. setViewData clears the account and bill flags,
            // so a later resume with nothing pending only redraws.
            if (empty || PrefsHelper.getFlag(getActivity(), "is_account_api_run")) {
                SQLiteDatabase database = MoneyTrackerDbHelper.getInstance(getActivity()).getReadableDatabase();
                Cursor countCursor = null;
                try {
                    // The same count is read again. When it is zero, a loading dialog with an
                    // empty message is shown; LoadingDialog.dismissLoading runs in launchReceiver
                    // and at the start of setViewData.
                    countCursor = database.rawQuery("SELECT count(*)AS count FROM accountDetail where accountType !='CASH' ", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int dataCount = 0;
                if (countCursor != null) {
                    if (countCursor.moveToFirst()) {
                        int idx = countCursor.getColumnIndex("count");
                        dataCount = countCursor.getInt(idx);
                    }
                    countCursor.close();
                }

                boolean isEmpty = dataCount <= 0;

                if (isEmpty) {
                    LoadingDialog.controller.showWithMessage(getActivity(), false, "");
                }

                PrefsHelper.putFlag(getActivity(), "is_running", true);
                progressLayout.setVisibility(View.VISIBLE);
                // The API path string is passed as the action of the service intent.
                startSyncService("/account.listUserAccounts/");
            } else {
                if (PrefsHelper.getFlag(getActivity(), "is_bill_api_call")) {
                    progressLayout.setVisibility(View.VISIBLE);
                    PrefsHelper.putFlag(getActivity(), "is_running", true);
                    startSyncService("/bill.getUserBills");
                } else {
                    setViewData();
                }
            }

            if (PrefsHelper.getFlag(getActivity(), "protect_income")) {
                protectToggleText.setVisibility(View.VISIBLE);
            } else {
                protectToggleText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Nothing happens unless amount protection is on. A reading below the sensor's maximum
        // range counts as near: with a maximum range of 5, a value of 0 reveals the amounts and a
        // value of 5 masks them again.
        if (PrefsHelper.getFlag(getActivity(), "protect_income") && sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // Amounts are shown only while the proximity sensor is covered
            if (sensorEvent.values[0] < sensorEvent.sensor.getMaximumRange()) {
                // When revealed, the protected balance line always shows zero, while the other
                // lines use the totals kept from the last setViewData.
                protectedBalanceText.setText(String.format("%s %s", getString(R.string.text_rupee), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal("" + 0))));
                creditCardAmountText.setText(String.format("%s %s", getString(R.string.text_rupee), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal("" + creditCardTotal))));
                debitCardAmountText.setText(String.format("%s %s", getString(R.string.text_rupee), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal("" + debitCardTotal))));
                bankAccountAmountText.setText(String.format("%s %s", getString(R.string.text_rupee), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal("" + bankAccountTotal))));
                walletAmountText.setText(String.format("%s %s", getString(R.string.text_rupee), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal("" + walletTotal))));
                totalBalanceText.setText(String.format("%s %s", getString(R.string.text_rupee), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal("" + totalBalance))));
                // As in setViewData: the shown row (your_income_row) carries the period's spends.
                incomeTotalText.setText(String.format("%s %s", getString(R.string.text_rupee), com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(expenseTotal))));
                // The hidden spending row receives the income total, the same pairing setViewData
                // uses.
                expenseTotalText.setText(String.format("%s %s", getString(R.string.text_rupee), com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(incomeTotal))));
            } else {
                totalBalanceText.setText(String.format("%s %s", getString(R.string.text_rupee), getString(R.string.masking_text)));
                protectedBalanceText.setText(String.format("%s %s", getString(R.string.text_rupee), getString(R.string.masking_text)));
                creditCardAmountText.setText(String.format("%s %s", getString(R.string.text_rupee), getString(R.string.masking_text)));
                debitCardAmountText.setText(String.format("%s %s", getString(R.string.text_rupee), getString(R.string.masking_text)));
                bankAccountAmountText.setText(String.format("%s %s", getString(R.string.text_rupee), getString(R.string.masking_text)));
                expenseTotalText.setText(String.format("%s %s", getString(R.string.text_rupee), getString(R.string.masking_text)));
                incomeTotalText.setText(String.format("%s %s", getString(R.string.text_rupee), getString(R.string.masking_text)));
                walletAmountText.setText(String.format("%s %s", getString(R.string.text_rupee), getString(R.string.masking_text)));
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PrefsHelper.putFlag(getContext(), "PT_DASHBOARD_VISITED", true);
    }

    /**
     * Masks the amount while protection is on. Otherwise the Integer goes through its string form
     * into a BigDecimal, is formatted by AppUtils.formatAmount and is shown after the rupee sign.
     */
    public void setAmountText(AppCompatTextView amountText, Integer amount) {
        if (PrefsHelper.getFlag(getActivity(), "protect_income")) {
            amountText.setText(String.format("%s %s", getString(R.string.text_rupee), getString(R.string.masking_text)));
        } else {
            amountText.setText(String.format("%s %s", getString(R.string.text_rupee), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal("" + amount))));
        }
    }

    @Override
    public void onSuccess(Object response, String path) {
        // Replies can arrive after the fragment is detached; the early return keeps view and
        // resource calls off a detached fragment.
        if (!isAdded()) {
            return;
        }
        // Dispatches on the request path, matched ignoring case; these are the same path strings
        // given to BaseNetworkRequest and to the sync service.
        if (path.equalsIgnoreCase("/sms.uploadSMS")) {
            SmsResponse smsResponse = (SmsResponse) response;
            if (smsResponse != null) {
                com.google.android.material.snackbar.Snackbar.make(rootLayout, getString(R.string.msg_txns_uploaded), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
                // Transactions are stored, and the SMS sync time set to now in milliseconds, only
                // when the array is non-empty; the view is rebuilt either way.
                if (smsResponse.getTransactionModels() != null && smsResponse.getTransactionModels().length > 0) {
                    TransactionDao dbHelper = new TransactionDao(getContext());
                    if (smsResponse.getTransactionModels() != null && smsResponse.getTransactionModels().length > 0) {
                        dbHelper.insertTransactions(smsResponse.getTransactionModels());
                    }
                    PrefsHelper.setSmsSyncDate(getActivity(), System.currentTimeMillis());
                }
                setViewData();
            } else {
                refreshLayout.setRefreshing(false);
                com.google.android.material.snackbar.Snackbar.make(rootLayout, smsResponse != null ? smsResponse.getMessage() : getString(R.string.error_msg), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        } else if (path.equalsIgnoreCase("/bill.getUserBills")) {
            progressLayout.setVisibility(View.GONE);
            billsResponse = (BillsListResponse) response;
            if (billsResponse != null) {
                // Clearing is_bill_api_call stops onResume from starting another bill sync. Unpaid
                // and paid lists are written separately, each skipped when null or empty, before
                // the cards are rebuilt.
                PrefsHelper.putFlag(getActivity(), "is_bill_api_call", false);

                PaidBillsDao paidBillsDao = new PaidBillsDao(getContext());
                ArrayList<PaidBillsDetail> dueBills = billsResponse.getUnpaid();
                ArrayList<PaidBillsDetail> paidBills = billsResponse.getPaid();

                if (dueBills != null && !dueBills.isEmpty()) {
                    paidBillsDao.insertAll(dueBills, dueBills.size());
                }
                if (paidBills != null && !paidBills.isEmpty()) {
                    paidBillsDao.insertAll(paidBills, paidBills.size());
                }
                setViewData();
            } else {
                com.google.android.material.snackbar.Snackbar.make(rootLayout, billsResponse != null ? billsResponse.getMessage() : getString(R.string.error_msg), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        } else if (path.equalsIgnoreCase("/transaction.listUserTransactions")) {
            ListTransactionModel transactionModelList = (ListTransactionModel) response;
            TransactionDao dbHelper = new TransactionDao(getContext());
            if (transactionModelList != null && transactionModelList.getData() != null && transactionModelList.getData().length > 0) {
                dbHelper.insertTransactions(transactionModelList.getData());
            }
            if (!(getActivity() == null || !isAdded())) {
                // Transactions are stored and the running flag and spinner are switched on; no
                // setViewData call follows in this branch.
                PrefsHelper.putFlag(getActivity(), "is_running", true);
                progressLayout.setVisibility(View.VISIBLE);
            }
            refreshLayout.setRefreshing(false);
        } else if (path.equalsIgnoreCase("/account.listUserAccounts/")) {
            AccountListModel accountList = (AccountListModel) response;
            if (accountList != null && accountList.getAccountData() != null) {
                AccountDetailDao dbHelper = new AccountDetailDao(getActivity());
                // The table is emptied before the insert, so the stored accounts match the latest
                // response and accounts missing from it disappear. A failed delete is logged and
                // the insert still runs.
                try {
                    MoneyTrackerDbHelper.getInstance(dbHelper.context).getWritableDatabase().execSQL("DELETE FROM accountDetail");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dbHelper.insertAccounts(accountList.getAccountData());
                // Sets is_account_api_run, which makes the next onResume start the account sync
                // unless setViewData clears the flag first.
                PrefsHelper.putFlag(getActivity(), "is_account_api_run", true);
                ArrayList<AccountDetail> bankAccountList = accountList.getAccountData().getBANKACCOUNT();
                if (bankAccountList != null && !bankAccountList.isEmpty()) {
                    // Sums current balances of bank accounts only. Balances of 20000 and 8000 give
                    // 28000, which is above 25000 and sets the mutual fund card visible.
                    totalBankBalance = 0;
                    for (AccountDetail accountDetail : bankAccountList) {
                        totalBankBalance += accountDetail.getCurrentBalance();
                    }
                    if (totalBankBalance > 25000.0) {
                        mutualFundCard.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Fills one due-bill row with merchant, type, due date turned from yyyy/MM/dd HH:mm:ss into dd
     * MMM yyyy, amount, logo and a day-count badge. isFirst true shows the first divider and the
     * second row; false hides both dividers. setViewData binds the first row with false and then
     * the second with true, so with two bills only the first divider stays visible.
     */
    public void bindBillRow(LinearLayout billRow, boolean isFirst, PaidBillsDetail billData) {
        TextView billMerchant = billRow.findViewById(R.id.bill_merchant);
        TextView billCategory = billRow.findViewById(R.id.bill_type);
        TextView dueDate = billRow.findViewById(R.id.due_date_text);
        TextView billAmount = billRow.findViewById(R.id.bill_owed_text);
        ImageView logo = billRow.findViewById(R.id.logo);
        TextView dueDaysText = billRow.findViewById(R.id.due_days_text);
        TextView dueText = billRow.findViewById(R.id.due_text);
        if (isFirst) {
            dueFirstDivider.setVisibility(View.VISIBLE);
            secondBillRow.setVisibility(View.VISIBLE);
        } else {
            dueFirstDivider.setVisibility(View.GONE);
            dueSecondDivider.setVisibility(View.GONE);
        }
        billMerchant.setText(billData.getMerchantString());
        billCategory.setText(billData.getBillType());
        dueDate.setText(DateUtils.convertDate(billData.getDueDate(), "yyyy/MM/dd HH:mm:ss", "dd MMM yyyy"));
        billAmount.setText(String.format("%s %s", getString(R.string.text_rupee), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(billData.getAmount()))));
        // The logo name is built from the first space-separated word of the merchant name,
        // lowercased. Glide shows the default card icon while the image loads and when it fails to
        // load.
        String imageUrl = "https://static.example/components/images/merchants/pt_" + billData.getMerchantString().split(" ")[0].toLowerCase() + ".png";
        com.bumptech.glide.Glide.with(getActivity()).load(imageUrl).placeholder(R.drawable.card_default_icon).error(R.drawable.card_default_icon).into(logo);
        // The badge background must be a GradientDrawable or this cast throws; it is recolored red
        // for every bill.
        GradientDrawable background = (GradientDrawable) dueDaysText.getBackground();
        background.setColor(DrawableUtils.getColor(getActivity(), R.color.due_badge_red));
        int daysDiff = 0;
        String billDate = billData.getDueDate();
        if (billDate != null && !billDate.isEmpty()) {
            // Both the stored due date and DateUtils.getCurrentDateTime() are parsed with this
            // pattern, so both must produce "yyyy/MM/dd HH:mm:ss".
            DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
            try {
                Date date1 = format.parse(billDate);
                Date date2 = format.parse(DateUtils.getCurrentDateTime());
                // The difference is due time minus now, turned into whole days by truncating
                // toward zero: due in 36 hours gives 1, overdue by 36 hours gives -1, and anything
                // under 24 hours either way gives 0. A parse failure leaves 0.
                long diff = date1.getTime() - date2.getTime();
                daysDiff = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Positive counts show as days until due. Zero and negative counts show their absolute
        // value with the overdue text, so a bill due later today shows 0 with the overdue text.
        if (daysDiff > 0) {
            dueDaysText.setText(String.valueOf(daysDiff));
            dueText.setText(getActivity().getResources().getString(R.string.text_due));
        } else {
            dueDaysText.setText(String.valueOf(-daysDiff));
            dueText.setText(getActivity().getResources().getString(R.string.text_over_due));
        }
    }

    /**
     * Sets the row's label text and color, then animates the bar's progress from 0 to intercept
     * over 500 ms with deceleration. The property name comes from a string resource, and
     * ObjectAnimator calls the matching setter on the bar. intercept is a raw amount, so the bar's
     * maximum decides how full the bar looks.
     */
    public void animateRowProgress(View row, int intercept, String amountText, int color) {
        ContentLoadingProgressBar progressBar = row.findViewById(R.id.progress_bar);
        TextView percentageLabel = row.findViewById(R.id.percentage_text);
        percentageLabel.setText(amountText);
        percentageLabel.setTextColor(color);
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, getActivity().getString(R.string.progress), 0, intercept);
        progressAnimator.setDuration(500);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    /**
     * Starts the sync service with the API path as the intent action. It does nothing without an
     * activity, and any exception from startService, such as an IllegalStateException when a
     * background start is refused, is logged.
     */
    public void startSyncService(String url) {
        try {
            if (getActivity() == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), BillAccountSyncService.class);
            intent.setAction(url);
            getActivity().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setViewData() {
        // Rebuilds every card from the local tables and preferences in one pass: accounts, period
        // totals, the last five transactions, top spending, due bills and banners. It also
        // dismisses any loading dialog and clears the three pending-API flags, which ends the work
        // onResume would otherwise start.
        LoadingDialog.dismissLoading();
        // The tip dialog appears at most once per fragment instance, and only when no transactions
        // are stored.
        if (dbHelper.isEmpty() && dashboardTip == null) {
            dashboardTip = new NoTransactionsDialog();
            if (getActivity() != null) {
                dashboardTip.showSafely(getActivity().getSupportFragmentManager(), dashboardTip, TimePeriodDialogFragment.class.getSimpleName());
            }
        }
        PrefsHelper.putFlag(getActivity(), "is_bill_api_call", false);
        PrefsHelper.putFlag(getActivity(), "is_transaction_api_call", false);
        PrefsHelper.putFlag(getActivity(), "is_account_api_run", false);

        // On the first rebuild recorded in preferences, passcode protection is switched off and
        // the marker is set, so this does not repeat while preferences are kept.
        if (!PrefsHelper.getFlag(getActivity(), "is_first_time_dashboard_service_response")) {
            PrefsHelper.putFlag(getActivity(), "is_first_time_dashboard_service_response", true);
            PrefsHelper.putFlag(getActivity(), "passcode_protection", false);
        }

        SQLiteDatabase db = MoneyTrackerDbHelper.getInstance(getActivity()).getReadableDatabase();
        Cursor cursor = null;
        try {
            // Returns one row per accountType and cardType pair, leaving out cash, with the
            // balance sum and the account count.
            cursor = db.rawQuery("select sum(currentBalance)as sum,count(*)AS number,accountType, cardType from accountDetail where accountType!='CASH' group by accountType, cardType", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ArrayList<AccountSummaryModel> accountItems = new ArrayList<>();
        AccountSummaryModel accountItem;
        if (cursor != null && cursor.moveToFirst()) {
            do {
                accountItem = new AccountSummaryModel();
                accountItem.setAccountType(cursor.getString(cursor.getColumnIndex("accountType")));
                accountItem.setNoOfAccount(cursor.getInt(cursor.getColumnIndex("number")));
                // The sum is read with getInt, so any fractional part of the balance total is
                // dropped.
                accountItem.setTotalAmount(cursor.getInt(cursor.getColumnIndex("sum")));
                accountItem.setCardType(cursor.getString(cursor.getColumnIndex("cardType")));
                accountItems.add(accountItem);
            } while (cursor.moveToNext());
        }
        dbHelper.closeCursor(cursor);
        // The card and its link are set GONE in both branches; inside the card, only rows whose
        // type has accounts are made visible again.
        if (!accountItems.isEmpty()) {
            accountsLink.setVisibility(View.GONE);
            accountsCard.setVisibility(View.GONE);
            creditCardRow.setVisibility(View.GONE);
            debitCardRow.setVisibility(View.GONE);
            bankAccountRow.setVisibility(View.GONE);
            walletRow.setVisibility(View.GONE);
            totalBalance = 0;
            // Credit cards are shown but left out of totalBalance, while debit cards, bank
            // accounts and wallets are added. Bank 50000, wallet 2000 and credit cards 10000 give
            // a total of 52000. Rows of any other type are skipped.
            for (AccountSummaryModel item : accountItems) {
                if (item.getAccountType().equalsIgnoreCase("CARDONLY") && item.getCardType().equalsIgnoreCase("CC")) {
                    if (item.getNoOfAccount() > 0) {
                        creditCardRow.setVisibility(View.VISIBLE);
                        // The count label takes the plural string above one account: a count of 2
                        // shows the plural title followed by (2).
                        creditCardCountText.setText(String.format("%s (%s)", getString((item.getNoOfAccount() > 1) ? R.string.title_credit_cards : R.string.title_credit_card), item.getNoOfAccount()));
                        setAmountText(creditCardAmountText, item.getTotalAmount());
                        creditCardTotal = item.getTotalAmount();
                    }
                } else if (item.getAccountType().equalsIgnoreCase("CARDONLY") && item.getCardType().equalsIgnoreCase("DC")) {
                    if (item.getNoOfAccount() > 0) {
                        debitCardRow.setVisibility(View.VISIBLE);
                        totalBalance += item.getTotalAmount();
                        debitCardCountText.setText(String.format("%s (%s)", getString((item.getNoOfAccount() > 1) ? R.string.title_debit_cards : R.string.title_debit_card), item.getNoOfAccount()));
                        setAmountText(debitCardAmountText, item.getTotalAmount());
                        debitCardTotal = item.getTotalAmount();
                    }
                } else if (item.getAccountType().equalsIgnoreCase("BANKACCOUNT")) {
                    if (item.getNoOfAccount() > 0) {
                        totalBalance += item.getTotalAmount();
                        bankAccountRow.setVisibility(View.VISIBLE);
                        bankAccountCountText.setText(String.format("%s (%s)", getString((item.getNoOfAccount() > 1) ? R.string.account_text_bank_accounts : R.string.account_text_bank), item.getNoOfAccount()));
                        setAmountText(bankAccountAmountText, item.getTotalAmount());
                        bankAccountTotal = item.getTotalAmount();
                    }
                } else if (item.getAccountType().equalsIgnoreCase("wallet")) {
                    if (item.getNoOfAccount() > 0) {
                        totalBalance += item.getTotalAmount();
                        walletRow.setVisibility(View.VISIBLE);
                        walletCountText.setText(String.format("%s (%s)", getString((item.getNoOfAccount() > 1) ? R.string.account_text_wallet : R.string.account_text_wallet_singular), item.getNoOfAccount()));
                        setAmountText(walletAmountText, item.getTotalAmount());
                        walletTotal = item.getTotalAmount();
                    }
                }
            }
        } else {
            accountsLink.setVisibility(View.GONE);
            accountsCard.setVisibility(View.GONE);
        }

        // This local hides the dbHelper field for the rest of the method; the banner code further
        // down uses this.dbHelper to reach the field.
        TransactionDao dbHelper = BaseApplication.getHelper(getActivity());
        ArrayList<TopSpendingCategoryModel> topSpendingModels = new ArrayList<>();
        double spendTotal = 0.0;
        String startDate = "";
        String endDate = "";

        // Month offsets select the window: 0 is the current month, -2 starts two months back for
        // three calendar months, -5 for six and -11 for twelve, each ending now. A period that
        // matches none of these leaves the totals from the previous call and no start or end date.
        if (PrefsHelper.getTimePeriod(getActivity()).equalsIgnoreCase("MONTH")) {
            startDate = DateUtils.convertDate(DateUtils.getMonthStartDate(0), "yyyy/MM/dd HH:mm:ss", "dd MMM ''yy");
            endDate = DateUtils.convertDate(DateUtils.getCurrentDateTime(), "yyyy/MM/dd HH:mm:ss", "dd MMM ''yy");
            incomeTotal = dbHelper.getIncomeTotalForMonth("0");
            expenseTotal = dbHelper.getSpendExcludingTransfers("0");
            dbHelper.loadTopSpendingCategories(topSpendingModels, "0");
            spendTotal = dbHelper.getSpendTotalForMonth("0");
        } else if (PrefsHelper.getTimePeriod(getActivity()).equalsIgnoreCase("PREVMONTH")) {
            // The previous calendar month runs from the first of last month to the day before the
            // first of this month. This income total leaves out self-directed and ignored rows,
            // rows without an account, and credit card accounts.
            Cursor cursor1 = dbHelper.rawQuery("Select sum(amount) As Total from transaction_detail inner join accountDetail on accountDetail.accountId=transaction_detail.accountId where  selfDirected = 0 and ignoreTransaction = 0 and transactionType IN ('Income','extra') and createdDate between date('now','start of month','-1 month') and date('now','start of month','-1 day') and transaction_detail.accountId is not null and accountDetail.cardType != 'CC'");
            if (cursor1 != null && cursor1.moveToFirst()) {
                incomeTotal = cursor1.getDouble(0);
            } else {
                incomeTotal = 0;
            }
            dbHelper.closeCursor(cursor1);
            // Spend for the previous month, leaving out debits that look like transfers between
            // own accounts: a Bank Transfer debit matched by an Income credit on another account
            // with the same amount and date gets CreditFound 1 and is dropped. GROUP BY DEBIT._id
            // keeps one row per debit even when several credits match.
            Cursor cursor2 = dbHelper.rawQuery("SELECT sum(amount) As Total from( SELECT DEBIT.*,\n" +
                    "CASE WHEN CREDIT._id  IS NULL THEN 0 ELSE 1 END AS 'CreditFound'\n" +
                    "FROM transaction_detail AS DEBIT\n" +
                    "LEFT JOIN transaction_detail AS CREDIT\n" +
                    "ON DEBIT.amount = CREDIT.amount\n" +
                    "AND DEBIT.categoryGroupName = 'Bank Transfer'\n" +
                    "AND CREDIT.transactionType = 'Income' AND DEBIT.createdDate = CREDIT.createdDate\n" +
                    "AND DEBIT.accountId <> CREDIT.accountId\n" +
                    "WHERE DEBIT.transactionType IN ( 'Spend','WITHDRAWAL') \n" +
                    "AND DEBIT.selfDirected = 0\n" +
                    "AND DEBIT.createdDate between date('now','start of month','-1 month') and date('now','start of month','-1 day')\n" +
                    "AND DEBIT.ignoreTransaction = 0\n" +
                    "GROUP BY DEBIT._id ORDER BY createdOn DESC) WHERE CreditFound = 0");
            if (cursor2 != null && cursor2.moveToFirst()) {
                expenseTotal = cursor2.getDouble(0);
            } else {
                expenseTotal = 0;
            }
            dbHelper.closeCursor(cursor2);
            dbHelper.loadLastMonthTopSpending(topSpendingModels);
            // spendTotal sums every spend in the window, including matched transfers, and becomes
            // the total given to the top spending adapter.
            cursor = dbHelper.rawQuery("Select sum(amount) As Total from transaction_detail where  selfDirected = 0 and ignoreTransaction = 0 and transactionType IN ('Spend','WITHDRAWAL') and createdDate between date('now','start of month','-1 month') and date('now','start of month','-1 day')");
            if (cursor != null && cursor.moveToFirst()) {
                spendTotal = cursor.getDouble(0);
            }
            dbHelper.closeCursor(cursor);

            // The labels use dd MMM 'yy; the doubled quote in the pattern stands for a literal
            // apostrophe before the year.
            startDate = DateUtils.convertDate(DateUtils.getMonthStartDate(-1), "yyyy/MM/dd HH:mm:ss", "dd MMM ''yy");
            endDate = DateUtils.convertDate(DateUtils.getMonthEndDate(-1), "yyyy/MM/dd HH:mm:ss", "dd MMM ''yy");
        } else if (PrefsHelper.getTimePeriod(getActivity()).equalsIgnoreCase("HALFYEAR")) {
            incomeTotal = dbHelper.getIncomeTotalForMonth("-5");
            expenseTotal = dbHelper.getSpendExcludingTransfers("-5");
            dbHelper.loadTopSpendingCategories(topSpendingModels, "-5");
            spendTotal = dbHelper.getSpendTotalForMonth("-5");
            endDate = DateUtils.convertDate(DateUtils.getCurrentDateTime(), "yyyy/MM/dd HH:mm:ss", "dd MMM ''yy");
            startDate = DateUtils.convertDate(DateUtils.getMonthStartDate(-5), "yyyy/MM/dd HH:mm:ss", "dd MMM ''yy");

        } else if (PrefsHelper.getTimePeriod(getActivity()).equalsIgnoreCase("QUARTER")) {
            incomeTotal = dbHelper.getIncomeTotalForMonth("-2");
            expenseTotal = dbHelper.getSpendExcludingTransfers("-2");
            dbHelper.loadTopSpendingCategories(topSpendingModels, "-2");
            spendTotal = dbHelper.getSpendTotalForMonth("-2");
            endDate = DateUtils.convertDate(DateUtils.getCurrentDateTime(), "yyyy/MM/dd HH:mm:ss", "dd MMM ''yy");
            startDate = DateUtils.convertDate(DateUtils.getMonthStartDate(-2), "yyyy/MM/dd HH:mm:ss", "dd MMM ''yy");

        } else if (PrefsHelper.getTimePeriod(getActivity()).equalsIgnoreCase("YEAR")) {
            incomeTotal = dbHelper.getIncomeTotalForMonth("-11");
            expenseTotal = dbHelper.getSpendExcludingTransfers("-11");
            dbHelper.loadTopSpendingCategories(topSpendingModels, "-11");
            spendTotal = dbHelper.getSpendTotalForMonth("-11");
            endDate = DateUtils.convertDate(DateUtils.getCurrentDateTime(), "yyyy/MM/dd HH:mm:ss", "dd MMM ''yy");
            startDate = DateUtils.convertDate(DateUtils.getMonthStartDate(-11), "yyyy/MM/dd HH:mm:ss", "dd MMM ''yy");
        }

        // The hidden spending row gets the income total, and the visible income row gets the spend
        // total with the your_spends label. Each total is cast to int, so 1234.9 becomes 1234.
        animateRowProgress(expenseRow, (int) incomeTotal, getString(R.string.expense), DrawableUtils.getColor(getActivity(), R.color.red));
        animateRowProgress(incomeRow, (int) expenseTotal, getString(R.string.your_spends), DrawableUtils.getColor(getActivity(), R.color.green));

        dateText.setText(DateUtils.convertDate(DateUtils.getCurrentDateTime(), "yyyy/MM/dd HH:mm:ss", "dd MMM yyyy"));
        periodText.setText(String.format("%s - %s", startDate, endDate));
        // The period bounds are stored back in yyyy-MM-dd form, parsed from the dd MMM 'yy labels
        // built above.
        PrefsHelper.setPref(getActivity(), "start_date", DateUtils.convertDate(startDate, "dd MMM ''yy", "yyyy-MM-dd"));
        PrefsHelper.setPref(getActivity(), "end_date", DateUtils.convertDate(endDate, "dd MMM ''yy", "yyyy-MM-dd"));

        // With protection on, all three headline amounts are masked; onSensorChanged reveals them
        // while the sensor reads near.
        if (PrefsHelper.getFlag(getActivity(), "protect_income")) {
            totalBalanceText.setText(String.format("%s %s", getString(R.string.text_rupee), getString(R.string.masking_text)));
            incomeTotalText.setText(String.format("%s %s", getString(R.string.text_rupee), getString(R.string.masking_text)));
            expenseTotalText.setText(String.format("%s %s", getString(R.string.text_rupee), getString(R.string.masking_text)));
        } else {
            totalBalanceText.setText(String.format("%s %s", getString(R.string.text_rupee), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal("" + totalBalance))));
            expenseTotalText.setText(String.format("%s %s", getString(R.string.text_rupee), com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(incomeTotal))));
            incomeTotalText.setText(String.format("%s %s", getString(R.string.text_rupee), com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(expenseTotal))));

        }

        ArrayList<TransactionDetailsModel> lastFiveTransactions = new ArrayList<>();
        TransactionDetailsModel model;
        // Reuses the transfer-matching join to flag account transfers, filters by the DAO's spend
        // filter, and keeps only the five newest rows by createdOn.
        String query = "SELECT DEBIT.*,\n" +
                "CASE WHEN CREDIT._id  IS NULL THEN 0 ELSE 1 END AS 'CreditFound'\n" +
                "FROM transaction_detail AS DEBIT\n" +
                "LEFT JOIN transaction_detail AS CREDIT\n" +
                "ON DEBIT.amount = CREDIT.amount\n" +
                "AND DEBIT.categoryGroupName = 'Bank Transfer'\n" +
                "AND CREDIT.transactionType = 'Income' AND DEBIT.createdDate = CREDIT.createdDate\n" +
                "AND DEBIT.accountId <> CREDIT.accountId\n" +
                "WHERE DEBIT." + dbHelper.spendFilter + " \n" +
                "GROUP BY DEBIT._id ORDER BY createdOn DESC LIMIT " + 5;
        Cursor cursor1 = dbHelper.rawQuery(query);
        if (cursor1 != null && cursor1.moveToFirst()) {
            do {
                model = new TransactionDetailsModel();
                model.setMerchantToId(cursor1.getString(cursor1.getColumnIndex("merchantId")));
                model.setCategoryGroupName(cursor1.getString(cursor1.getColumnIndex("categoryGroupName")));
                model.setAmount(cursor1.getDouble(cursor1.getColumnIndex("amount")));
                model.setSmsText(cursor1.getString(cursor1.getColumnIndex("smsText")));
                model.setCategoryName(cursor1.getString(cursor1.getColumnIndex("categoryName")));
                model.setCreatedOn(cursor1.getString(cursor1.getColumnIndex("createdOn")));
                model.setTransactionType(cursor1.getString(cursor1.getColumnIndex("transactionType")));
                model.setMerchantToCategoryId(cursor1.getString(cursor1.getColumnIndex("categoryId")));
                model.setTransactionId(cursor1.getString(cursor1.getColumnIndex("transactionId")));
                model.setMerchantName(cursor1.getString(cursor1.getColumnIndex("merchantName")));
                model.setAccountId(cursor1.getString(cursor1.getColumnIndex("accountId")));
                model.setMerchantToCategoryGroupId(cursor1.getString(cursor1.getColumnIndex("categoryGroupId")));
                model.setAssetId(cursor1.getString(cursor1.getColumnIndex("assetId")));
                model.setAssetPath(cursor1.getString(cursor1.getColumnIndex("assetPath")));
                model.setSelfDirected(cursor1.getInt(cursor1.getColumnIndex("selfDirected")) != 0);
                model.setUpdatedOn(cursor1.getString(cursor1.getColumnIndex("updatedOn")));
                model.setIgnoreTransaction(cursor1.getInt(cursor1.getColumnIndex("ignoreTransaction")) != 0);
                try {
                    // CreditFound is read inside its own try, so a cursor without that column
                    // marks the row as not an account transfer.
                    model.setAccountToAccount(cursor1.getInt(cursor1.getColumnIndex("CreditFound")) == 1);
                } catch (Exception ex) {
                    model.setAccountToAccount(false);
                }
                lastFiveTransactions.add(model);
            } while (cursor1.moveToNext());
        }
        dbHelper.closeCursor(cursor1);
        // With no rows, the card, list and search bar keep whatever visibility they already had.
        if (!lastFiveTransactions.isEmpty()) {
            transactionsCard.setVisibility(View.VISIBLE);
            transactionList.setVisibility(View.VISIBLE);
            searchBar.setVisibility(View.VISIBLE);
            TransactionAdapter adapter = new TransactionAdapter(getActivity(), this, lastFiveTransactions);
            transactionList.setAdapter(adapter);
        }
        if (!topSpendingModels.isEmpty()) {
            // Fewer than five categories are padded from the default list in assets up to six
            // items: with three real ones, defaults 0, 1 and 2 are appended. Exactly five stay as
            // they are, and none at all load the whole default list. The asset list must hold
            // enough entries for the padding, or get throws.
            if (topSpendingModels.size() < 5) {
                DefaulTopSpending topSpending = new Gson().fromJson(AssetTextReader.readAssetText(getActivity()), DefaulTopSpending.class);
                ArrayList<TopSpendingCategoryModel> defaultSpendingList = topSpending.getTop_spending();
                for (int p = 0, start = topSpendingModels.size(); start + p < 6; p++) {
                    topSpendingModels.add(defaultSpendingList.get(p));
                }
            }
        } else {
            DefaulTopSpending topSpending = new Gson().fromJson(AssetTextReader.readAssetText(getActivity()), DefaulTopSpending.class);
            ArrayList<TopSpendingCategoryModel> defaultSpendingList = topSpending.getTop_spending();
            topSpendingModels.addAll(defaultSpendingList);
        }
        detailsLink.setVisibility(View.VISIBLE);
        topSpendingList.setVisibility(View.VISIBLE);
        TopSpendingAdapter adapter = new TopSpendingAdapter(getActivity(), this, topSpendingModels, spendTotal);
        topSpendingList.setAdapter(adapter);

        //tooltip
        if (!PrefsHelper.getFlag(getActivity(), "is_show_dash_board_ tooltip")) {
            // First run only: shows the persistent mask-amount tooltip over the protect button and
            // marks it shown. Its message string is the one onMessage matches to continue the
            // tooltip sequence.
            TooltipHelper tooltipHelper = new TooltipHelper(rootView.findViewById(R.id.protect_income_btn), rootView, getString(R.string.msg_mask_amount), getString(R.string.msg_protect_income), getActivity(), DashboardFragment.this);
            tooltipHelper.showPersistentTooltip(new CircleSpotlight(), new TooltipArrowConfig(), new TooltipOverlayConfig());

            PrefsHelper.putFlag(getActivity(), "is_show_dash_board_ tooltip", true);
        }

        PaidBillsDao billsDao = new PaidBillsDao(getContext());
        // loadGroupedBills returns a raw map, and the due_bills entry is cast to a list of bills.
        Map billsData = billsDao.loadGroupedBills();
        ArrayList<PaidBillsDetail> bills = (ArrayList<PaidBillsDetail>) billsData.get("due_bills");
        if (bills != null && !bills.isEmpty()) {
            billsLink.setVisibility(View.VISIBLE);
            billsCard.setVisibility(View.VISIBLE);
            String dueBillsText = getActivity().getString(R.string.view_all_due_bills);
            billsLink.setText(dueBillsText);
            // Two or more due bills fill both rows with the first two; a single bill hides the
            // second row and the bills total text. A NullPointerException while binding is logged
            // and leaves that row partly filled.
            if (bills.size() >= 2) {
                try {
                    bindBillRow(firstBillRow, false, bills.get(0));
                    bindBillRow(secondBillRow, true, bills.get(1));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                secondBillRow.setVisibility(View.GONE);
                billsTotalText.setVisibility(View.GONE);
                try {
                    bindBillRow(firstBillRow, false, bills.get(0));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } else {
            billsCard.setVisibility(View.GONE);
            billsLink.setVisibility(View.GONE);
        }
        // Banners: an investment card when totalBalance is above 10000, for example 12000, and a
        // cost-cutting card when hasHighIncome is true and the top category code is positive.
        // Codes 4, 5 and 6 pick rent, travel and ordered-food texts; any other positive code gives
        // a card with an empty title and description.
        boolean isIncomeMayor = this.dbHelper.hasHighIncome();
        ArrayList<Fragment> pagerFragments = new ArrayList<>();
        try {
            if (totalBalance > 10000.0) {
                BannerCardFragment cardFragment = BannerCardFragment.newInstance(getString(R.string.invest_wisely), getString(R.string.game_title_investment), 7);
                pagerFragments.add(cardFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isIncomeMayor && this.dbHelper.getTopSpendingCategoryCode() > 0) {
            BannerCardFragment cardFragment;
            String title = "";
            String description = "";
            switch (this.dbHelper.getTopSpendingCategoryCode()) {
                case 4:
                    title = getString(R.string.optimize_your_rent_title);
                    description = getString(R.string.bn_title_reduce_rent);
                    break;
                case 5:
                    title = getString(R.string.optimize_your_travelling_title);
                    description = getString(R.string.bn_title_reduce_travelling);
                    break;
                case 6:
                    title = getString(R.string.optimize_your_ordered_food_title);
                    description = getString(R.string.bn_title_reduce_ordered_food);
                    break;
                default:
                    break;
            }
            cardFragment = BannerCardFragment.newInstance(title, description, this.dbHelper.getTopSpendingCategoryCode());
            pagerFragments.add(cardFragment);
        }

        // Uses the child fragment manager because the banner pages are nested inside this
        // fragment.
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), pagerFragments);
        bannerPager.setAdapter(pagerAdapter);
        bannerPager.addOnPageChangeListener(this);
        // With two or more pages, the old timer is stopped before a new one is scheduled, so
        // repeated rebuilds do not stack timers. The task first runs after 100 ms and then every
        // 5000 ms on the timer's own thread. With one page or none, the indicator is hidden but
        // keeps its space.
        if (pagerFragments.size() > 1) {
            bannerPager.setPageTransformer(true, new ZoomPageTransformer());
            stopTimer();
            CarouselAutoScroll scroll = new CarouselAutoScroll(this, bannerPager);
            refreshTimer = new Timer();
            refreshTask = new CarouselTimerTask(this, scroll);
            refreshTimer.schedule(refreshTask, 100, 5000);
            pageIndicator.setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(View.INVISIBLE);
        }
        // The indicator is bound after the adapter is set, in both cases.
        pageIndicator.setViewPager(bannerPager);
    }


    @Override
    public void onToggle(boolean isUserTriggered) {
        // Fetches bills from the server again when a bill refresh is pending; otherwise redraws
        // from local data.
        if (PrefsHelper.getFlag(getActivity(), "is_bill_api_call")) {
            fetchUserBills();
        } else {
            setViewData();
        }
    }

    @Override
    public void onResponseError(Object object, String path) {
        // Shows the error object's string form in a snackbar; the path is not used.
        com.google.android.material.snackbar.Snackbar.make(rootLayout, object.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Records the index of the page that became selected.
        selectedTabIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh only stops the spinner; no reload starts from here.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(Object object, String path) {
        com.google.android.material.snackbar.Snackbar.make(rootLayout, object.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onDataReceived(HashMap<String, String> data) {
        // Any data received triggers a full rebuild; the map's contents are not read.
        setViewData();
    }
}
