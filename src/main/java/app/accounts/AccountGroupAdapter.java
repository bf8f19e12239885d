/*
 * Shows accounts grouped by type as expandable rows. Each header shows a type icon, a title with
 * the account count and the group's total amount, and its body is filled with one AccountChildView
 * per account when the group opens. selectedHolder keeps at most one group open; it is the holder
 * that was last expanded. accountTypeFilter, given at construction, opens a matching group when it
 * is bound, and the first header tap clears it so that taps alone decide afterwards. Clicks inside
 * the child views go to headerClickListener, which casts the action listener to
 * AccountListFragment and starts the matching screen for the account stored in the view's tag.
 */
package app.accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.account.editor.AccountListFragment;

import com.jalsania.paisatrackr.paisatracker.accounts.activity.AccountDetailActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.activity.AddAccountActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetailsModel;
import com.jalsania.paisatrackr.paisatracker.accounts.ui.AccountChildView;

import transactions.AccountActionListener;

import ui.helpers.DrawableUtils;

import java.util.ArrayList;

public final class AccountGroupAdapter extends RecyclerView.Adapter {
    public Context                    context;
    public ArrayList<AccountDetailsModel> groups;
    public AccountActionListener      listener;
    /**
     * Holder of the group last marked open; null until a group is expanded, either by the filter
     * or by a tap.
     */
    public GroupViewHolder            selectedHolder;
    public View.OnClickListener       headerClickListener;
    /**
     * Group type to open on bind, matched ignoring case; null means every group is bound
     * collapsed.
     */
    public String                     accountTypeFilter = null;

