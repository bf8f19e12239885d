/*
 * Binds one group's accounts from an AccountDetailsModel to RecyclerView rows that show the
 * merchant name, a labelled account number and a logo. Each row's click goes through
 * ChildItemClickListener to the ViewIndexListener held here, and the row's adapter position is
 * read at the moment of the click.
 */
package app.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ViewIndexListener;

import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetailsModel;

import util.DateUtils;

public final class AccountChildAdapter extends RecyclerView.Adapter {
    public Context            context;
    /**
     * Row count and row content both come from this model's account list, so the list must not
     * change without notifying the adapter.
     */
    public AccountDetailsModel accountsModel;
    public ViewIndexListener  listener;
    
    public AccountChildAdapter(final Context context, final AccountDetailsModel accountsModel, final ViewIndexListener listener) {
        this.context = context;
        this.accountsModel = accountsModel;
        this.listener = listener;
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final AccountChildViewHolder accountChildViewHolder = (AccountChildViewHolder)viewHolder;
        final AccountDetail accountDetail = this.accountsModel.getAccountList().get(n);
        accountChildViewHolder.nameView.setText(accountDetail.getMerchantString());
        // The label string and the formatted account number are joined with one space.
        accountChildViewHolder.numberView.setText(String.format("%s %s", this.context.getString(2131886248), DateUtils.formatAccountNumber(accountDetail.getAccountNumber())));
        // The logo address is the fixed base address followed by the account's asset path, and
        // Glide loads it asynchronously into the row's image view.
        com.bumptech.glide.Glide.with(this.context).load("https://tracker.example/" + accountDetail.getAssetPath()).into(accountChildViewHolder.logoView);
        // A new listener is set on every bind. It keeps the holder rather than n, so a click
        // reports the position the row has when it is tapped.
        accountChildViewHolder.rowView.setOnClickListener(new ChildItemClickListener(this, accountChildViewHolder));
    }
    
    @Override
    public final int getItemCount() {
        return this.accountsModel.getAccountList().size();
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        return new AccountChildViewHolder(LayoutInflater.from(this.context).inflate(2131558493, viewGroup, false));
    }
    
    public final class AccountChildViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView  nameView;
        public View               rowView;
        public AppCompatImageView logoView;
        public AppCompatTextView  numberView;

        public AccountChildViewHolder(final View view) {
            super(view);
            this.nameView = (AppCompatTextView)view.findViewById(2131364591);
            this.rowView = view.findViewById(2131363630);
            this.logoView = (AppCompatImageView)view.findViewById(2131362949);
            this.numberView = (AppCompatTextView)view.findViewById(2131364576);
        }
    }
}
