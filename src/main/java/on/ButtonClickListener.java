/*
 * Forwards a click on a notification row's second button to the adapter's listener, passing the
 * clicked view and the row's position.
 */
package on;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final NotificationAdapter.NotificationViewHolder holder;

    public ButtonClickListener(NotificationAdapter adapter, NotificationAdapter.NotificationViewHolder notificationViewHolder) {
        this.adapter = adapter;
        this.holder = notificationViewHolder;
    }

    @Override
    public final void onClick(View it) {
        // The position is read at click time, so it can be RecyclerView.NO_POSITION if the row has
        // left the adapter.
        this.adapter.itemListener.onViewIndex(it, this.holder.getAdapterPosition());
    }
}
