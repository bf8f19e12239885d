/*
 * A single sub-menu row in the navigation drawer. It inflates a row layout with an icon and a
 * title. A click collapses the parent group, resets its expand arrow, starts the screen whose
 * string matches the row's title, and closes the drawer. On click the listener is cast to
 * NavigationDrawer, so it must be that activity. It also supplies the strings and the context for
 * the intents.
 */
package com.jalsania.paisatrackr.base.drawer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalsania.paisatrackr.paisatracker.accounts.activity.AccountActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.activity.AddAccountActivity;
import com.jalsania.paisatrackr.paisatracker.bills.activity.AddBillActivity;
import com.jalsania.paisatrackr.paisatracker.bills.activity.BillsActivity;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.AccountSummaryActivity;

import app.ui3.DrawerCallbacks;

import ui.helpers.DrawableUtils;

public class DrawerChildView extends LinearLayout implements View.OnClickListener {
    public String title;
    public int iconRes;
    public DrawerCallbacks listener;
    public Context context;
    public AppCompatTextView textView;
    public LinearLayout container;
    public ImageView icon;

    /**
     * container and imgExpand belong to the parent group and are kept so a click can collapse it.
     * The inflated row becomes this view's only child.
     */
    public DrawerChildView(Context context, String title, int icon, DrawerCallbacks listener, LinearLayout container, ImageView imgExpand) {
        super(context);
        this.title = title;
        this.iconRes = icon;
        this.context = context;
        this.listener = listener;
        this.container = container;
        this.icon = imgExpand;
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(2131558629, null);
        textView = view.findViewById(2131364638);
        ImageView imageView = view.findViewById(2131362230);
        imageView.setImageResource(iconRes);
        textView.setText(title);
        LinearLayout layout = view.findViewById(2131363337);
        // Only this inner layout gets the click listener, not the whole row.
        layout.setOnClickListener(this);
        addView(view);
    }

    @Override
    public final void onClick(View v) {
        container.setVisibility(GONE);
        icon.setImageDrawable(DrawableUtils.loadThemedDrawable(context, 2131232494));
        // The drawer host handles the sub menu entry by its title.
        NavigationDrawer drawer = (NavigationDrawer) listener;
        // Titles are compared case-insensitively with strings loaded at click time, so the match
        // follows the current locale. A title that matches no branch still collapses the group and
        // closes the drawer.
        if (title.equalsIgnoreCase(drawer.getString(2131888809))) {
            drawer.startActivity(new Intent(drawer, AccountActivity.class));
        } else if (title.equalsIgnoreCase(drawer.getString(2131886277))) {
            Intent intent = new Intent(drawer, AddAccountActivity.class);
            // Here the "mode" extra holds a resource string, while NavigationDrawer sends "mode"
            // to LoginActivity as a boolean.
            intent.putExtra("mode", drawer.getString(2131887918));
            drawer.startActivity(intent);
        } else if (title.equalsIgnoreCase(drawer.getString(2131888814))) {
            drawer.startActivity(new Intent(drawer, BillsActivity.class));
        } else if (title.equalsIgnoreCase(drawer.getString(2131886228))) {
            drawer.startActivity(new Intent(drawer, AccountSummaryActivity.class));
        } else if (title.equalsIgnoreCase(drawer.getString(2131888742))) {
            Intent intent = new Intent(drawer, AccountActivity.class);
            // Same target as the first branch, plus a true extra under a key read from resources.
            intent.putExtra(drawer.getString(2131887312), true);
            drawer.startActivity(intent);
        } else if (title.equalsIgnoreCase(drawer.getString(2131886281))) {
            drawer.startActivity(new Intent(drawer, AddBillActivity.class));
        } else if (title.equalsIgnoreCase(drawer.getString(com.jalsania.paisatrackr.R.string.drawer_billers))) {
            drawer.startActivity(new Intent(drawer, com.jalsania.paisatrackr.paisatracker.bills.activity.BillerActivity.class));
        }
        drawer.closeDrawer();
    }

    /**
     * Returns the displayed text, which is the constructor's title unless something changed it.
     */
    public String getText() {
        return textView.getText().toString();
    }

}
