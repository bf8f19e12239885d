/*
 * Shows one month of transactions at a time in a swipeable pager and lets the user switch between
 * income and expense lists and add cash. onCreateView finds the views and sets the month range
 * from the first transaction date to the current month. It then fills an eight-page
 * CustomViewPager with MonthlyTransactionFragment pages, starting in the middle. onPageSelected
 * treats the pages as a ring: it steps month and year by the last swipe direction, limits swipes
 * at the range ends and tells the page which month to load. onCheckedChanged and onClick act on
 * the page and month currently shown.
 */
package app.account.editor;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.accounts.AccountsPagerAdapter;

import base.BaseFragment;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.ui.CustomViewPager;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionActivity;

import compat.ColorCompat;

import app.dao.TransactionDao;

import app.database.AccountDetailDao;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.remoteconfig.PrefsHelper;

public class DashboardCalendarFragment extends BaseFragment implements ViewPager.OnPageChangeListener, CustomViewPager.SwipeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public CustomViewPager monthPager;
    public TextView monthLabel;
    public TextView totalLabel;
    public TextView addButton;
    public ArrayList<Fragment> monthPages;
    /**
     * Shown month, 1 to 12, and its year; they start at the current month and change only in
     * onPageSelected.
     */
    public int month;
    public int year;
    /**
     * Upper bound of the range: the current month and year at view creation.
     */
    public int maxYear;
    public int maxMonth;
    /**
     * Lower bound from the first transaction date. Both stay 0 when no transaction exists, so the
     * lower-bound check in onPageSelected never matches.
     */
    public int minYear;
    public int minMonth;
    public RadioButton incomeButton;
    public RadioButton expenseButton;
    public boolean isFirstLoad = true;
    /**
     * Set to the cash account id only when the "is_account_api_run" flag is off and
     * hasNoNonCashAccounts returns false; otherwise null.
     */
    public String selectedAccount;

    @Override
    public final void init(View view) {
    }

    @Override
    public final void setViewData() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_calendar, container, false);
        monthPager = (CustomViewPager)view.findViewById(R.id.month_pager);
        view.findViewById(R.id.prev_button).setOnClickListener(this);
        view.findViewById(R.id.next_button).setOnClickListener(this);
        Calendar cal = Calendar.getInstance();
        maxYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1-based month used throughout: March
        // is 2 + 1 = 3.
        maxMonth = cal.get(Calendar.MONTH) + 1;
        monthLabel = (TextView)view.findViewById(R.id.month_label);
        totalLabel = (TextView)view.findViewById(R.id.total_account_label);
        addButton = (TextView)view.findViewById(R.id.add_label);
        addButton.setOnClickListener(this);
        RadioGroup grp = (RadioGroup)view.findViewById(R.id.radioGrp);
        grp.setOnCheckedChangeListener(this);
        incomeButton = (RadioButton)view.findViewById(R.id.rb_income);
        expenseButton = (RadioButton)view.findViewById(R.id.rb_expense);
        month = maxMonth;
        year = maxYear;
        TransactionDao transactionDao = new TransactionDao(getContext());
        if (transactionDao.getFirstTransactionDate() != null) {
            Date date = transactionDao.getFirstTransactionDate();
            if (date != null) {
                Calendar cal1 = Calendar.getInstance();
                cal1.setTime(date);
                minMonth = cal1.get(Calendar.MONTH) + 1;
                minYear = cal1.get(Calendar.YEAR);
            }
        }
        AccountDetailDao accountDao = new AccountDetailDao(getActivity());
        if (!PrefsHelper.getFlag(getActivity(), "is_account_api_run")) {
            if (!accountDao.hasNoNonCashAccounts()) {
                selectedAccount = accountDao.getCashAccountId();
            }
        }
        // Eight identical pages serve as a ring. The outer two exist only to be jumped from, so
        // months are shown on positions 1 to 6.
        monthPages = new ArrayList();
        monthPages.add(new MonthlyTransactionFragment());
        monthPages.add(new MonthlyTransactionFragment());
        monthPages.add(new MonthlyTransactionFragment());
        monthPages.add(new MonthlyTransactionFragment());
        monthPages.add(new MonthlyTransactionFragment());
        monthPages.add(new MonthlyTransactionFragment());
        monthPages.add(new MonthlyTransactionFragment());
        monthPages.add(new MonthlyTransactionFragment());
        AccountsPagerAdapter adapter = new AccountsPagerAdapter(getChildFragmentManager(), monthPages);
        monthPager.setAdapter(adapter);
        monthPager.addOnPageChangeListener(this);
        // Starting at position 8 / 2 = 4 leaves room to swipe both ways before a wrap.
        monthPager.setCurrentItem(monthPages.size() / 2);
        monthPager.setListenr(this);
        if (maxMonth != 0) {
            // getMonths is indexed from 0, so month 3 reads entry 2, the third month's name in the
            // default locale.
            monthLabel.setText((new DateFormatSymbols()).getMonths()[maxMonth - 1] + " " + maxYear);
        }

        return view;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int pixelOffset) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The first and last pages wrap around to the opposite end
        if (position == 0) {
            // Positions 0 and 7 are jumped to 6 and 1 without animation; this call changes neither
            // the month nor the label.
            monthPager.setCurrentItem(monthPages.size() - 2, false);
        } else if (position == monthPages.size() - 1) {
            monthPager.setCurrentItem(1, false);
        } else {
            // lastDirection 2 steps forward and 1 steps back, with year rollover: month 12 stepped
            // forward becomes month 1 of the next year. Any other value leaves the month
            // unchanged.
            if (monthPager.lastDirection == 2) {
                if (month == 12) {
                    month = 1;
                    ++year;
                } else {
                    ++month;
                }
            } else if (monthPager.lastDirection == 1) {
                if (month == 1) {
                    month = 12;
                    --year;
                } else {
                    --month;
                }
            }

            // The upper check needs the current year as well as the month, so December of a past
            // year does not trigger it; when neither bound matches, 0 is passed.
            if (month >= maxMonth && year == maxYear) {
                monthPager.setAllowedSwipeDirection(2);
            } else if (month <= minMonth && year == minYear) {
                monthPager.setAllowedSwipeDirection(1);
            } else {
                monthPager.setAllowedSwipeDirection(0);
            }

            // The page at the new position loads the month, with the expense flag taken from the
            // radio button.
            MonthlyTransactionFragment curPage = (MonthlyTransactionFragment)monthPages.get(position);
            if (curPage != null) {
                curPage.setMonth(month, year, expenseButton.isChecked());
            }

            monthLabel.setText((new DateFormatSymbols()).getMonths()[month - 1] + " " + year);
        }

    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Shows bal as the cash-in-hand total and, when bal minus accountBal is positive, offers that
     * difference on the add button. Both strings must be numeric when non-empty, or Double.valueOf
     * and BigDecimal throw NumberFormatException. Example: bal "500" and accountBal "200" give
     * 300.0, formatted from "300.0".
     */
    public final void updateBalanceLabels(String bal, String accountBal) {
        // A month without withdrawals sums to null (no rows): shown as 0 rather than thrown on.
        totalLabel.setText(String.format("%s %s", this.getString(R.string.cash_in_hand_), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(bal == null || bal.isEmpty() ? "0" : bal))));
        if (bal != null && !bal.isEmpty()) {
            addButton.setVisibility(View.VISIBLE);
            double amount = Double.valueOf(bal);
            if (accountBal != null && !accountBal.isEmpty()) {
                amount -= Double.valueOf(accountBal);

            }

            // A difference of 0 or less hides the add button, as does an empty or null bal.
            if (amount > 0) {
                String labelText = "" + amount;
                labelText = com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(labelText));
                addButton.setText(String.format(getString(R.string.max_amt_label), this.getString(R.string.cash_in_hand_), labelText));
            } else {
                addButton.setVisibility(View.GONE);
            }
        } else {
            addButton.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio buttons need GradientDrawable backgrounds, or these casts throw
        // ClassCastException.
        GradientDrawable bgShape = (GradientDrawable)incomeButton.getBackground();
        GradientDrawable bgShape_exp = (GradientDrawable)expenseButton.getBackground();
        MonthlyTransactionFragment curPage = (MonthlyTransactionFragment)monthPages.get(monthPager.getCurrentItem());
        // When the current page is not attached, neither the list nor the button colors change.
        if (curPage != null && curPage.isAdded()) {
            if (checkedId == R.id.rb_income) {
                curPage.loadWithdrawals();
                FragmentActivity activity = this.getActivity();
                Object lock = ColorCompat.lock;
                // The checked button gets the color_FF8BCC88 background with white text, the other
                // the color_fff5f5f5 background with black text.
                bgShape.setColor(ColorCompat.Resolver.getColor(activity, R.color.color_FF8BCC88));
                bgShape_exp.setColor(ColorCompat.Resolver.getColor(this.getActivity(), R.color.color_fff5f5f5));
                incomeButton.setTextColor(ColorCompat.Resolver.getColor(this.getActivity(), R.color.colorWhite));
                expenseButton.setTextColor(ColorCompat.Resolver.getColor(this.getActivity(), R.color.black));
            } else if (checkedId == R.id.rb_expense) {
                curPage.loadSpends();
                FragmentActivity activity = this.getActivity();
                Object lock = ColorCompat.lock;
                bgShape_exp.setColor(ColorCompat.Resolver.getColor(activity, R.color.color_FF8BCC88));
                bgShape.setColor(ColorCompat.Resolver.getColor(this.getActivity(), R.color.color_fff5f5f5));
                incomeButton.setTextColor(ColorCompat.Resolver.getColor(this.getActivity(), R.color.black));
                expenseButton.setTextColor(ColorCompat.Resolver.getColor(this.getActivity(), R.color.colorWhite));
            }

        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.add_label) {
            // Opens TransactionActivity to add a cash transaction for the shown month, passing the
            // cash account id from preferences under the key named by R.string.add_month.
            Intent intent = new Intent(DashboardCalendarFragment.this.getActivity(), TransactionActivity.class);
            intent.putExtra("mode", "new_transaction");
            intent.putExtra("account_type", "Cash");
            intent.putExtra(DashboardCalendarFragment.this.getString(R.string.add_month), PrefsHelper.getStringPref(DashboardCalendarFragment.this.getActivity(), "cash_account_id"));
            intent.putExtra(DashboardCalendarFragment.this.getString(R.string.add_subcat_name), DashboardCalendarFragment.this.getString(R.string.add_from_cash));
            intent.putExtra("month", month);
            intent.putExtra("year", year);
            // Started from the host activity, so the result for request code 1001 arrives in the
            // activity's onActivityResult rather than in this fragment's.
            DashboardCalendarFragment.this.getActivity().startActivityForResult(intent, 1001);
        }

    }
}
