package appcompat.helpers;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerToggleClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.a_2 delegate;

    public DrawerToggleClickListener(androidx.appcompat.app.a_2 toggle) {
        this.delegate = toggle;
    }

    @Override
    public final void onClick(View view) {
        androidx.appcompat.app.a_2 toggle = this.delegate;
        // When toggle.f is false, the click goes to toggle.i if set and is otherwise dropped.
        boolean indicatorEnabled = toggle.f;
        if (indicatorEnabled) {
            int lockMode = toggle.b.i(8388611);
            androidx.appcompat.app.a_2 current = this.delegate;
            DrawerLayout drawerLayout = current.b;
            View drawer = drawerLayout.f(8388611);
            // The first branch needs a found drawer for which r holds and lockMode not 2;
            // otherwise the second runs unless lockMode is 1.
            if (((drawer != null) ? drawerLayout.r(drawer) : false) && lockMode != 2) {
                current.b.c(8388611);
            } else if (lockMode != 1) {
                current.b.t(8388611);
            }
        } else {
            View.OnClickListener onClickListener = toggle.i;
            if (onClickListener != null) {
                onClickListener.onClick(view);
            }
        }
    }
}
