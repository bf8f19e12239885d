/*
 * Base for screens with a side drawer. onCreate sets one layout. init then finds the DrawerLayout,
 * fills a RecyclerView with a DrawerAdapter that reports taps through onViewIndex, and attaches a
 * toggle tied to the toolbar. onViewIndex matches the position against DrawerItem values and
 * starts a screen or a share or email intent, then closes the drawer. DrawerChildView rows call
 * closeDrawer the same way. Subclasses must call init after onCreate, because onResume uses the
 * adapter that init creates.
 */
package com.jalsania.paisatrackr.base.drawer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DrawerAdapter;

import app.remoteconfig.PrefsHelper;

import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.paisatracker.aboutUs.activity.AboutUsActivity;
import com.jalsania.paisatrackr.paisatracker.aboutUs.activity.TermsActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.activity.AccountActivity;
import com.jalsania.paisatrackr.paisatracker.auth.activity.LoginActivity;
import com.jalsania.paisatrackr.paisatracker.cash.activity.CashActivity;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.ExpenseIncomeActivity;
import com.jalsania.paisatrackr.paisatracker.dashbord.enumClass.DrawerItem;
import com.jalsania.paisatrackr.paisatracker.other.activity.AppSettingActivity;
import com.jalsania.paisatrackr.paisatracker.other.activity.SearchActivity;

import app.ui3.DrawerCallbacks;
import app.ui3.ViewIndexListener;

public abstract class NavigationDrawer extends BaseActivity implements View.OnClickListener,
        ViewIndexListener, DrawerCallbacks
{

    /**
     * This field hides BaseActivity.toolbar. setActionBar assigns the parent's field, so the
     * toggle in init gets this one, which stays null unless a subclass sets it.
     */
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public DrawerAdapter adapter;

    public final void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    /**
     * The position is compared with each DrawerItem value in turn and the first match wins. A
     * position that matches none only closes the drawer.
     */
    @Override
    public final void onViewIndex(View view, int position) {
        if (position == DrawerItem.Cash.getValue()) {
            Intent intent = new Intent(this, AccountActivity.class);
            intent.putExtra("account_type", getString(2131886564));
            startActivity(intent);
        } else if (position == DrawerItem.Setting.getValue()) {
            startActivity(new Intent(this, AppSettingActivity.class));
        } else if (position == DrawerItem.Logout.getValue()) {
            // Logout opens login with mode false and finishes this screen. Edit profile opens the
            // same screen with true and keeps this one.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("mode", false);
            startActivity(intent);
            finish();
        } else if (position == DrawerItem.EDIT_PROFILE.getValue()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("mode", true);
            startActivity(intent);
        } else if (position == DrawerItem.SPENDING_SUMMARY.getValue()) {
            Intent intent = new Intent(this, ExpenseIncomeActivity.class);
            intent.putExtra("fragment_name", getString(2131887288));
            startActivity(intent);
        } else if (position == DrawerItem.BUDGET.getValue()) {
            startActivity(new Intent(this, com.jalsania.paisatrackr.paisatracker.budget.activity.BudgetSummaryActivity.class));
        } else if (position == DrawerItem.NOTIFICATIONS.getValue()) {
            startActivity(new Intent(this, com.jalsania.paisatrackr.paisatracker.notification.activity.NotificationActivity.class));
        } else if (position == DrawerItem.SHARE.getValue()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, String.format("", getString(2131886355),
                    getApplication().getPackageName()));
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(2131887723));
            intent.setType("text/plain");
            startActivity(intent);
        } else if (position == DrawerItem.ABOUT.getValue()) {
            startActivity(new Intent(this, AboutUsActivity.class));
        } else if (position == DrawerItem.FEEDBACK.getValue()) {
            // The body starts with four blank lines, followed by a prompt and device details:
            // model, SDK level, the stored app version name and the stored mobile number.
            String body = "\n\n\n\n" + getResources().getString(2131888322) +
                    "\n\nDevice model : " + Build.MODEL + "\nOS version : " + Build.VERSION.SDK_INT + "\nApp version : " + PrefsHelper.getStringPref(this, "app_version_name") +
                    "\nMobile number : " + PrefsHelper.getMobileNumber(this);

            String subject = getString(2131888321);
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            // Intent.setData clears the type set by setType above, so the data URI alone decides
            // the target.
            intent.setData(Uri.parse(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else if (position == DrawerItem.FAQ.getValue()) {
            Intent intent = new Intent(this, TermsActivity.class);
            intent.putExtra(getString(2131887319), "FAQFragment");
            startActivity(intent);
        } else if (position == DrawerItem.JALSANIA.getValue()) {
            // This item just finishes the current screen.
            finish();
        }
        // Runs after every branch, including a position with no match.
        closeDrawer();
    }

    @Override
    public final void init() {
        drawerLayout = findViewById(2131362532);
        RecyclerView recyclerDrawer = findViewById(2131363417);
        recyclerDrawer.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DrawerAdapter(getApplicationContext(), this, this);
        recyclerDrawer.setAdapter(adapter);
        DrawerToggle actionBarDrawerToggle = new DrawerToggle(this, drawerLayout, toolbar);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by id: one opens the drawer from the start edge, and the other two
        // open the search and cash screens.
        if (view.getId() == 2131363468) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else if (view.getId() == 2131363894) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (view.getId() == 2131363678) {
            startActivity(new Intent(this, CashActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558886);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The adapter rebinds only when the "is_profile_edited" flag is set. The adapter is null
        // until init has run.
        if (PrefsHelper.getFlag(this, "is_profile_edited")) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setViewData() {
    }

    public final class DrawerToggle extends androidx.appcompat.app.ActionBarDrawerToggle {
        public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
            // The two string resources are the toggle's accessibility descriptions for open and
            // close.
            super(activity, drawerLayout, toolbar, 2131886940, 2131886939);
        }

        @Override
        public final void onDrawerOpened(View drawerView) {
            // super is not called here or in onDrawerClosed, so the toggle's own open and close
            // handling is skipped. Each override refreshes the options menu and calls open or
            // close on the layout again.
            NavigationDrawer.this.supportInvalidateOptionsMenu();
            NavigationDrawer.this.drawerLayout.openDrawer(GravityCompat.START);
        }

        @Override
        public final void onDrawerClosed(View drawerView) {
            NavigationDrawer.this.supportInvalidateOptionsMenu();
            NavigationDrawer.this.closeDrawer();
        }
    }
}
