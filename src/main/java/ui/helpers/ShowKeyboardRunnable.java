/*
 * Work that asks the input method manager to show the soft keyboard for the inner editText of a
 * CustomEditText; it does nothing when the manager is null.
 */
package ui.helpers;

import android.view.inputmethod.InputMethodManager;

import com.jalsania.paisatrackr.base.ui.CustomEditText;

public final class ShowKeyboardRunnable implements Runnable {
    public final InputMethodManager inputMethodManager;
    public final CustomEditText editText;

    public ShowKeyboardRunnable(CustomEditText editText, InputMethodManager inputMethodManager) {
        super();
        this.editText = editText;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final void run() {
        if (this.inputMethodManager != null) {
            // The flag 1 is InputMethodManager.SHOW_IMPLICIT, so the request counts as implicit
            // rather than one the user explicitly made.
            this.inputMethodManager.showSoftInput(this.editText.editText, 1);
        }

    }
}
