/*
 * On every scroll change of the watched NestedScrollView, collapses the host's app bar and
 * switches the host's collapsing toolbar to the scroll and enterAlways flags.
 */
package app.expensedetail.sorting;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

public final class ScrollCollapseListener implements NestedScrollView.OnScrollChangeListener {
    public final AppBarLayout.LayoutParams layoutParams;
    public final ExpensePieFragment host;

    public ScrollCollapseListener(ExpensePieFragment host, AppBarLayout.LayoutParams layoutParams) {
        this.host = host;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        host.appBarLayout.setExpanded(false);
        // scroll | enterAlways
        layoutParams.setScrollFlags(5);
        // Reapplying the params requests a new layout, so the flag change set just above takes
        // effect.
        host.collapsingToolbar.setLayoutParams(layoutParams);
    }
}
