package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * headerItem and footerItem are nested bindings of the same ItemBinding type, so swapping those
 * constructor arguments compiles silently. getRoot returns the NestedScrollView.
 */
public final class PagerListBinding implements ViewBinding {

    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final ItemBinding headerItem;

    @NonNull
    public final ItemBinding footerItem;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View emptyView;

    public PagerListBinding(@NonNull NestedScrollView root, @NonNull ItemBinding headerItem, @NonNull ItemBinding footerItem, @NonNull RecyclerView recyclerView, @NonNull View emptyView) {
        this.root = root;
        this.headerItem = headerItem;
        this.footerItem = footerItem;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
