/*
 * Forwards a click on a notification row's first button to the adapter's listener. The call
 * matches ButtonClickListener's, so the listener tells the two buttons apart only by the view
 * passed.
 */
package on;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final NotificationAdapter adapter;
    public final NotificationAdapter.NotificationViewHolder holder;

    public ItemClickListener(NotificationAdapter adapter, NotificationAdapter.NotificationViewHolder notificationViewHolder) {
        this.adapter = adapter;
        this.holder = notificationViewHolder;
    }

    @Override
    public final void onClick(View it) {
        this.adapter.itemListener.onViewIndex(it, this.holder.getAdapterPosition());
    }
}
