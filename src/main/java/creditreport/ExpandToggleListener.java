package creditreport;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;

import e0.ContextCompat;

import gz.Intrinsics;

public final class ExpandToggleListener implements View.OnClickListener {
    public final NavDrawerItem state;
    public final NavDrawerItemAdapter.NavDrawerItemViewHolder holder;
    public final Context context;

    @Override
    public final void onClick(View view) {
        NavDrawerItem item = state;
        NavDrawerItemAdapter.NavDrawerItemViewHolder hamburgerItemHolder = this.holder;
        Context context = this.context;
        Intrinsics.f(hamburgerItemHolder, "this$0");
        Intrinsics.f(context, "$context");
        if (item.childItems.isEmpty()) {
            NavDrawerListener listener = hamburgerItemHolder.listener;
            if (listener != null) {
                ((CreditReportActivity) listener).onHamburgerItemSelected(item);
            }
        } else if (item.isExpanded) {
            // Collapse the item
            item.isExpanded = false;
            hamburgerItemHolder.views.childContainer.setVisibility(0);
            hamburgerItemHolder.views.headerContainer.setBackgroundColor(-1);
            TextView titleView = hamburgerItemHolder.views.titleView;
            Object lock = ContextCompat.a;
            titleView.setTextColor(ContextCompat.Api23Impl.a(context, R.color.primary_black));
            hamburgerItemHolder.views.expandedPanel.setVisibility(8);
            hamburgerItemHolder.views.expandIcon.setImageResource(R.drawable.pb_plus_black);
        } else {
            // Expand the item
            item.isExpanded = true;
            hamburgerItemHolder.views.childContainer.setVisibility(8);
            TextView titleView = hamburgerItemHolder.views.titleView;
            Object lock = ContextCompat.a;
            titleView.setTextColor(ContextCompat.Api23Impl.a(context, R.color.complementary_blue));
            hamburgerItemHolder.views.headerContainer.setBackgroundResource(R.drawable.hamburger_active);
            hamburgerItemHolder.views.expandedPanel.setVisibility(0);
            hamburgerItemHolder.views.expandIcon.setImageResource(R.drawable.pb_minus_white);
        }
    }

    public ExpandToggleListener(NavDrawerItem item, NavDrawerItemAdapter.NavDrawerItemViewHolder holder, Context context) {
        state = item;
        this.holder = holder;
        this.context = context;
    }
}
