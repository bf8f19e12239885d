/*
 * When the branch popup closes, posts message 1 to the owning fragment's animationHandler, which
 * slides the container down and hides it.
 */
package bank.branch;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final BankLocatorFragment owner;

    @Override
    public final void onDismiss() {
        this.owner.animationHandler.sendEmptyMessage(1);
    }

    public PopupDismissListener(BankLocatorFragment bankLocatorFragment) {
        this.owner = bankLocatorFragment;
    }
}
