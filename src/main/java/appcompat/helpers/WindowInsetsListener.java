package appcompat.helpers;

import android.view.View;

import viewutil.InsetsListener;
import viewutil.ViewHelper;
import viewutil.WindowInsetsWrapper;

public final class WindowInsetsListener implements InsetsListener {
    public final androidx.appcompat.app.g_2 host;

    public WindowInsetsListener(androidx.appcompat.app.g_2 delegate) {
        this.host = delegate;
    }

    @Override
    public final WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        int top = insets.getTop();
        // Only the top inset can change; left, right and bottom are carried over, and a new
        // wrapper is built only when the top differs.
        int guardedTop = this.host.a0(insets);
        if (top != guardedTop) {
            int left = insets.getLeft();
            int right = insets.getRight();
            int bottom = insets.getBottom();
            insets = insets.replace(left, guardedTop, right, bottom);
        }
        // Default dispatch receives the possibly adjusted insets.
        return ViewHelper.onApplyInsets(view, insets);
    }
}
