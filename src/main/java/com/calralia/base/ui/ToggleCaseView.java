/*
 * A compound yes/no question view that inflates view_toggle_case and handles both of its buttons.
 * A tap records the answer and highlights the chosen button. When this view's id is berl_cases or
 * hasCard, the tap also writes the loan or card answer into the PersonalLoanDetailFragment set as
 * the event listener and saves it to UserPrefs. For those ids, setEventListener must be called
 * before any tap or setDefaultAns.
 */
package com.calralia.base.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.helpers.DrawableUtils;

import app.personalloan.quote.PersonalLoanDetailFragment;

import callbacks.DetailFormCallback;

import app.session.prefs.UserPrefs;

public class ToggleCaseView extends LinearLayout implements View.OnClickListener{

    public ImageView icon;
    public TextView label;
    public Button yesButton, noButton;
    public Context context;
    public DetailFormCallback eventListener;

    public boolean answer;

    public ToggleCaseView(Context context) {
        super(context);
        this.context = context;

        initViews();
    }

    /**
     * For the berl_cases (loan) and hasCard ids, eventListener must already be a
     * PersonalLoanDetailFragment. Otherwise the cast throws. For any other id, only the answer and
     * the button styles change.
     */
    private void setCardExist(boolean cardExist) {

        answer = cardExist;

        // The chosen button gets the yellow active background and accent text, and the other gets
        // the plain style.
        if (cardExist) {
            noButton.setBackground(DrawableUtils.loadDrawable(context, R.drawable.bg_add_loan_edittext));
            yesButton.setBackground(DrawableUtils.loadDrawable(context, R.drawable.bg_field_active_yellow_rounded));
            yesButton.setTextColor(DrawableUtils.getColor(context, R.color.coloraccent_orange));
            noButton.setTextColor(DrawableUtils.getColor(context, R.color.colortitle));
        } else {
            noButton.setBackground(DrawableUtils.loadDrawable(context, R.drawable.bg_field_active_yellow_rounded));
            yesButton.setBackground(DrawableUtils.loadDrawable(context, R.drawable.bg_add_loan_edittext));
            noButton.setTextColor(DrawableUtils.getColor(context, R.color.coloraccent_orange));
            yesButton.setTextColor(DrawableUtils.getColor(context, R.color.colortitle));
        }

        // For the loan question, the fragment changes only while its loan toggle is visible. Yes
        // stores "1", clears the card answer and hides the card toggle. No stores "-1" and shows
        // the card toggle reset to unanswered. The current loan answer is saved under loan_exist
        // either way.
        if (getId() == R.id.berl_cases) { //loan question
            if (((PersonalLoanDetailFragment) eventListener).hasLoanToggle.getVisibility() == View.VISIBLE) {
                if (cardExist) {
                    ((PersonalLoanDetailFragment) eventListener).hasLoanAnswer = "1";
                    ((PersonalLoanDetailFragment) eventListener).hasCardAnswer = "";

                    ((PersonalLoanDetailFragment) eventListener).hasCardToggle.setVisibility(View.GONE);
                } else {
                    ((PersonalLoanDetailFragment) eventListener).hasLoanAnswer = "-1";
                    ((PersonalLoanDetailFragment) eventListener).hasCardToggle.setVisibility(View.VISIBLE);
                    ((PersonalLoanDetailFragment) eventListener).hasCardToggle.setUnAns();
                }
            }

            UserPrefs.saveString(((PersonalLoanDetailFragment) eventListener).getActivity(), "loan_exist", ((PersonalLoanDetailFragment) eventListener).hasLoanAnswer);
        } else if (getId() == R.id.hasCard && cardExist) { //card question
            // For the card question, yes stores "1" when the loan answer is "1" and "999"
            // otherwise, and no stores "-1". Each result is saved under card_exist.
            if (((PersonalLoanDetailFragment) eventListener).hasLoanAnswer.equalsIgnoreCase("1")) {
                ((PersonalLoanDetailFragment) eventListener).hasCardAnswer = "1";
            } else {
                ((PersonalLoanDetailFragment) eventListener).hasCardAnswer = "999";
            }

            UserPrefs.saveString(((PersonalLoanDetailFragment) eventListener).getActivity(), "card_exist", ((PersonalLoanDetailFragment) eventListener).hasCardAnswer);
        } else if (getId() == R.id.hasCard) {
            ((PersonalLoanDetailFragment) eventListener).hasCardAnswer = "-1";
            UserPrefs.saveString(((PersonalLoanDetailFragment) eventListener).getActivity(), "card_exist", ((PersonalLoanDetailFragment) eventListener).hasCardAnswer);
        }
    }

    public final void initViews() {
        // Inflated with no parent, so addView below applies this LinearLayout's default params to
        // the root.
        View view = LayoutInflater.from(context).inflate(R.layout.view_toggle_case, null);

        icon = view.findViewById(R.id.icon);
        label = view.findViewById(R.id.cap_label);
        yesButton = view.findViewById(R.id.cap_yesButton);
        noButton = view.findViewById(R.id.cap_noButton);
        // Both buttons report to onClick, which tells them apart by id.
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);

        addView(view);
    }

    /**
     * The label changes only when labelString is non-empty, and the icon only when iconId is not
     * -1, so "" or -1 keeps the layout's own. The button texts are always set to Yes and No.
     */
    public final void setLabelAndIcon(String labelString, int iconId) {
        if (!TextUtils.isEmpty(labelString)) {
            label.setText(labelString);
        }

        if (iconId != -1) {
            icon.setImageDrawable(DrawableUtils.loadThemedDrawable(context, iconId));
        }

        if (!TextUtils.isEmpty("Yes")) {
            yesButton.setText("Yes");
        }

        if (!TextUtils.isEmpty("No")) {
            noButton.setText("No");
        }
    }

    public ToggleCaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ToggleCaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public boolean getAnswer() {
        return answer;
    }

    /**
     * This takes the same path as a tap, so for berl_cases or hasCard it also updates the fragment
     * and prefs.
     */
    public void setDefaultAns(boolean ans) {
        setCardExist(ans);
    }

    public void setEventListener(DetailFormCallback mIntf) {
        eventListener = mIntf;
    }

    @Override
    public final void onClick(View view) {
        // Clicks from any other view are ignored.
        if (view.getId() == R.id.cap_yesButton) {
            setCardExist(true);
        } else if (view.getId() == R.id.cap_noButton) {
            setCardExist(false);
        }
    }

    /**
     * Resets both buttons to the plain style but leaves answer untouched, so getAnswer still
     * returns the last choice.
     */
    public void setUnAns() {
        noButton.setBackground(DrawableUtils.loadDrawable(context, R.drawable.bg_add_loan_edittext));
        yesButton.setBackground(DrawableUtils.loadDrawable(context, R.drawable.bg_add_loan_edittext));
        noButton.setTextColor(DrawableUtils.getColor(context, R.color.colortitle));
        yesButton.setTextColor(DrawableUtils.getColor(context, R.color.colortitle));
    }
}
