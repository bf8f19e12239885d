package bank.branch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTabHost;

import app.fragments.BaseScreenFragment;

import androidx.core.content.ContextCompat;

/**
 * Hosts two tabs, BranchLocatorFragment first and BankLocatorFragment second, and recolours the
 * selected one.
 */
public class BankTabsFragment extends BaseScreenFragment {
    public FragmentTabHost tabHost;

    @Override
    public final boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public final void updateTilte() {
        ActionBar mActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (mActionBar != null) {
            // The title is set only when the activity has a support action bar.
            getActivity().setTitle(2131887579);
            mActionBar.x();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558492, container, false);
        this.tabHost = (FragmentTabHost) view.findViewById(16908306);
        this.tabHost.setup(getActivity(), getChildFragmentManager(), 16908305);
        FragmentTabHost fragmentTabHost = this.tabHost;
        FragmentTabHost fragmentTabHost2 = this.tabHost;
        // Tab ids come from string resources. The change listener compares against the first tab's
        // id, so any other id highlights the second tab.
        fragmentTabHost.addTab(fragmentTabHost2.newTabSpec(getString(2131888590)).setIndicator(getResources().getString(2131887580)), BranchLocatorFragment.class, null);
        FragmentTabHost fragmentTabHost3 = this.tabHost;
        FragmentTabHost fragmentTabHost4 = this.tabHost;
        fragmentTabHost3.addTab(fragmentTabHost4.newTabSpec(getString(2131888591)).setIndicator(getResources().getString(2131886437)), BankLocatorFragment.class, null);
        this.tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (tabId.equalsIgnoreCase(BankTabsFragment.this.getString(2131888590))) {
                    BankTabsFragment.this.highlightFirstTab();
                } else {
                    BankTabsFragment.this.highlightSecondTab();
                }
            }
        });
        // If the arguments are missing, the lookup throws and is logged. pageType then stays empty
        // and the first tab is highlighted.
        String pageType = "";
        try {
            pageType = getArguments().getString(getString(2131886492));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a page type equal to "20", ignoring case, highlights the second tab. This recolours
        // the tabs and does not change the current tab.
        if (TextUtils.isEmpty(pageType) || !pageType.equalsIgnoreCase("20")) {
            highlightFirstTab();
        } else {
            highlightSecondTab();
        }
        // The root consumes every touch, so touches do not fall through to views beneath this
        // fragment.
        view.setOnTouchListener(new TabTouchConsumer());
        return view;
    }

    /**
     * Requires both tabs to be added first, because child 1 must exist. The selected tab gets the
     * first background and text colour, and highlightSecondTab swaps the pairs.
     */
    public final void highlightFirstTab() {
        this.tabHost.getTabWidget().getChildAt(0).setBackgroundResource(2131233041);
        this.tabHost.getTabWidget().getChildAt(1).setBackgroundResource(2131233042);
        ((TextView) this.tabHost.getTabWidget().getChildAt(0).findViewById(16908310)).setTextColor(ContextCompat.getColor(getActivity(), 2131100089));
        ((TextView) this.tabHost.getTabWidget().getChildAt(1).findViewById(16908310)).setTextColor(ContextCompat.getColor(getActivity(), 2131100090));
    }

    public final void highlightSecondTab() {
        this.tabHost.getTabWidget().getChildAt(1).setBackgroundResource(2131233041);
        this.tabHost.getTabWidget().getChildAt(0).setBackgroundResource(2131233042);
        ((TextView) this.tabHost.getTabWidget().getChildAt(1).findViewById(16908310)).setTextColor(ContextCompat.getColor(getActivity(), 2131100089));
        ((TextView) this.tabHost.getTabWidget().getChildAt(0).findViewById(16908310)).setTextColor(ContextCompat.getColor(getActivity(), 2131100090));
    }
}
