/*
 * Consumes the IME "next" action by returning true, which suppresses the default move to the next
 * field, and returns false for every other action so the default handling runs.
 */
package com.jalsania.main.base.ui.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            return true;
        } else {
            return false;
        }
    }
}
