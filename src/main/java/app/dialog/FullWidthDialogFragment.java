/*
 * Base dialog fragment that sizes its window to nearly the full screen width and gives it a
 * transparent background. It also offers showSafely, which shows a dialog without letting an
 * IllegalStateException escape. Subclasses return results through the public dialogCallback, which
 * must be set before a subclass calls it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import app.callback.LegacyMapListener;

import appcompat.helpers.DialogFragmentCompat;

@Deprecated
public class FullWidthDialogFragment extends DialogFragmentCompat {

    public LegacyMapListener dialogCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, 0);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Sizing is skipped when the activity is gone or finishing, since its window manager is
        // needed below.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())
            return;

        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                window.setAttributes(layoutParams);

                // Stretch the dialog to the screen width minus 30dp.
                window = getDialog().getWindow();
                Activity activity = this.getActivity();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                float mWidth = (float) displayMetrics.widthPixels;
                float minMarginDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, getResources().getDisplayMetrics());
                // The width is the screen width in pixels minus 30dp converted to pixels. For
                // example, a 1080px screen at density 3 gives 1080 − 90 = 990px. The height of −2
                // is WRAP_CONTENT.
                int mAllocatedLeft = (int) (mWidth - minMarginDp);
                window.setLayout(mAllocatedLeft, -2);

            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the layout's own background define how the
                // dialog looks.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    public final void showSafely(FragmentManager fragmentManager, DialogFragmentCompat dialogFragment, String tag) {
        try {
            dialogFragment.show(fragmentManager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


}
