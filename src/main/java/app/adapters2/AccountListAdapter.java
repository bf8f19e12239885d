/*
 * Fills a grid with one cell per account. Each cell shows a logo, the merchant name and a second
 * line that depends on the account type. A click passes the account id and the clicked view to the
 * handler, which is cast to AccountListFragment. When a freshly inflated cell belongs to the
 * preselected account, the same selectAccount call is made without a click. Logos are fetched with
 * Glide from a URL built from the merchant string, with a placeholder while loading; cash accounts
 * use a local themed drawable instead.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;

import java.util.ArrayList;

import handlers.AccountActionHandler;
import transaction.entry.AccountListFragment;
import ui.helpers.DrawableUtils;
import app.image.ImageLoader;

public final class AccountListAdapter extends BaseAdapter {
    public ArrayList<AccountDetail> accounts;
    public AccountActionHandler accountListener;
    public Context context;
    public LayoutInflater inflater;
    public String selectedAccountId;

    /**
     * Remembers the position of the cell it is attached to; a new instance is set on every bind,
     * so a reused cell reports its current account.
     */
    public final class AccountClickListener implements View.OnClickListener {
        public int position;

        @Override
        public final void onClick(View view) {
            // The position is set each time the row is bound.
            String accountId = AccountListAdapter.this.accounts.get(this.position).getAccountId();
            AccountListAdapter.this.accounts.get(this.position).getMerchantString();
            ((AccountListFragment) AccountListAdapter.this.accountListener).selectAccount(accountId, view);
        }

        public AccountClickListener(int i) {
            this.position = i;
        }
    }

    @Override
    public final Object getItem(int i) {
        return this.accounts.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Ids are just positions, so they do not stay with an account when the list changes.
        return (long) i;
    }

    @Override
    public final int getCount() {
        return this.accounts.size();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        StringBuilder stringBuilder2;
        // A passed-in view is reused and rebound to this position, with its content and click
        // position set again.
        // The preselected account is still reported only when its cell is inflated, so a rebind
        // does not undo the user's pick.
        boolean inflated = view == null;
        if (view == null) {
            // Inflated without a parent; no holder is cached, so the views are looked up again on
            // every call.
            view = this.inflater.inflate(2131558431, null);
        }
        {
            ImageView imageView = (ImageView) view.findViewById(2131362942);
            TextView textView = (TextView) view.findViewById(2131364468);
            TextView textView2 = (TextView) view.findViewById(2131364461);
            // Both text views are made visible before the type branches. The cash branch hides the
            // name and the fallback branch hides the second line, and a reused cell would
            // otherwise keep that state.
            textView.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.VISIBLE);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(2131363321);
            linearLayout.setOnClickListener(new AccountClickListener(i));
            String accountId = this.accounts.get(i).getAccountId();
            // The match ignores case and is skipped when no id was preselected.
            if (inflated && this.selectedAccountId != null && this.selectedAccountId.equalsIgnoreCase(accountId)) {
                String selectedId = this.accounts.get(i).getAccountId();
                this.accounts.get(i).getMerchantString();
                ((AccountListFragment) this.accountListener).selectAccount(selectedId, linearLayout);
            }
            String merchantString = this.accounts.get(i).getMerchantString();
            // For example, the merchant string Alpha Savings gives a path ending in
            // logos/pt_alpha.png, since only the text before the first space is kept and
            // lowercased.
            StringBuilder stringBuilder3 = new StringBuilder("https://static.assets.example/components/images/logos/pt_");
            stringBuilder3.append(merchantString.split(" ")[0].toLowerCase());
            stringBuilder3.append(".png");
            String url = stringBuilder3.toString();
            String accountType = this.accounts.get(i).getAccountType();
            // 0 = bank account, 1 = cash, 2 = card, -1 = anything else
            int obj = -1;
            int hashCode = accountType.hashCode();
            String str = "CASH";
            if (hashCode != -368255919) {
                if (hashCode != 2061107) {
                    if (hashCode == 775193276) {
                        if (accountType.equals("CARDONLY")) {
                            obj = 2;
                        }
                    }
                } else if (accountType.equals(str)) {
                    obj = 1;
                }
            } else if (accountType.equals("BANKACCOUNT")) {
                obj = 0;
            }
            if (obj != 0) {
                // Cash shows a fixed resource string as its only text, plus a themed local
                // drawable; the URL built above is not used.
                if (obj == 1) {
                    textView2.setText(this.context.getString(2131886559));
                    textView.setVisibility(View.GONE);
                    imageView.setImageDrawable(DrawableUtils.loadThemedDrawable(this.context, 2131232550));
                } else if (obj == 2) {
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(this.context.getString(2131886251));
                    stringBuilder2.append(this.accounts.get(i).getCardNo());
                    textView2.setText(stringBuilder2.toString());
                    textView.setText(merchantString);
                    com.bumptech.glide.Glide.with(this.context).load(url).placeholder(2131232804).into(imageView);
                } else {
                    textView2.setVisibility(View.GONE);
                    com.bumptech.glide.Glide.with(this.context).load(url).placeholder(2131232804).into(imageView);
                    textView.setText(merchantString);
                }
                // Returning here keeps the code below for bank accounts, obj 0, only.
                return view;
            }
            // A bank account uses the same layout as a card, but with the account number after the
            // prefix.
            StringBuilder stringBuilder4 = new StringBuilder();
            stringBuilder4.append(this.context.getString(2131886251));
            stringBuilder4.append(this.accounts.get(i).getAccountNumber());
            textView2.setText(stringBuilder4.toString());
            textView.setText(merchantString);
            com.bumptech.glide.Glide.with(this.context).load(url).placeholder(2131232804).into(imageView);
        }
        return view;
    }

    public AccountListAdapter(Context context, ArrayList<AccountDetail> arrayList, String str, AccountActionHandler accountActionHandler) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.accounts = arrayList;
        this.selectedAccountId = str;
        this.accountListener = accountActionHandler;
    }
}
