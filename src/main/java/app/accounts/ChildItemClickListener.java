/*
 * Forwards a child row's click to the adapter's ViewIndexListener, passing the clicked view and
 * the row's position.
 */
package app.accounts;

import android.view.View;

public final class ChildItemClickListener implements View.OnClickListener
{
    public final AccountChildAdapter              adapter;
    public final AccountChildAdapter.AccountChildViewHolder viewHolder;

    public ChildItemClickListener(final AccountChildAdapter adapter, final AccountChildAdapter.AccountChildViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }
    
    @Override
    public final void onClick(final View view) {
        // The position is read at click time, and RecyclerView returns NO_POSITION (-1) when the
        // holder has no current position.
        this.adapter.listener.onViewIndex(view, this.viewHolder.getAdapterPosition());
    }
}
