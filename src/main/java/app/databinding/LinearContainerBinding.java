/*
 * Holds a LinearLayout root, a FrameLayout and a nested ToolbarBinding, all passed in by the
 * caller. There is no inflate or bind method, and getRoot returns the LinearLayout, not the nested
 * binding's root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LinearContainerBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ToolbarBinding innerBinding;

    public LinearContainerBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout frameLayout, @NonNull ToolbarBinding innerBinding) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.innerBinding = innerBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
