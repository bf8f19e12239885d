/*
 * Forwards a tap on an account row to the adapter's listener, passing the view and the holder's
 * adapter position as read at tap time.
 */
package app.ui.adapter;

import android.view.View;

public final class AccountClickListener implements View.OnClickListener
{

    public final AccountAdapter.AccountViewHolder holder;

    public final AccountAdapter adapter;

    public AccountClickListener(AccountAdapter adapter, AccountAdapter.AccountViewHolder accountViewHolder)
    {
        this.adapter = adapter;
        this.holder = accountViewHolder;
    }

    @Override
    public final void onClick(View view)
    {
        this.adapter.listener.onViewIndex(view, this.holder.getAdapterPosition());
    }
}
