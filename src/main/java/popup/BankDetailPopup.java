package popup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The IFSC/MICR lookup's detail popup. The screen builds the window and fills the views; this holder
 * handles its buttons: the primary one copies the details to the clipboard, the secondary one shares
 * them as text, close dismisses the popup and tells the screen.
 */
public class BankDetailPopup implements View.OnClickListener {
    public Activity activity;
    public PopupListener listener;
    public PopupWindow popupWindow;
    public TextView titleView;
    public TextView nameView;
    public TextView accountView;
    public TextView ifscView;
    public TextView branchView;
    public TextView addressView;
    public TextView holderView;
    public TextView balanceView;
    public Button primaryButton;
    public Button secondaryButton;
    public ImageButton closeButton;
    /** The details as plain text, one field a line, for copy and share. */
    public String detailText;

    public BankDetailPopup(Activity activity, PopupListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == primaryButton) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("branch details", detailText));
        } else if (v == secondaryButton) {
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
