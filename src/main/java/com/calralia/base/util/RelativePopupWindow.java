/*
 * A PopupWindow subclass that adds no behaviour; its three constructors pass straight through to
 * PopupWindow.
 */
package com.calralia.base.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public class RelativePopupWindow extends PopupWindow {

    public RelativePopupWindow() {
        super();
    }

    public RelativePopupWindow(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public RelativePopupWindow(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
    }
}
