package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The user details list (layout pager_list): the credit-card tab (headerItem) and the loan tab
 * (footerItem), nested bindings of the same
 * ItemBinding type, so swapping them compiles silently; the users list and the empty view.
 * getRoot returns the NestedScrollView.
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
    public static PagerListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(com.calralia.paisabazar.R.layout.pager_list, parent, false);
        if (attachToParent) parent.addView(view);
        return new PagerListBinding((NestedScrollView) view,
                ItemBinding.bind(view.findViewById(com.calralia.paisabazar.R.id.llCc)),
                ItemBinding.bind(view.findViewById(com.calralia.paisabazar.R.id.llLoan)),
                view.findViewById(com.calralia.paisabazar.R.id.rvAllUsers),
                view.findViewById(com.calralia.paisabazar.R.id.emptyView));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
