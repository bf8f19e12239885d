/*
 * Lists transactions in a RecyclerView; each row shows the merchant, the category or type, the
 * amount in rupees, the date and a credit or debit icon. Ignored, reversed and account-to-account
 * entries get dimmed styling. Binding reads the TransactionData at the position and resets each
 * style it may change, since holders are reused. Row taps and salary-button taps reach the
 * TransactionCallback through TransactionClickListener and SalaryClickListener. setTransactions
 * refills the shared list and tells the RecyclerView about each insertion.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;

import java.util.ArrayList;

import ui.helpers.DrawableUtils;
import app.image.ImageLoader;
import transactions.TransactionCallback;
import util.DateUtils;

public final class TransactionAdapter extends RecyclerView.Adapter {
    public Context context;
    public TransactionCallback listener;
    /**
     * True by default; each row bound while it is false has its credit or debit icon hidden.
     */
    public boolean showIcons = true;
    /**
     * Held by reference, so setTransactions changes this same list object rather than replacing
     * it.
     */
    public ArrayList<TransactionModel.TransactionData> transactions;

    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public ImageView categoryIcon;
        public AppCompatTextView dateText;
        public View divider;
        public AppCompatTextView merchantText;
        public AppCompatTextView amountText;
        public LinearLayout row;
        public TextView salaryButton;
        public AppCompatTextView statusOverlay;
        public AppCompatTextView subtitleText;
        public AppCompatImageView typeIcon;

        public TransactionViewHolder(View view) {
            super(view);
            this.merchantText = (AppCompatTextView) view.findViewById(R.id.text_row_merchant_name);
            this.subtitleText = (AppCompatTextView) view.findViewById(R.id.text_row_merchant_data);
            this.amountText = (AppCompatTextView) view.findViewById(R.id.text_row_amount);
            this.dateText = (AppCompatTextView) view.findViewById(R.id.text_row_merchant_date);
            this.statusOverlay = (AppCompatTextView) view.findViewById(R.id.credit_card_status);
            this.categoryIcon = (ImageView) view.findViewById(R.id.image_row_merchant);
            this.typeIcon = (AppCompatImageView) view.findViewById(R.id.create_icon);
            this.row = (LinearLayout) view.findViewById(R.id.main_row);
            this.divider = view.findViewById(R.id.divider);
            this.salaryButton = (TextView) view.findViewById(R.id.button_salary);
        }
    }

    @Override
    public final int getItemCount() {
        return this.transactions.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TransactionViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_merchant, viewGroup, false));
    }

    /**
     * Replaces the contents in place. Each new item goes in after the items added so far, and
     * items already present by equals are skipped.
     */
    public final void setTransactions(ArrayList<TransactionModel.TransactionData> newTransactions) {
        // The argument must be a different list object from this one, since clearing here would
        // also empty it before the loop reads it.
        this.transactions.clear();
        notifyDataSetChanged();
        int size = newTransactions.size();
        for (int i = 0; i < size; i++) {
            TransactionModel.TransactionData transactionData = newTransactions.get(i);
            // Duplicates are found with contains. An input of A, B, A therefore ends as A, B, with
            // insertions reported at positions 0 and 1.
            if (!this.transactions.contains(transactionData)) {
                this.transactions.add(transactionData);
                notifyItemInserted(this.transactions.size() - 1);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) viewHolder;
        transactionViewHolder.merchantText.setText(this.transactions.get(i).getMerchantName());
        String categoryGroupName = this.transactions.get(i).getCategoryGroupName();
        // Account-to-account takes precedence over the category group. Rows with neither fall back
        // to the transaction type text and a default bank image loaded through Glide.
        if (this.transactions.get(i).isAccountToAccount) {
            transactionViewHolder.subtitleText.setText("A/C => A/C");
            transactionViewHolder.categoryIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.account_to_account));
        } else if (categoryGroupName != null) {
            transactionViewHolder.subtitleText.setText(categoryGroupName);
            transactionViewHolder.categoryIcon.setImageDrawable(DrawableUtils.getCategoryDrawable(this.context, categoryGroupName));
        } else {
            transactionViewHolder.subtitleText.setText(this.transactions.get(i).getTransactionType());
            com.bumptech.glide.Glide.with(this.context).asDrawable().load(Integer.valueOf(R.drawable.default_bank_image)).into(transactionViewHolder.categoryIcon);
        }
        // The amount goes to AppUtils.formatAmount as a string, after the rupee sign.
        transactionViewHolder.amountText.setText(String.format("%s %s", new Object[]{this.context.getString(R.string.rupee), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal("" + this.transactions.get(i).getAmount()))}));
        // Ignored, reversed and account to account transactions are shown dimmed
        if (this.transactions.get(i).isIgnoreTransaction() || this.transactions.get(i).isReversalTrnx() || this.transactions.get(i).isAccountToAccount) {
            // Alpha is set on each view in both branches because a recycled holder may still carry
            // the dimmed style from an earlier row.
            transactionViewHolder.statusOverlay.setVisibility(View.VISIBLE);
            transactionViewHolder.merchantText.setAlpha(0.4f);
            transactionViewHolder.subtitleText.setAlpha(0.4f);
            transactionViewHolder.amountText.setAlpha(0.4f);
            transactionViewHolder.dateText.setAlpha(0.4f);
            transactionViewHolder.categoryIcon.setAlpha(0.4f);
            transactionViewHolder.typeIcon.setAlpha(0.4f);
        } else {
            transactionViewHolder.statusOverlay.setVisibility(View.GONE);
            transactionViewHolder.merchantText.setAlpha(1.0f);
            transactionViewHolder.subtitleText.setAlpha(1.0f);
            transactionViewHolder.amountText.setAlpha(1.0f);
            transactionViewHolder.dateText.setAlpha(1.0f);
            transactionViewHolder.categoryIcon.setAlpha(1.0f);
            transactionViewHolder.typeIcon.setAlpha(1.0f);
        }
        try {
            // If the stored date does not parse in the expected form, the row shows the
            // invalid-date message followed by the raw stored value.
            transactionViewHolder.dateText.setText(DateUtils.convertDate(this.transactions.get(i).getCreatedOn(), "yyyy/MM/dd HH:mm:ss", "dd MMM yyyy"));
        } catch (Exception e) {
            transactionViewHolder.dateText.setText(String.format("%s %s", new Object[]{this.context.getString(R.string.msg_invalid_date), this.transactions.get(i).getCreatedOn()}));
        }
        // The listener receives the holder as well as the index; at tap time it looks up the
        // transaction by the holder's current adapter position.
        transactionViewHolder.row.setOnClickListener(new TransactionClickListener(this, transactionViewHolder, i));
        if (this.showIcons) {
            // Spend and every type other than Income get the debit icon; only Income gets the
            // credit icon.
            if (this.transactions.get(i).getTransactionType().equalsIgnoreCase("Spend")) {
                transactionViewHolder.typeIcon.setImageDrawable(DrawableUtils.loadThemedDrawable(this.context, R.drawable.ic_debit_with_border));
            } else if (this.transactions.get(i).getTransactionType().equalsIgnoreCase("Income")) {
                transactionViewHolder.typeIcon.setImageDrawable(DrawableUtils.loadThemedDrawable(this.context, R.drawable.ic_credit_with_border));
            } else {
                transactionViewHolder.typeIcon.setImageDrawable(DrawableUtils.loadThemedDrawable(this.context, R.drawable.ic_debit_with_border));
            }
        } else {
            transactionViewHolder.typeIcon.setVisibility(View.GONE);
        }
        TransactionModel.TransactionData transactionData = this.transactions.get(i);
        // The salary button shows only for transactions whose category name equals Salary,
        // ignoring case; a null category name hides it.
        if (transactionData.getCategoryName() == null || !transactionData.getCategoryName().equalsIgnoreCase("Salary")) {
            transactionViewHolder.salaryButton.setVisibility(View.GONE);
            // Rows with a hidden button return here, before the click listener below is attached.
            return;
        }
        transactionViewHolder.salaryButton.setVisibility(View.VISIBLE);
        transactionViewHolder.salaryButton.setOnClickListener(new SalaryClickListener(this, i));
    }

    public TransactionAdapter(Context context, TransactionCallback transactionCallback, ArrayList<TransactionModel.TransactionData> transactions) {
        this.context = context;
        this.listener = transactionCallback;
        this.transactions = transactions;
    }
}
