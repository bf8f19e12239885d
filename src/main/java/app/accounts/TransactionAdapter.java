/*
 * Binds a list of transactions to rows that show the amount, merchant, category group, a short
 * date and an icon loaded with Glide. Each bind attaches a TransactionClickListener that holds
 * that row's transaction and opens its detail screen.
 */
package app.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;

import util.DateUtils;

import java.util.ArrayList;

public final class TransactionAdapter extends RecyclerView.Adapter {
    /**
     * Row count and row content come from this list, so changes to it must be followed by an
     * adapter notify call.
     */
    public ArrayList<TransactionModel.TransactionData> transactions;
    public Context context;
    
    public TransactionAdapter(final Context context, final ArrayList<TransactionModel.TransactionData> transactions) {
        this.context = context;
        this.transactions = transactions;
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final TransactionViewHolder transactionViewHolder = (TransactionViewHolder)viewHolder;
        final TransactionModel.TransactionData transactionData = this.transactions.get(n);
        // A null entry skips every step below, including setting the click listener.
        if (transactionData != null) {
            // The amount is read through its string form into BigDecimal before formatting, so a
            // value printed as 250.75 stays 250.75. It is prefixed by a label string and one
            // space.
            transactionViewHolder.amountView.setText(String.format("%s %s", this.context.getString(2131886186), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(new StringBuilder("").append(transactionData.getAmount()).toString()))));
            transactionViewHolder.merchantView.setText(transactionData.getMerchantName());
            transactionViewHolder.categoryView.setText(transactionData.getCategoryGroupName());
            // The created-on text is parsed with the pattern yyyy/MM/dd HH:mm:ss and shown again
            // as a three-letter month and a two-digit year.
            transactionViewHolder.dateView.setText(DateUtils.formatDate(transactionData.getCreatedOn(), "yyyy/MM/dd HH:mm:ss", "MMM yy"));
            // With a null asset path no image is requested, and iconView is cleared so the
            // recycled holder shows no earlier icon.
            if (transactionData.getAssetPath() != null) {
                // Both branches load the fixed base address plus the asset path with the same
                // placeholder. Only the error image differs, and it is chosen by whether the
                // transaction type matches this resource string, ignoring case.
                if (transactionData.getTransactionType().equalsIgnoreCase(this.context.getString(2131888722))) {
                    com.bumptech.glide.Glide.with(this.context).load(new StringBuilder("https://tracker.example/").append(transactionData.getAssetPath()).toString()).placeholder(2131232976).error(2131232553).into(transactionViewHolder.iconView);
                }
                else {
                    com.bumptech.glide.Glide.with(this.context).load(new StringBuilder("https://tracker.example/").append(transactionData.getAssetPath()).toString()).placeholder(2131232976).error(2131232552).into(transactionViewHolder.iconView);
                }
            }
            else {
                com.bumptech.glide.Glide.with(this.context).clear(transactionViewHolder.iconView);
            }
            // A new listener on each bind captures the transaction object itself rather than the
            // position.
            transactionViewHolder.rowView.setOnClickListener(new TransactionClickListener(this, transactionData));
        }
    }

    @Override
    public final int getItemCount() {
        return this.transactions.size();
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // attachToRoot is false because RecyclerView attaches the row.
        return new TransactionViewHolder(LayoutInflater.from(this.context).inflate(2131558945, viewGroup, false));
    }
    
    /**
     * Looks up the row's child views once per inflated row, so later binds do not repeat the
     * lookups.
     */
    public final class TransactionViewHolder extends RecyclerView.ViewHolder {
        public TextView merchantView;
        public TextView categoryView;
        public TextView dateView;
        public ImageView iconView;
        public TextView amountView;
        public View     rowView;
        
        public TransactionViewHolder(final View view) {
            super(view);
            this.merchantView = (TextView)view.findViewById(2131364722);
            this.categoryView = (TextView)view.findViewById(2131364721);
            this.amountView = (TextView)view.findViewById(2131364750);
            this.dateView = (TextView)view.findViewById(2131364539);
            this.iconView = (ImageView)view.findViewById(2131362934);
            this.rowView = view.findViewById(2131363408);
        }
    }
}
