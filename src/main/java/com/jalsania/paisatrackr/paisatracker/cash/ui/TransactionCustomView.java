/*
 * Builds one transaction row entirely in its constructor. It inflates a cell layout and fills the
 * cell's merchant, category, amount, date, transfer label and image from the TransactionData it is
 * given. It then adds the inflated cell as this layout's child. Nothing here updates the child
 * views after construction, so a row shows the data as it was when built. The details area gets a
 * TransactionClickListener built with this view, which exposes the stored data and child views
 * through public fields.
 */
package com.jalsania.paisatrackr.paisatracker.cash.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.image.ImageLoader;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;

import transaction.TransactionClickListener;

import ui.helpers.DrawableUtils;

import util.DateUtils;

public class TransactionCustomView extends LinearLayout {
    public Context context;
    public TransactionModel.TransactionData transactionData;
    public AppCompatTextView merchantNameView;
    public AppCompatTextView categoryView;
    public AppCompatTextView amountView;
    public AppCompatTextView dateView;
    public LinearLayout detailsLayout;
    public AppCompatImageView typeIcon;
    public ImageView assetImage;
    public View divider;
    /**
     * Set to true in the constructor before the type-icon check below reads it.
     */
    public boolean visible;
    public AppCompatTextView transferLabel;

    public TransactionCustomView(Context context, TransactionModel.TransactionData transactionData) {
        super(context);
        this.context = context;
        this.transactionData = transactionData;
        this.visible = true;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //Inflate the view from a predefined XML layout
        View header_view = inflater.inflate(R.layout.custom_transaction_cell, null);
        // Children are looked up in the inflated cell rather than in this layout, because the cell
        // is only attached by the final addView.
        merchantNameView = (AppCompatTextView) header_view.findViewById(R.id.merchantName);
        categoryView = (AppCompatTextView) header_view.findViewById(R.id.category);
        amountView = (AppCompatTextView) header_view.findViewById(R.id.amount);
        dateView = (AppCompatTextView) header_view.findViewById(R.id.date);
        transferLabel = (AppCompatTextView) header_view.findViewById(R.id.transferLabel);
        assetImage = (ImageView) header_view.findViewById(R.id.image);
        typeIcon = (AppCompatImageView) header_view.findViewById(R.id.type_image);
        divider = header_view.findViewById(R.id.divider);
        detailsLayout = (LinearLayout) header_view.findViewById(R.id.detailsLayout);


        merchantNameView.setText(this.transactionData.getMerchantName());
        // A null group, or a group named Others in any letter case, falls back to the transaction
        // type, so rows without a real group show their type instead.
        if (transactionData.getCategoryGroupName() != null && !transactionData.getCategoryGroupName().equalsIgnoreCase("Others")) {
            categoryView.setText(this.transactionData.getCategoryGroupName());
        } else {
            categoryView.setText(transactionData.getTransactionType());
        }
        // Amount text is the rupee symbol, one space, then the amount's string form after passing
        // through AppUtils.formatAmount.
        amountView.setText(String.format("%s %s", context.getString(R.string.rupeeSymbol), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal("" + transactionData.getAmount()))));
        try {
            // Parses createdOn as year/month/day with 24-hour time and rewrites it as day, short
            // month name and four-digit year.
            dateView.setText(DateUtils.convertDateFormat(transactionData.getCreatedOn(), "yyyy/MM/dd HH:mm:ss", "dd MMM yyyy"));
        } catch (Exception e) {
            // Any parse failure still shows the raw createdOn text after the not-available string,
            // rather than leaving the date blank.
            dateView.setText(String.format("%s %s", context.getString(R.string.not_available_text), transactionData.getCreatedOn()));
        }
        // GONE rather than INVISIBLE, so rows that are not account-to-account transfers reserve no
        // space for the label.
        transferLabel.setVisibility(transactionData.isAccountToAccount ? View.VISIBLE : View.GONE);
        // Glide loads from a fixed base address plus the asset path; the grey logo shows while
        // loading and also on any load error.
        com.bumptech.glide.Glide.with(context).load("https://assets.example/" + this.transactionData.getAssetPath()).placeholder(R.drawable.ic_pb_logo_grey).error(R.drawable.ic_pb_logo_grey).into(assetImage);
        detailsLayout.setOnClickListener(new TransactionClickListener(this));

        if (!visible)
            typeIcon.setVisibility(View.GONE);
        // Only Income rows swap in the down-arrow icon; other types keep the layout's default
        // drawable. The transaction type must be non-null here because it is dereferenced.
        if (this.transactionData.getTransactionType().equalsIgnoreCase("Income")) {
            typeIcon.setImageDrawable(DrawableUtils.loadThemedDrawable(context, R.drawable.ic_down_filled));
        }

        //Finally attach the inflated view to this layout
        addView(header_view);
    }


}
