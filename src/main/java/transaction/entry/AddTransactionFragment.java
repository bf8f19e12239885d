/*
 * First step of adding a transaction: the user picks a merchant name and a date, and the result
 * goes to the hosting TransactionActivity, which then moves to the next page. Merchant suggestions
 * and any existing transaction data are loaded by setViewData. That happens only once the fragment
 * is both visible and added, so it may run from onCreateView or from setUserVisibleHint, whichever
 * comes second. The activity must be a TransactionActivity, since every handler casts it.
 */
package transaction.entry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import app.database.MerchantDao;

import com.jalsania.main.base.utils.MessageUtils;
import com.jalsania.paisatrackr.base.ui.CustomAutoCompleteEditText;
import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionActivity;
import com.jalsania.paisatrackr.paisatracker.transaction.model.Merchants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import ui.helpers.DrawableUtils;
import ui.helpers.ScreenCallback;

import util.DateUtils;

public class AddTransactionFragment extends Fragment
        implements CalendarView.OnDateChangeListener, CustomAutoCompleteEditText.OnItemClickCallback, View.OnClickListener, ScreenCallback {

    public CalendarView calendarView;
    public CustomAutoCompleteEditText merchantInput;
    /**
     * Stays empty unless the user picks a suggestion, so a typed-in name is passed on with an
     * empty ID.
     */
    public String merchantId = "";
    public ArrayList<Merchants> merchants;
    public TransactionModel.TransactionData transactionData;
    /**
     * Set once the fragment first becomes visible and never reset, so later view recreation
     * reloads the data immediately.
     */
    public boolean isVisibleToUser;

    @Override
    public final void onClick(View v) {
        if (getActivity() == null) {
            return;
        }
        // The Next button needs some merchant text; without it a snackbar is shown and nothing is
        // sent.
        if (TextUtils.isEmpty(merchantInput.getText())) {
            MessageUtils.showSnackbarShort(getContext(), getString(R.string.error_merchant_empty));
            return;
        }

        String date;
        // An existing non-empty creation date is kept as is; otherwise the current date is used.
        if (transactionData != null && transactionData.getCreatedOn() != null && !transactionData.getCreatedOn().isEmpty()) {
            ((TransactionActivity) getActivity()).setMerchantDetails(merchantInput.getText().toString(), merchantId, transactionData.getCreatedOn());
        } else {
            date = DateUtils.getCurrentDate();
            ((TransactionActivity) getActivity()).setMerchantDetails(merchantInput.getText().toString(), merchantId, date);
        }
        ((TransactionActivity) getActivity()).showNextPage();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater inflater2 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent makes the layout's root ignore container layout parameters.
        @SuppressLint("InflateParams") View v = inflater2.inflate(R.layout.fragment_add_transaction, null);
        calendarView = v.findViewById(R.id.cv_add_transaction);
        merchantInput = v.findViewById(R.id.merchant_list);
        AppCompatButton button;
        button = v.findViewById(R.id.btn_next_page);
        merchantInput.setHintAndItems(getString(R.string.hind_enter_merhant_name), new ArrayList<>());

        // Capping the calendar at the current time keeps future dates out of reach.
        calendarView.setMaxDate(System.currentTimeMillis());
        calendarView.setShowWeekNumber(false);
        ((GradientDrawable) button.getBackground()).setColor(DrawableUtils.getColor(getActivity(),
                R.color.md_theme_light_primary));

        calendarView.setOnDateChangeListener(this);
        merchantInput.setOnItemSelectedListener(this);
        merchantInput.setTextWatcher(this);
        button.setOnClickListener(this);
        // If the visibility hint came before the view existed, the data is loaded here, now that
        // the views are bound.
        if (isVisibleToUser) {
            setViewData();
        }
        return v;
    }

    @Override
    public final void onSelectedDayChange(@NonNull CalendarView calendarView, int i, int i1, int i2) {
        if (getActivity() == null) {
            return;
        }
        // CalendarView months are zero-based, so index 0 is written as "1"; the day and month
        // carry no leading zero before convertFormat normalises the string.
        String date = "" + (i) + "/" + (i1 + 1) + "/" + (i2);
        // Picking a day sends the current merchant text and ID right away and advances, without
        // the empty-name check the button does.
        date = DateUtils.convertFormat(date, "yyyy/MM/dd", "yyyy/MM/dd HH:mm:ss");
        ((TransactionActivity) getActivity()).setMerchantDetails(merchantInput.getText().toString(), merchantId, date);
        ((TransactionActivity) getActivity()).showNextPage();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            // Before the fragment is added its views may not exist, so loading is left to
            // onCreateView.
            if (isAdded()) {
                setViewData();
            }

        }
    }

    public final void setViewData() {
        merchants = new MerchantDao(getActivity()).getAllMerchants();
        // A null result becomes an empty list, so onItemClicked and the loop below see a list.
        if (merchants == null) {
            merchants = new ArrayList<>();
        }

        transactionData = ((TransactionActivity) getActivity()).transactionData;
        // Names are added in the same order as merchants, so a suggestion position maps to the
        // merchant at that index in onItemClicked.
        ArrayList<String> merchantNames = new ArrayList<>();
        if (merchants != null) {
            for (Merchants merchant : merchants) {
                merchantNames.add(merchant.merchantName);
            }
        }
        merchantInput.setDataForAutoCompleteView(merchantNames);

        // With no transaction data, only the suggestions are set and the fields are left empty.
        if (transactionData == null) {
            return;
        }

        //Action : set date
        if (transactionData.getCreatedOn() != null) {
            long time;
            try {
                time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(transactionData.getCreatedOn()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                // An unparsable creation date falls back to time 0.
                time = 0L;
            }
            calendarView.setDate(time);
        }

        //Action set merchant name
        if (((TransactionActivity) getActivity()).mode.equalsIgnoreCase("new_transaction")
                && !((TransactionActivity) getActivity()).paymentMode.equalsIgnoreCase(getString(R.string.android_add_transaction_cash_on_hand))) {
            if (transactionData.getCategoryGroupName() == null) {
                return;
            }
            if (transactionData.getCategoryGroupName().isEmpty()) {
                return;
            }
            if (transactionData.getCategoryName() == null) {
                this.merchantInput.setText(transactionData.getCategoryGroupName());
                return;
            }
            if (transactionData.getCategoryName().isEmpty()) {
                this.merchantInput.setText(transactionData.getCategoryGroupName());
                return;
            }

            if (transactionData.getCategoryGroupName().equalsIgnoreCase(transactionData.getCategoryName())) {
                this.merchantInput.setText(transactionData.getCategoryGroupName());
            } else {
                this.merchantInput.setText(transactionData.getCategoryGroupName() + "-" + transactionData.getCategoryName());
            }
        } else {
            // Other modes, and cash-on-hand payments, show the transaction's stored merchant name.
            this.merchantInput.setText(transactionData.getMerchantName());
        }
    }

    @Override
    public final void onItemClicked(View view, AdapterView<?> adapterView, View view1, int i, long l) {
        // Position i indexes merchants directly, relying on the suggestion list matching its
        // order.
        merchantId = merchants.get(i).merchantId;
    }
}
