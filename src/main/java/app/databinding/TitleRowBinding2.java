/*
 * Binds a LinearLayoutCompat row after checking that three required children exist. Only the root
 * reference is kept; the children are not stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class TitleRowBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    public TitleRowBinding2(@NonNull LinearLayoutCompat rootLayout) {
        this.rootLayout = rootLayout;
    }

    // Verifies that all required child views are present before binding.
    @NonNull
    public static TitleRowBinding2 bind(@NonNull View rootView) {
        // id holds the child currently being checked, so a failure names the first missing child.
        // For example, if the first two children are found and the third is not, id ends at the
        // third value.
        int id = 2131363081;
        if ((AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131363081) != null) {
            id = 2131364316;
            if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364316) != null) {
                id = 2131364317;
                if ((AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131364317) != null) {
                    // The cast requires rootView to be a LinearLayoutCompat; any other type throws
                    // ClassCastException.
                    return new TitleRowBinding2((LinearLayoutCompat) rootView);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException whose message ends with the resource
        // name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
