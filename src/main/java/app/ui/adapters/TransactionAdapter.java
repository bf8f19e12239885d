/*
 * Lists TransactionData entries as rows that show the merchant, the category or type, a formatted
 * amount with a prefix, a reformatted date and an icon. Rows for ignored transactions are dimmed
 * and carry a badge, and the last row hides its divider. Clicks reach the ViewIndexListener
 * through ItemClickListener, using the position captured at bind time.
 */
package app.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.main.base.utils.AppUtils;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ViewIndexListener;
import app.image.ImageLoader;
import ui.helpers.DrawableUtils;
import util.DateUtils;

import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;

import java.util.ArrayList;

public final class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<TransactionModel.TransactionData> transactions;
    public Context context;
    public ViewIndexListener listener;

    public TransactionAdapter(Context context, ArrayList<TransactionModel.TransactionData> transactions, ViewIndexListener viewIndexListener) {
        this.context = context;
        this.transactions = transactions;
        this.listener = viewIndexListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TransactionViewHolder(LayoutInflater.from(context).inflate(2131558578, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        TransactionViewHolder holder1 = (TransactionViewHolder) holder;

        holder1.merchantView.setText(transactions.get(position).getMerchantName());
        // The category group name is shown when present; otherwise the transaction type fills the
        // same field.
        if (transactions.get(position).getCategoryGroupName() != null) {
            holder1.categoryView.setText(transactions.get(position).getCategoryGroupName());
        } else {
            holder1.categoryView.setText(transactions.get(position).getTransactionType());
        }

        String amount = "";
        try {
            // The amount is converted to its string form and then parsed into a BigDecimal. If
            // parsing or formatting throws, the error is logged and amount stays empty, so the row
            // shows only the prefix.
            amount = AppUtils.formatAmount(new java.math.BigDecimal(transactions.get(position).getAmount() + ""));
        } catch (Exception e) {
            Log.e("Shopping Adapter", e.toString());
        }
        holder1.amountView.setText(String.format("%s %s", context.getString(2131886186), amount));

        // Both branches set the badge and every faded view because holders are reused. Without the
        // else branch, a row last bound to an ignored transaction would keep its 0.4 alpha and its
        // badge.
        if (transactions.get(position).isIgnoreTransaction()) {
            holder1.ignoredBadge.setVisibility(View.VISIBLE);
            holder1.merchantView.setAlpha(0.4f);
            holder1.categoryView.setAlpha(0.4f);
            holder1.amountView.setAlpha(0.4f);
            holder1.dateView.setAlpha(0.4f);
            holder1.iconView.setAlpha(0.4f);
            holder1.statusIcon.setAlpha(0.4f);

        } else {
            holder1.ignoredBadge.setVisibility(View.GONE);
            holder1.merchantView.setAlpha(1f);
            holder1.categoryView.setAlpha(1f);
            holder1.amountView.setAlpha(1f);
            holder1.dateView.setAlpha(1f);
            holder1.iconView.setAlpha(1f);
            holder1.statusIcon.setAlpha(1f);
        }

        // Parses the created-on text with the pattern yyyy/MM/dd HH:mm:ss and renders it as
        // dd/MM/yyyy.
        holder1.dateView.setText(DateUtils.formatDate(transactions.get(position).getCreatedOn(), "yyyy/MM/dd HH:mm:ss", "dd/MM/yyyy"));
        holder1.iconView.setImageDrawable(DrawableUtils.getCategoryDrawable(context, transactions.get(position).getTransactionType()));
        // The position is fixed here, so a click reports the index this row had when it was last
        // bound.
        holder1.rowLayout.setOnClickListener(new ItemClickListener(this, position));

        // Only the final row hides its divider, the one where position + 1 equals the list size;
        // with 5 items that is position 4. The visible branch restores the divider on rows
        // recycled from the end.
        if (position + 1 == transactions.size()) {
            holder1.divider.setVisibility(View.GONE);
        } else {
            holder1.divider.setVisibility(View.VISIBLE);
        }

        // This drawable, picked by category group name, replaces the one set from the transaction
        // type. The asset-path load then targets the same view, using one resource as both the
        // placeholder and the error image.
        holder1.iconView.setImageDrawable(DrawableUtils.getCategoryDrawable(context, transactions.get(position).getCategoryGroupName()));
        ImageLoader.with(context).load("https://assets.example/" + transactions.get(position).getAssetPath()).placeholder(2131232976).error(2131232976).into(holder1.iconView);

    }


    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * Caches the row's views once per inflated layout. In binding, statusIcon is only faded or
     * restored.
     */
    public final class TransactionViewHolder extends RecyclerView.ViewHolder {

        public TextView merchantView;
        public TextView categoryView;
        public TextView amountView;
        public TextView dateView;
        public ImageView iconView;
        public AppCompatImageView statusIcon;
        public LinearLayout rowLayout;
        public View divider;
        public TextView ignoredBadge;

        public TransactionViewHolder(View view) {
            super(view);

            merchantView = view.findViewById(2131364751);
            categoryView = view.findViewById(2131364754);
            amountView =view.findViewById(2131364750);

            dateView = view.findViewById(2131364539);
            ignoredBadge = view.findViewById(2131362893);
            iconView = view.findViewById(2131362994);
            statusIcon = view.findViewById(2131362965);
            rowLayout = view.findViewById(2131363866);
            divider = view.findViewById(2131364840);
        }
    }
}
