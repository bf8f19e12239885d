/*
 * Forwards a click on a row view to the host's listener as an item-position callback. The position
 * is fixed when the listener is built, so each row needs its own instance.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemListHost owner;
    public final int position;

    public ItemClickListener(ItemListHost owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ItemListHost host = this.owner;
        int clickedPosition = this.position;
        Intrinsics.checkNotNullParameter(host, "this$0");
        host.listener.onItemClick(clickedPosition);
    }
}
