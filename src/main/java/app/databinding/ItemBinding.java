package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** One tab of a tab row (layout pager_tab): the tab itself and its name text. */
public final class ItemBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final TextView titleView;

    public ItemBinding(@NonNull View root, @NonNull TextView titleView) {
        this.root = root;
        this.titleView = titleView;
    }

    @NonNull
    public static ItemBinding bind(@NonNull View root) {
        return new ItemBinding(root, root.findViewById(com.calralia.paisabazar.R.id.tabName));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
