/*
 * Shows accounts grouped into rows. Each element of groups becomes one RecyclerView row. The row's
 * title comes from the first account's type, and its grid gets a fresh AccountListAdapter over
 * that group's accounts. The selected account id and the action handler go to every inner adapter,
 * so selection and clicks are handled per cell inside the grids. An empty group binds nothing.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.base.ui.NonScrollableGridView;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;

import java.util.ArrayList;
import java.util.List;

import handlers.AccountActionHandler;

public final class AccountGroupAdapter extends RecyclerView.Adapter {
    public AccountActionHandler accountListener;
    public Context context;
    /**
     * Each inner list is one row; only its first element's account type is read to pick the row
     * title.
     */
    public List<ArrayList<AccountDetail>> groups;
    public String selectedAccountId;

    public final class AccountGroupViewHolder extends RecyclerView.ViewHolder {
        public NonScrollableGridView gridView;
        public TextView title;

        public AccountGroupViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(2131364579);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(2131363307);
            this.gridView = (NonScrollableGridView) view.findViewById(2131362776);
        }
    }

    @Override
    public final int getItemCount() {
        return this.groups.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AccountGroupViewHolder accountGroupViewHolder = (AccountGroupViewHolder) viewHolder;
        ArrayList<AccountDetail> arrayList = this.groups.get(i);
        if (arrayList.size() > 0) {
            // A new inner adapter is built on every bind, so the grid reflects the current group
            // and selected id.
            AccountListAdapter accountListAdapter = new AccountListAdapter(this.context, arrayList, this.selectedAccountId, this.accountListener);
            TextView textView = accountGroupViewHolder.title;
            String accountType = arrayList.get(0).getAccountType();
            // 0 = bank account, 1 = cash, 2 = card, -1 = anything else
            int obj = -1;
            // The hash is compared first and equals confirms it, so a string that merely shares
            // one of these hashes still leaves obj at -1.
            int hashCode = accountType.hashCode();
            if (hashCode != -368255919) {
                if (hashCode != 2061107) {
                    if (hashCode == 775193276) {
                        if (accountType.equals("CARDONLY")) {
                            obj = 2;
                        }
                    }
                } else if (accountType.equals("CASH")) {
                    obj = 1;
                }
            } else if (accountType.equals("BANKACCOUNT")) {
                obj = 0;
            }
            // Types map to titles this way: BANKACCOUNT gives Bank Account, CASH gives Cash,
            // CARDONLY gives Cards, and any other value, such as a lowercase cash, stays Wallet.
            String str = "Wallet";
            if (obj != 0) {
                if (obj != 1) {
                    str = obj != 2 ? str : "Cards";
                } else {
                    str = "Cash";
                }
            } else {
                str = "Bank Account";
            }
            textView.setText(str);
            accountGroupViewHolder.gridView.setAdapter(accountListAdapter);
            accountGroupViewHolder.gridView.setExpanded(true);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's own parameters apply.
        return new AccountGroupViewHolder(LayoutInflater.from(this.context).inflate(2131558430, viewGroup, false));
    }

    /**
     * The list is stored as given, not copied, so later changes to it are seen by getItemCount and
     * the next bind.
     */
    public AccountGroupAdapter(Context context, List<ArrayList<AccountDetail>> list, String str, AccountActionHandler accountActionHandler) {
        this.context = context;
        this.selectedAccountId = str;
        this.groups = list;
        this.accountListener = accountActionHandler;
    }
}
