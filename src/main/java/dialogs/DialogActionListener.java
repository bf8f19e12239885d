/*
 * Callback pair for the OK and cancel taps; each receives the dialog that was shown.
 */
package dialogs;

import android.app.Dialog;

public interface DialogActionListener {
    void onOk(Dialog dialog);

    void onCancel(Dialog dialog);
}
