/*
 * A LinearLayout that inflates an account row and fills it from an AccountDetail. The row shows a
 * masked account or card number, the balance with a rupee prefix, the update date, a merchant or
 * cash icon, and an optional card line. setChildViewData needs the two-argument constructor first,
 * because that constructor stores the context and looks up every child view. The one-argument
 * constructor leaves them all null.
 */
package com.jalsania.paisatrackr.paisatracker.accounts.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.image.ImageLoader;


import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;

import util.DateUtils;
import ui.helpers.DrawableUtils;

public class AccountChildView extends LinearLayout {

    public AppCompatImageView merchantIcon;
    public AppCompatTextView merchantName;
    public AppCompatTextView accountNumberText;
    public AppCompatImageView accessoryIcon;
    public AppCompatTextView balanceText;
    public AppCompatTextView dateText;
    public LinearLayout contentLayout;
    public LinearLayout footerLayout;
    public Context context;
    public TextView cardInfoText;

    public AccountChildView(Context context) {
        super(context);
    }

    public AccountChildView(Context context, boolean attachToRoot) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row is inflated without a parent and then attached to this view with addView. With
        // no parent, any layout_ attributes on the layout's root are not applied.
        View view = inflater.inflate(R.layout.view_account_child_view, null);
        merchantIcon = view.findViewById(R.id.merchantIcon);
        merchantName = view.findViewById(R.id.merchantName);
        accountNumberText = view.findViewById(R.id.accountNumber);
        accessoryIcon = view.findViewById(R.id.accessoryIcon);
        balanceText = view.findViewById(R.id.balance);
        dateText = view.findViewById(R.id.date_text);
        contentLayout = view.findViewById(R.id.contentLayout);
        LinearLayout accountDetailsLayout = view.findViewById(R.id.accountDetailsLayout);
        footerLayout = view.findViewById(R.id.footerLayout);
        cardInfoText = view.findViewById(R.id.tv_card_info);
        addView(view);
    }

    public void setChildViewData(AccountDetail accountDetail) {

        // Type checks ignore case. A BANKACCOUNT shows its masked account number, a wallet hides
        // the number but keeps its space (INVISIBLE rather than GONE), and every other type shows
        // the masked card number.
        if (accountDetail.getAccountType().equalsIgnoreCase("BANKACCOUNT")) {
            accountNumberText.setText(DateUtils.maskNumber(accountDetail.getAccountNumber()));
        } else if (accountDetail.getAccountType().equalsIgnoreCase("wallet")) {
            accountNumberText.setVisibility(INVISIBLE);
        }else {
            accountNumberText.setText(DateUtils.maskNumber(accountDetail.
                    getCardNo()));
        }

        // The balance is appended to an empty builder to turn it into text, then parsed as a
        // BigDecimal before formatting. Text that is not a decimal number makes the BigDecimal
        // constructor throw NumberFormatException.
        balanceText.setText(String.format("%s %s", context.getString(R.string.rupee), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(new StringBuilder("").append(accountDetail.getCurrentBalance()).toString()))));

        // 1971/01/01 is a placeholder update date and is not shown
        if (accountDetail.getUpdatedOn() != null && !accountDetail.getUpdatedOn().contains("1971/01/01")) {
            // Skipped for a null date or the placeholder date, so the date view keeps whatever
            // text it already has.
            dateText.setText(accountDetail.getDisplayDate());
        }

        // For Cash, this replaces the number text set above with the cash label and hides the
        // accessory icon. The merchant name is left unset.
        if (accountDetail.getAccountType().equalsIgnoreCase("Cash")) {
            merchantIcon.setImageDrawable(DrawableUtils.loadThemedDrawable(context, R.drawable.cash_account_icon));
            accountNumberText.setText(R.string.cash_account);
            accessoryIcon.setVisibility(View.GONE);
        } else {

            // The icon file name comes from the first space-separated word of the merchant string,
            // in lower case. For example, "Example Bank" gives pt_example.png.
            String icon_url = "https://static.moneyapp.example/components/images/tracker/pt_" + accountDetail.getMerchantString().split(" ")[0].toLowerCase() + ".png";
            // Glide shows bank_icon while the image loads and keeps it if the load fails.
            com.bumptech.glide.Glide.with(context)
                    .load(icon_url)
                    .placeholder(R.drawable.bank_icon)
                    .error(R.drawable.bank_icon)
                    .into(merchantIcon);

            merchantName.setText(accountDetail.getMerchantString());
        }

        // The card line appears only for bank accounts whose card number is non-empty and contains
        // no lowercase "x"; in every other case it is removed from the layout.
        if (accountDetail.getAccountType().equalsIgnoreCase("BANKACCOUNT") && accountDetail.getCardNo() != null && !accountDetail.getCardNo().isEmpty() && !accountDetail.getCardNo().contains("x")) {
            cardInfoText.setVisibility(VISIBLE);
            // The card type is compared, ignoring case, with the debit_card string resource. Any
            // other value, including a different spelling of debit, is labelled as a credit card.
            if (accountDetail.getCardType().equalsIgnoreCase(context.getString(R.string.debit_card))) {
                cardInfoText.setText(String.format("%s - %s", context.getString(R.string.debit_card_title), accountDetail.getCardNo()));
            } else {
                cardInfoText.setText(String.format("%s - %s", context.getString(R.string.credit_card), accountDetail.getCardNo()));

            }
        } else {
            cardInfoText.setVisibility(GONE);
        }
    }
}
