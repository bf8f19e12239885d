/*
 * Base for the app's screens. Subclasses supply init and setViewData, and this class handles slide
 * transitions on open and close, status bar drawing, the toolbar as the support action bar, and
 * swapping fragments into one container id. It listens to the fragment back stack and to app bar
 * offsets. Whenever either fires, it looks up the fragment now in the container, stores it in
 * baseFragment, and forwards a title refresh or the offset to it. isVisible is true only between
 * onResume and onPause.
 */
package com.jalsania.paisatrackr.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.calvedex.NotificationDao;

import com.google.android.material.appbar.AppBarLayout;

import base.BaseFragment;

import ui.helpers.DrawableUtils;

import java.io.IOException;
import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener, BaseFragment.Callback, AppBarLayout.OnOffsetChangedListener {

    public boolean isVisible = true;
    public Toolbar toolbar;
    public BaseFragment baseFragment;

    public static void backupDatabase() throws IOException {


    }

    /**
     * Passes "true" as the show-progress flag to BaseFragment.getFlagMap. The one-argument
     * overload passes the caller's value through unchanged.
     */
    public static HashMap<String, String> getFlagMap() {
        return BaseFragment.getFlagMap("true");
    }

    public static HashMap<String, String> getFlagMap(String flagShowProgress) {
        return BaseFragment.getFlagMap(flagShowProgress);
    }

    /**
     * The keyboard is hidden from the focused view's window token, so nothing happens when no view
     * has focus or the input method service is missing.
     */
    public void hideVirturalKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindow().getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

    }

    public abstract void init();

    public abstract void setViewData();

    @Override
    public void onBackPressed() {
        // finish is called after super.onBackPressed in every case, so the activity closes even
        // when super only popped a fragment back stack entry.
        super.onBackPressed();
        try {
            overridePendingTransition(2130772017, 2130772027);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackStackChanged() {
        // Runs after every push or pop. getFragment returns null while the container is empty, and
        // then nothing is forwarded.
        BaseFragment fragment = getFragment();
        if (fragment != null) {
            setSelectedFragment(fragment);
            fragment.updateTilte();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(2130772026, 2130772018);
        // Registering here makes every later back stack change reach onBackStackChanged.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        try {
            Window window = getWindow();
            // Drawing system bar backgrounds and clearing translucent status lets a later
            // setStatusBarColor take effect. Any exception is swallowed.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        BaseFragment fragment = getFragment();
        if (fragment != null) {
            setSelectedFragment(fragment);
            fragment.onOffsetChanged(offset);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setActionBar closes the whole activity with the exit animation,
        // and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            overridePendingTransition(2130772017, 2130772027);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        overridePendingTransition(2130772017, 2130772027);
        super.onPause();
        isVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }

    /**
     * Must be called after setContentView, because the toolbar is looked up in the current layout.
     * setToolBarTitle relies on the field set here and throws NullPointerException if it is still
     * null.
     */
    public void setActionBar(@IdRes int toolbar) {
        this.toolbar = findViewById(toolbar);
        setSupportActionBar(this.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private BaseFragment getFragment() {
        // The cast throws ClassCastException if the container holds a fragment that does not
        // extend BaseFragment.
        return (BaseFragment) this.getSupportFragmentManager().findFragmentById(2131362314);

    }

    public void setOffsetChangesListener(AppBarLayout offsetChangesListener) {
        // After this call, offset changes of that app bar reach onOffsetChanged on this activity.
        offsetChangesListener.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this);
    }

    public void setFragment(@NonNull Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(com.jalsania.paisatrackr.R.anim.enter_from_right, com.jalsania.paisatrackr.R.anim.exit_to_left, 0, 0);
        // The fragment replaces the container content and is pushed under the same tag, so the tag
        // also names the back stack entry.
        transaction.replace(2131362314, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    public void setFragment(@NonNull Fragment fragment) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(com.jalsania.paisatrackr.R.anim.enter_from_right, com.jalsania.paisatrackr.R.anim.exit_to_left, 0, 0);
        // This second animation call overrides the first, so the slide animations are the ones
        // used.
        transaction.setCustomAnimations(com.jalsania.paisatrackr.R.anim.slide_in_right, com.jalsania.paisatrackr.R.anim.slide_out_left, 0, 0);
        transaction.replace(2131362314, fragment, null);
        transaction.addToBackStack(null);
        // Pending transactions are run before this one is committed. commit itself is
        // asynchronous, so the new fragment is in place only after a later main-thread pass.
        fragmentManager.executePendingTransactions();
        transaction.commit();
    }

    public void setSelectedFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    /**
     * Passes primary_dark to DrawableUtils.getColor and sets the result as the status bar color.
     * Any exception is swallowed and leaves the bar unchanged.
     */
    public void setStatsBarcolor(int primary_dark) {
        try {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(DrawableUtils.getColor(this, primary_dark));
        } catch (Exception e2) {
            e2.getMessage();
        }
    }

    public void setToolBarTitle(String title) {
        this.toolbar.setTitle(title);
    }

    public void updateNotificationStatus(String notificationId) {
        // A new NotificationDao is built with this activity as context on each call.
        NotificationDao notificationDao = new NotificationDao(this);
        notificationDao.markNotificationRead(notificationId);
    }

}
