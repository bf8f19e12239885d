/*
 * Binds transaction records into list rows that show the merchant, a category or type subtitle,
 * the formatted amount, a reformatted date, a category icon, a spend or income type icon and a
 * divider between rows. Holders are recycled, so each if/else in onBindViewHolder sets its
 * property in every branch; otherwise a row would keep the previous row's fade, icons or
 * visibility. Row taps go through TransactionClickListener and taps on the salary action through
 * SalaryClickListener, and both end in the shared ViewIndexListener; the salary path passes a null
 * view.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.paisatracker.transaction.model.TransactionDetailsModel;

import app.ui3.ViewIndexListener;
import ui.helpers.DrawableUtils;
import util.DateUtils;

import java.util.ArrayList;

public final class TransactionAdapter extends RecyclerView.Adapter
{

    public Context context;

    public ViewIndexListener listener;

    /**
     * Rows in display order; indexes passed to the listener point into this list.
     */
    public ArrayList<TransactionDetailsModel> transactions;

    public TransactionAdapter(final Context context, final ViewIndexListener listener, final ArrayList<TransactionDetailsModel> transactions)
    {
        super();
        this.context = context;
        this.listener = listener;
        this.transactions = transactions;
    }

    public int getItemCount()
    {
        return this.transactions.size();
    }

    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position)
    {
        final TransactionViewHolder transactionViewHolder = (TransactionViewHolder) viewHolder;
        // The holder's adapter position selects the model, and the divider and salary steps below
        // reuse it.
        final int adapterPosition = transactionViewHolder.getAdapterPosition();
        final TransactionDetailsModel transactionDetailsModel = transactions.get(adapterPosition);
        final String categoryGroupName = transactionDetailsModel.getCategoryGroupName();
        transactionViewHolder.titleText.setText(transactionDetailsModel.getMerchantName());
        transactionViewHolder.subtitleText.setText(categoryGroupName);
        transactionViewHolder.amountText.setText(String.format("%s %s",
                new Object[]{this.context.getString(R.string.currency_unit),
                        com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal("" + transactionDetailsModel.getAmount()))
                }));
        // Converts the stored timestamp from yyyy/MM/dd HH:mm:ss into a day, short month and year.
        transactionViewHolder.dateText.setText(DateUtils.formatDate(transactionDetailsModel.getCreatedOn(), "yyyy/MM/dd HH:mm:ss", "dd MMM yyyy"));
        // Ignored transactions show the badge and fade every text and icon to 40% opacity; the
        // else branch restores full opacity so a recycled holder does not keep the fade.
        if (transactionDetailsModel.isIgnoreTransaction())
        {
            transactionViewHolder.ignoredBadge.setVisibility(View.VISIBLE);
            transactionViewHolder.titleText.setAlpha(0.4f);
            transactionViewHolder.subtitleText.setAlpha(0.4f);
            transactionViewHolder.amountText.setAlpha(0.4f);
            transactionViewHolder.dateText.setAlpha(0.4f);
            transactionViewHolder.iconView.setAlpha(0.4f);
            transactionViewHolder.typeIcon.setAlpha(0.4f);
        } else
        {
            transactionViewHolder.ignoredBadge.setVisibility(View.GONE);
            transactionViewHolder.titleText.setAlpha(1.0f);
            transactionViewHolder.subtitleText.setAlpha(1.0f);
            transactionViewHolder.amountText.setAlpha(1.0f);
            transactionViewHolder.dateText.setAlpha(1.0f);
            transactionViewHolder.iconView.setAlpha(1.0f);
            transactionViewHolder.typeIcon.setAlpha(1.0f);
        }
        // Overwrites the subtitle set above: transfers between accounts show a transfer label with
        // an arrow icon, categorized transactions keep the category name with its icon, and
        // uncategorized ones show the transaction type with the miscellaneous icon loaded through
        // Glide.
        if (transactionDetailsModel.isAccountToAccount())
        {
            transactionViewHolder.subtitleText.setText("A/C => A/C");
            transactionViewHolder.iconView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_right_arrow));
        } else if (categoryGroupName != null)
        {
            transactionViewHolder.subtitleText.setText(categoryGroupName);
            transactionViewHolder.iconView.setImageDrawable(DrawableUtils.getCategoryDrawable(this.context, categoryGroupName));
        } else
        {
            transactionViewHolder.subtitleText.setText(this.transactions.get(adapterPosition).getTransactionType());
            com.bumptech.glide.Glide.with(this.context)
                    .load(Integer.valueOf(R.drawable.miscellaneous)
                    ).into(transactionViewHolder.iconView);
        }
        transactionViewHolder.container.setOnClickListener(new TransactionClickListener(this, transactionViewHolder));
        // The last row hides its divider; with 5 transactions, the row at position 4 has none and
        // all the others show one.
        if (this.transactions.size() == adapterPosition + 1)
        {
            transactionViewHolder.dividerView.setVisibility(View.GONE);
        } else
        {
            transactionViewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        // Types are matched ignoring case: Income gets the income icon, and Spend or any other
        // type gets the spend icon.
        if (transactionDetailsModel.getTransactionType().equalsIgnoreCase("Spend"))
        {
            transactionViewHolder.typeIcon
                    .setImageDrawable(DrawableUtils
                            .loadThemedDrawable(this.context,
                                    R.drawable.ic_spend_type));
        } else if (transactionDetailsModel.getTransactionType().equalsIgnoreCase("Income"))
        {
            transactionViewHolder.typeIcon
                    .setImageDrawable(DrawableUtils
                            .loadThemedDrawable(this.context,
                                    R.drawable.ic_income_type));
        } else
        {
            transactionViewHolder.typeIcon
                    .setImageDrawable(DrawableUtils
                            .loadThemedDrawable(this.context,
                                    R.drawable.ic_spend_type));
        }
        // Only transactions whose category name is Salary, ignoring case, show the salary action;
        // its listener keeps this bind-time position, and the early return skips the hide below.
        if (transactionDetailsModel.getCategoryName() != null && transactionDetailsModel.getCategoryName().equalsIgnoreCase("Salary"))
        {
            transactionViewHolder.salaryAction.setVisibility(View.VISIBLE);
            transactionViewHolder.salaryAction.setOnClickListener(new SalaryClickListener(this, adapterPosition));
            return;
        }
        transactionViewHolder.salaryAction.setVisibility(View.GONE);
    }

    @NonNull public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int n)
    {
        // The row is inflated without attaching it, because RecyclerView attaches rows itself.
        return new TransactionViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_transaction, viewGroup, false));
    }

    /**
     * Caches the row's child views once per inflated row.
     */
    public final class TransactionViewHolder extends RecyclerView.ViewHolder
    {

        public TextView titleText;

        public TextView subtitleText;

        public TextView amountText;

        public TextView dateText;

        public TextView ignoredBadge;

        public ImageView iconView;

        public AppCompatImageView typeIcon;

        public LinearLayout container;

        public View dividerView;

        public TextView salaryAction;

        public TransactionViewHolder(final View view)
        {
            super(view);
            titleText = view.findViewById(R.id.title);
            subtitleText = view.findViewById(R.id.subtitle);
            amountText = view.findViewById(R.id.amount);
            dateText = view.findViewById(R.id.date);
            ignoredBadge = view.findViewById(R.id.badge_ignored);
            iconView = view.findViewById(R.id.category_icon);
            typeIcon = view.findViewById(R.id.icon_type);
            container = view.findViewById(R.id.transaction_container);
            dividerView = view.findViewById(R.id.divider);
            salaryAction = view.findViewById(R.id.action_salary);
        }
    }
}
