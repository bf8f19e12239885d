/*
 * Handles the header button by calling the menu listener's onItemClick with the header's position
 * and a new, empty drawer item. Nothing happens when no listener was supplied.
 */
package app.bureau.callbacks;

public final class OptionClickListener implements android.view.View.OnClickListener {
    public final MenuAdapter.MenuActionListener listener;
    public final int position;

    public OptionClickListener(MenuAdapter.MenuActionListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(android.view.View view) {
        MenuAdapter.MenuActionListener listener = this.listener;
        int position = this.position;
        if (listener != null) {
            listener.onItemClick(position, new navdrawer.NavDrawerItem());
        }
    }
}
