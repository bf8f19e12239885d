/*
 * Passes a switch's checked-state change to the menu's action listener, along with the drawer item
 * it was bound with; the stored position is held but not passed on.
 */
package app.bureau.callbacks;

public final class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final MenuAdapter.MenuActionListener listener;
    public final int position;
    public final navdrawer.NavDrawerItem item;

    public CheckedChangeListener(MenuAdapter.MenuActionListener listener, int position, navdrawer.NavDrawerItem item) {
        this.listener = listener;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        this.listener.onItemChecked(this.item, isChecked);
    }
}