    public AccountGroupAdapter(Context context, ArrayList<AccountDetailsModel> accountDetailsModel, String accountType, AccountActionListener accountActionListener) {
        this.selectedHolder = null;
        // One listener serves the content, footer and accessory areas of every child view. It
        // reads the account from the clicked view's tag, so addChildViews must set the tag before
        // a click can arrive.
        this.headerClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                final int id = view.getId();
                // The accessory icon and the footer edit the account; the content opens its details.
                if (id != com.jalsania.paisatrackr.R.id.accessoryIcon && id != com.jalsania.paisatrackr.R.id.footerLayout) {
                    // Clicks on any other view id fall through and do nothing.
                    if (view.getId() == com.jalsania.paisatrackr.R.id.contentLayout) {
                        final AccountActionListener listener = AccountGroupAdapter.this.listener;
                        final AccountDetail account = (AccountDetail)view.getTag();
                        final AccountListFragment accountListFragment = (AccountListFragment)listener;
                        final Bundle extras = new Bundle();
                        // The account is parcelled into a Bundle under a resource-string key, and
                        // that Bundle is sent under "bundle_data".
                        extras.putParcelable(accountListFragment.getString(2131886462), account);
                        final Intent intent = new Intent(accountListFragment.getActivity(), AccountDetailActivity.class);
                        intent.putExtra("bundle_data", extras);
                        accountListFragment.startActivity(intent);
                    }
                } else {
                    final AccountActionListener listener2 = AccountGroupAdapter.this.listener;
                    final AccountDetail account2 = (AccountDetail)view.getTag();
                    final AccountListFragment accountListFragment2 = (AccountListFragment)listener2;
                    // Accounts whose type equals this resource string are edited inside the
                    // fragment. Any other type opens AddAccountActivity carrying the account, the
                    // fragment's bankGroup and a mode string.
                    if (account2.getAccountType().equalsIgnoreCase(accountListFragment2.getString(2131886259))) {
                        accountListFragment2.openAccountForm(account2);
                    }
                    else {
                        final Intent intent2 = new Intent(accountListFragment2.getActivity(), AddAccountActivity.class);
                        intent2.putExtra(accountListFragment2.getString(2131886462), account2);
                        intent2.putExtra(accountListFragment2.getString(2131886464), accountListFragment2.bankGroup);
                        intent2.putExtra("mode", accountListFragment2.getString(2131886945));
                        // Here "bundle_data" holds a boolean, true only for a "CARDONLY" account
                        // whose card type matches the resource string. The detail branch above
                        // uses the same key for a Bundle.
                        if (account2.getAccountType().equalsIgnoreCase("CARDONLY") && account2.getCardType().equalsIgnoreCase(accountListFragment2.getString(2131886789))) {
                            intent2.putExtra("bundle_data", true);
                        }
                        else {
                            intent2.putExtra("bundle_data", false);
                        }
                        accountListFragment2.startActivity(intent2);
                    }
                }
            }
        };
        this.context = context;
        this.groups = accountDetailsModel;
        this.listener = accountActionListener;
        this.accountTypeFilter = accountType;
    }
    
    /**
     * Rebuilds group n's body. The container is emptied first, so repeated expansions never stack
     * duplicate rows, and then one AccountChildView is added per account in list order. An empty
     * account list leaves the container empty.
     */
    public final void addChildViews(final LinearLayout linearLayout, final int n) {
        linearLayout.removeAllViews();
        for (int i = 0; i < this.groups.get(n).getAccountList().size(); ++i) {
            final AccountChildView accountChildView = new AccountChildView(this.context, true);
            final AccountDetail accountDetail = this.groups.get(n).getAccountList().get(i);
            accountChildView.setChildViewData(accountDetail);
            // Only the last child hides this view, and it uses INVISIBLE so the space is kept;
            // with three accounts that child is at index 2.
            if (i == this.groups.get(n).getAccountList().size() - 1) {
                accountChildView.findViewById(2131364823).setVisibility(View.INVISIBLE);
            }
            // All three areas share the listener and carry the same account tag, so the handler
            // tells them apart only by view id.
            accountChildView.contentLayout.setOnClickListener(this.headerClickListener);
            accountChildView.footerLayout.setOnClickListener(this.headerClickListener);
            accountChildView.accessoryIcon.setOnClickListener(this.headerClickListener);
            accountChildView.contentLayout.setTag(accountDetail);
            accountChildView.footerLayout.setTag(accountDetail);
            accountChildView.accessoryIcon.setTag(accountDetail);
            linearLayout.addView(accountChildView);
        }
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final GroupViewHolder selectedHolder = (GroupViewHolder)viewHolder;
        // Icon and title are picked by the first group type that matches, ignoring case. Bank
        // Account and Cash are literal strings and the rest come from resources; only Cash gets a
        // title without the account count.
        if (this.groups.get(n).getAccountType().equalsIgnoreCase("Bank Account")) {
            selectedHolder.titleView.setText(String.format("%s (%d)", this.context.getString(2131886381), this.groups.get(n).getNoOfAccount()));
            selectedHolder.iconView.setImageDrawable(DrawableUtils.loadThemedDrawable(this.context, 2131232519));
        }
        else if (this.groups.get(n).getAccountType().equalsIgnoreCase(this.context.getResources().getString(2131886790))) {
            selectedHolder.iconView.setImageDrawable(DrawableUtils.loadThemedDrawable(this.context, 2131232589));
            selectedHolder.titleView.setText(String.format("%s (%d)", this.context.getString(2131886790), this.groups.get(n).getNoOfAccount()));
        }
        else if (this.groups.get(n).getAccountType().equalsIgnoreCase("Cash")) {
            selectedHolder.iconView.setImageDrawable(DrawableUtils.loadThemedDrawable(this.context, 2131232551));
            selectedHolder.titleView.setText(2131886564);
        }
        else if (this.groups.get(n).getAccountType().equalsIgnoreCase(this.context.getResources().getString(2131886890))) {
            selectedHolder.iconView.setImageDrawable(DrawableUtils.loadThemedDrawable(this.context, 2131232656));
            selectedHolder.titleView.setText(String.format("%s (%d)", this.context.getString(2131886890), this.groups.get(n).getNoOfAccount()));
        }
        else if (this.groups.get(n).getAccountType().equalsIgnoreCase(this.context.getResources().getString(2131888834))) {
            selectedHolder.iconView.setImageDrawable(DrawableUtils.loadThemedDrawable(this.context, 2131233031));
            selectedHolder.titleView.setText(String.format("%s (%d)", this.context.getString(2131888834), this.groups.get(n).getNoOfAccount()));
        }
        // The title colour is applied for every type.
        selectedHolder.titleView.setTextColor(DrawableUtils.getColor(this.context, 2131100007));
        selectedHolder.expandIconView.setImageDrawable(DrawableUtils.loadThemedDrawable(this.context, 2131231629));
        // The total is turned into its string form before it becomes a BigDecimal, so the decimal
        // is read as printed: a total that prints as 1500.5 becomes BigDecimal 1500.5 before
        // formatting.
        selectedHolder.amountView.setText(String.format("%s %s", this.context.getString(2131886186), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(new StringBuilder("").append(this.groups.get(n).getTotalAmount()).toString()))));
        // A new header listener on each bind captures this position and this holder.
        selectedHolder.headerLayout.setOnClickListener(new GroupHeaderClickListener(n, selectedHolder));
        // A filter match expands the group and makes it selectedHolder, and the early return skips
        // the collapse below. Every other bind collapses the group, so a recycled holder never
        // stays expanded from an earlier group.
        if (this.accountTypeFilter != null && this.accountTypeFilter.equalsIgnoreCase(this.groups.get(n).getAccountType())) {
            this.addChildViews(selectedHolder.childContainer, n);
            (this.selectedHolder = selectedHolder).contentLayout.setVisibility(View.VISIBLE);
            this.selectedHolder.expandIconView.setImageDrawable(DrawableUtils.loadDrawable(this.context, 2131232498));
            return;
        }
        selectedHolder.contentLayout.setVisibility(View.GONE);
        selectedHolder.expandIconView.setImageDrawable(DrawableUtils.loadDrawable(this.context, 2131232494));
    }
    
    @Override
    public final int getItemCount() {
        return this.groups.size();
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // attachToRoot is false because RecyclerView attaches the header row itself.
        return new GroupViewHolder(LayoutInflater.from(this.context).inflate(2131558436, viewGroup, false));
    }
    
    public final class GroupViewHolder extends RecyclerView.ViewHolder
    {
        public AppCompatTextView titleView;
        public AppCompatTextView amountView;
        public AppCompatImageView iconView;
        public AppCompatImageView expandIconView;
        public LinearLayout headerLayout;
        public LinearLayout childContainer;
        public LinearLayout contentLayout;
        
        public GroupViewHolder(final View view) {
            super(view);
            this.titleView = (AppCompatTextView)view.findViewById(2131364566);
            this.amountView = (AppCompatTextView)view.findViewById(2131364567);
            this.iconView = (AppCompatImageView)view.findViewById(2131362943);
            this.expandIconView = (AppCompatImageView)view.findViewById(2131362660);
            this.headerLayout = (LinearLayout)view.findViewById(2131363304);
            this.childContainer = (LinearLayout)view.findViewById(2131363327);
            this.contentLayout = (LinearLayout)view.findViewById(2131363395);
        }
    }

    /**
     * Toggles one group from its header, using the position and holder captured at bind.
     */
    public final class GroupHeaderClickListener implements View.OnClickListener
    {
        public int            position;
        public GroupViewHolder holder;

        public GroupHeaderClickListener(final int position, final GroupViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public final void onClick(final View view) {
            // Once the user toggles a group, the initial filter no longer decides which group is open.
            AccountGroupAdapter.this.accountTypeFilter = null;
            // Visibility 0 is View.VISIBLE. If a group is open it is collapsed first, and the
            // tapped group is opened only if it is a different holder. Trace: A is open and B is
            // tapped, so A closes, B opens and selectedHolder becomes B. Tapping B again closes B,
            // but B stays selectedHolder. Tapping B once more finds it not visible, so the else
            // branch reopens it.
            if (AccountGroupAdapter.this.selectedHolder != null && AccountGroupAdapter.this.selectedHolder.contentLayout.getVisibility() == 0) {
                AccountGroupAdapter.this.selectedHolder.contentLayout.setVisibility(View.GONE);
                AccountGroupAdapter.this.selectedHolder.expandIconView.setImageDrawable(DrawableUtils.loadDrawable(AccountGroupAdapter.this.context, 2131232494));
                if (this.holder != AccountGroupAdapter.this.selectedHolder) {
                    // Children are rebuilt on every expand, so the body shows the account list as
                    // it is at tap time.
                    AccountGroupAdapter.this.addChildViews(this.holder.childContainer, this.position);
                    this.holder.contentLayout.setVisibility(View.VISIBLE);
                    this.holder.expandIconView.setImageDrawable(DrawableUtils.loadDrawable(AccountGroupAdapter.this.context, 2131232498));
                    AccountGroupAdapter.this.selectedHolder = this.holder;
                }
                else {
                    // Tapping the open group closes it and leaves selectedHolder pointing at it.
                    this.holder.contentLayout.setVisibility(View.GONE);
                    this.holder.expandIconView.setImageDrawable(DrawableUtils.loadDrawable(AccountGroupAdapter.this.context, 2131232494));
                }
            }
            else {
                // With no group open, the tapped group becomes selected and is expanded.
                AccountGroupAdapter.this.selectedHolder = this.holder;
                AccountGroupAdapter.this.addChildViews(AccountGroupAdapter.this.selectedHolder.childContainer, this.position);
                this.holder.contentLayout.setVisibility(View.VISIBLE);
                this.holder.expandIconView.setImageDrawable(DrawableUtils.loadDrawable(AccountGroupAdapter.this.context, 2131232498));
            }
        }
    }
}
