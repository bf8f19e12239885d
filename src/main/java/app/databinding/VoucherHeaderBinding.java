/*
 * View-binding holder for a voucher section header with a divider and a title. bind checks
 * strictly: it verifies that each required view exists and throws an exception naming the first
 * one that is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoucherHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView titleView;

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    public VoucherHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View divider,
            @NonNull AppCompatTextView titleView
    )
    {
        this.rootView = rootView;
        this.divider = divider;
        this.titleView = titleView;
    }

    @NonNull
    public static VoucherHeaderBinding bind(@NonNull View view) {
        // id always holds the id of the lookup about to run, so the exception at the end names
        // exactly the view that was not found.
        int id = 2131361993;

        View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361993);
        if (divider != null) {
            id = 2131364076;

            // findChildViewById searches the children of view, not view itself; the view found
            // here must in turn contain a child with the next checked id.
            View root = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364076);
            if (root != null) {
                // the included layout has to contain its own child view
                if (androidx.viewbinding.ViewBindings.findChildViewById(root, 2131361994) == null) {
                    String missingId = root.getResources().getResourceName(2131361994);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
                // The cast throws ClassCastException if that view is not a LinearLayout.
                LinearLayout includedLayout = (LinearLayout) root;
                id = 2131364357;

                AppCompatTextView titleView =
                        (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131364357);
                if (titleView != null) {
                    return new VoucherHeaderBinding((ConstraintLayout) view, divider, titleView);
                }
            }
        }
        // Reached when any of the three lookups returns null; getResourceName turns the id into
        // its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
