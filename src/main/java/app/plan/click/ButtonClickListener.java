/*
 * Registers itself as the click handler of two RelativeLayouts inside a given view and routes each
 * click, by view id, to the primary or secondary method of an ActionListener.
 */
package app.plan.click;

import android.view.View;
import android.widget.RelativeLayout;

public final class ButtonClickListener implements View.OnClickListener {

    public ActionListener listener;

    public interface ActionListener {
        void onPrimaryClick();

        void onSecondaryClick();
    }

    /**
     * Both layouts are found and registered here, so the view must already contain them; a missing
     * one makes findViewById return null and setOnClickListener throw.
     */
    public ButtonClickListener(View view, ActionListener actionListener) {
        this.listener = actionListener;
        RelativeLayout relativeLayout = view.findViewById(2131363779);
        RelativeLayout relativeLayout2 = view.findViewById(2131363778);
        relativeLayout.setOnClickListener(this);
        relativeLayout2.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // One layout id calls onPrimaryClick and the other onSecondaryClick; clicks from any other
        // id are ignored, and a null listener drops the click.
        int id = v.getId();
        if (id != 2131363778) {
            if (id != 2131363779) {
                return;
            }
            ActionListener actionListener = this.listener;
            if (actionListener != null) {
                actionListener.onSecondaryClick();
                return;
            }
            return;
        }
        ActionListener actionListener2 = this.listener;
        if (actionListener2 != null) {
            actionListener2.onPrimaryClick();
        }
    }
}
