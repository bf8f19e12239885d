/*
 * Binds the income CustomEditView found in a given view, sets it up as a gross monthly income
 * field, and acts as its text-change listener. Each edit is saved to UserPrefs with commas removed
 * and passed to the IncomeListener. Focus changes only ping the listener. getIncome reads the
 * field back and drops amounts under 5000.
 */
package com.calralia.base.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalsania.main.base.utils.AppUtils;

import app.session.prefs.UserPrefs;

public final class IncomeFieldController implements CustomEditView.TextChangeListener {
    public IncomeListener listener;
    public CustomEditView incomeView;
    public Context context;

    public final void setHintText2(String hintText) {
        if (this.incomeView != null) {
            this.incomeView.setHintText(hintText);
        }
    }

    @Override
    public final void onFocusChanged(View view, boolean hasFocus, int fieldId) {
        if (this.listener != null) {
            this.listener.onChanged();
        }
    }

    /**
     * Returns "" when there is no view, or when the getWithoutDecimal value is below 5000 or does
     * not parse as a long. For example, 4999 gives "" and 20000 gives "20000". Empty text skips
     * the check and is returned as it is.
     */
    public final String getIncome() {
        if (this.incomeView == null) {
            return "";
        } else if (!TextUtils.isEmpty(this.incomeView.getWithoutDecimal())) {
            try {
                if (Long.parseLong(this.incomeView.getWithoutDecimal()) < 5000L) {
                    return "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        return this.incomeView.getWithoutDecimal();
    }

    public final void setBottomHintText2(String bottomHintText) {
        if (this.incomeView != null) {
            this.incomeView.setBottomHintText(bottomHintText);
        }
    }

    @Override
    public final void onTextEdited(int filedID, String currentEditText) {
        // removeCommas is applied to both the saved value and the callback argument, so the pref
        // and the listener see the same text.
        UserPrefs.setMonthlyIncome(this.context, AppUtils.removeCommas(currentEditText));
        if (this.listener != null) {
            this.listener.onIncomeEntered(AppUtils.removeCommas(currentEditText));
        }
    }

    @Override
    public final void onBeforeTextChanged() {
    }

    @Override
    public final void onTextChanged2() {
    }

    public interface IncomeListener {
        public void onChanged();

        public void onIncomeEntered(String income);
    }

    public IncomeFieldController(Context context, View view, IncomeListener incomeListener) {
        super();
        this.context = context;
        this.listener = incomeListener;
        if (view != null) {
            // The cast requires bap_income_edittext to be a CustomEditView. When view is null the
            // field stays null, and the hint setters and getIncome check for that.
            this.incomeView = (CustomEditView) view.findViewById(R.id.bap_income_edittext);
            this.incomeView.configure("Gross Monthly Income", "Monthly Income - Eg. ₹ 20,000", this, 2);
            this.incomeView.setDecimalCalculationRequired(true);
            this.incomeView.setMaxLength(11);

            ImageView bapIconImgView = view.findViewById(R.id.bap_icon_imgView);
        }
    }
}
