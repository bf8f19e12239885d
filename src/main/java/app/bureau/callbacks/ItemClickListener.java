/*
 * Forwards a tap on a child row to the adapter's listener, which is read at click time, with the
 * position and item captured when the row was bound.
 */
package app.bureau.callbacks;

public final class ItemClickListener implements android.view.View.OnClickListener {
    public final MenuAdapter adapter;
    public final int position;
    public final navdrawer.NavDrawerItem item;

    public ItemClickListener(MenuAdapter adapter, int position, navdrawer.NavDrawerItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.adapter.listener.onItemClick(this.position, this.item);
    }
}
