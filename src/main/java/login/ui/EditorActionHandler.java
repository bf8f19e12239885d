/*
 * Logs a fixed message when the Enter key or the keyboard's Done action is used on a text field,
 * through one shared listener instance.
 */
package login.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pb.core.utils.Logger;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public static final EditorActionHandler INSTANCE = new EditorActionHandler();

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            Logger.INSTANCE.getLogTreeBroadcaster().info("Mobile Field Clicked");
        }
        // Returning false leaves the action unconsumed, so the default handling still runs.
        return false;
    }
}
