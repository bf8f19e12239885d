/*
 * Handles taps on a top-level navigation drawer row. A row without children is reported to the
 * activity as a selection. A row with children instead flips the expanded flag on its item model
 * and restyles the bound row directly, showing or hiding the nested list, the divider, the colours
 * and the plus or minus icon. The flag is read before each toggle, so the item model, not the
 * views, decides which way a tap goes.
 */
package creditreport;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandToggleListener implements View.OnClickListener {
    public final CustomNavDrawerItem state;
    public final NavDrawerItemAdapter.NavDrawerItemViewHolder holder;
    public final Context context;

    @Override
    public final void onClick(View view) {
        CustomNavDrawerItem item = state;
        NavDrawerItemAdapter.NavDrawerItemViewHolder hamburgerItemHolder = this.holder;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(hamburgerItemHolder, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        // Leaf rows are never toggled. The listener is cast to CreditReportActivity, so any other
        // implementation would throw.
        if (item.getChildItems().isEmpty()) {
            NavDrawerListener listener = hamburgerItemHolder.getListener();
            if (listener != null) {
                ((CreditReportActivity) listener).onHamburgerItemSelected(item);
            }
        } else if (item.isExpanded()) {
            // Collapse the item
            item.setExpanded(false);
            hamburgerItemHolder.getBinding().divider.setVisibility(View.VISIBLE);
            // -1 is the ARGB int 0xFFFFFFFF, opaque white, which undoes the active background set
            // on expand.
            hamburgerItemHolder.getBinding().container.setBackgroundColor(-1);
            TextView titleView = hamburgerItemHolder.getBinding().titleView;
            titleView.setTextColor(ContextCompat.getColor(context, R.color.primary_black));
            hamburgerItemHolder.getBinding().recyclerView.setVisibility(View.GONE);
            hamburgerItemHolder.getBinding().leftIconView.setImageResource(R.drawable.pb_plus_black);
        } else {
            // Expand the item
            item.setExpanded(true);
            // Each step here mirrors one in the collapse branch, so a change to one branch needs
            // the matching change in the other to keep the two looks in step.
            hamburgerItemHolder.getBinding().divider.setVisibility(View.GONE);
            TextView titleView = hamburgerItemHolder.getBinding().titleView;
            titleView.setTextColor(ContextCompat.getColor(context, R.color.complementary_blue));
            hamburgerItemHolder.getBinding().container.setBackgroundResource(R.drawable.hamburger_active);
            hamburgerItemHolder.getBinding().recyclerView.setVisibility(View.VISIBLE);
            hamburgerItemHolder.getBinding().leftIconView.setImageResource(R.drawable.pb_minus_white);
        }
    }

    public ExpandToggleListener(CustomNavDrawerItem item, NavDrawerItemAdapter.NavDrawerItemViewHolder holder, Context context) {
        state = item;
        this.holder = holder;
        this.context = context;
    }
}
