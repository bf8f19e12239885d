/*
 * Lists accounts in a RecyclerView with a logo, a short name and a number, and lets the user
 * toggle each account's selection by tapping its row. Binding reads the AccountDetail at the
 * position, picks which number to show from the account type, and sets the row background from the
 * model's selected flag. Each bind attaches an AccountClickListener that flips the flag, updates
 * the shared check box and redraws the list. Selection state therefore lives in the models rather
 * than in the views.
 */
package ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;

import java.util.ArrayList;

import app.image.ImageLoader;
import util.DateUtils;

public final class AccountAdapter extends RecyclerView.Adapter {
    public ArrayList<AccountDetail> accounts;
    public Context context;
    public CheckBox selectAllCheckBox;

    public final class AccountViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView nameText;
        public TextView numberText;
        public View rootView;

        public AccountViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.logo = (ImageView) view.findViewById(R.id.logo);
            this.nameText = (TextView) view.findViewById(R.id.bill_name);
            this.numberText = (TextView) view.findViewById(R.id.number);
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList<AccountDetail> accountList = this.accounts;
        if (accountList == null) {
            // A null account list shows an empty list instead of failing.
            return 0;
        }
        return accountList.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AccountViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_account, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AccountViewHolder accountViewHolder = (AccountViewHolder) viewHolder;
        AccountDetail accountDetail = this.accounts.get(i);
        // Glide loads the logo from a path stored on the account. The bank placeholder shows while
        // loading and also when the load fails.
        com.bumptech.glide.Glide.with(this.context).load("https://assets.example/" + accountDetail.getAssetPath()).placeholder(R.drawable.bank_placeholder).error(R.drawable.bank_placeholder).into(accountViewHolder.logo);
        accountViewHolder.nameText.setText(accountDetail.shortName);
        // The number is made visible before the type check because holders are reused; a row that
        // last showed a wallet would otherwise stay invisible.
        accountViewHolder.numberText.setVisibility(View.VISIBLE);
        if (accountDetail.getAccountType().equalsIgnoreCase("BANKACCOUNT")) {
            accountViewHolder.numberText.setText(DateUtils.formatNumber(accountDetail.getAccountNumber()));
        } else if (accountDetail.getAccountType().equalsIgnoreCase("wallet")) {
            // INVISIBLE rather than GONE keeps the number's space, so wallet rows keep the same
            // layout as the others.
            accountViewHolder.numberText.setVisibility(View.INVISIBLE);
        } else {
            // Any type other than bank account or wallet shows the card number.
            accountViewHolder.numberText.setText(DateUtils.formatNumber(accountDetail.getCardNo()));
        }
        if (accountDetail.isSelected) {
            accountViewHolder.itemView.setBackgroundDrawable(this.context.getResources().getDrawable(R.mipmap.row_bg_select));
        } else {
            accountViewHolder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.background_transparent));
        }
        // A new listener is attached on each bind so that a click acts on the account now shown in
        // this row.
        accountViewHolder.itemView.setOnClickListener(new AccountClickListener(this, accountDetail));
    }

    public AccountAdapter(Context context, ArrayList<AccountDetail> accounts, CheckBox checkBox) {
        this.context = context;
        this.accounts = accounts;
        this.selectAllCheckBox = checkBox;
    }
}
