package popup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The branch locator's detail popup. The screen builds the window and fills the views; this holder
 * handles its buttons: copy puts the details on the clipboard, share sends them as text, close
 * dismisses the popup and tells the screen.
 */
public class IfscDetailPopup implements View.OnClickListener {
    public Activity activity;
    public PopupListener listener;
    public PopupWindow popupWindow;
    public FrameLayout container;
    public TextView bankNameText;
    public TextView stateText;
    public TextView cityText;
    public TextView branchNameText;
    public TextView ifscText;
    public TextView micrText;
    public TextView branchCodeText;
    public TextView addressText;
    public Button copyButton;
    public Button shareButton;
    public ImageButton closeButton;
    /** The details as plain text, one field a line, for copy and share. */
    public String detailText;

    public IfscDetailPopup(Activity activity, PopupListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == copyButton) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("branch details", detailText));
        } else if (v == shareButton) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, detailText);
            activity.startActivity(Intent.createChooser(send, null));
        } else if (v == closeButton) {
            popupWindow.dismiss();
            listener.onPopupAction();
        }
    }
}
