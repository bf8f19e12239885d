package com.calralia.base.ui.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of tab titles over a ViewPager (EmiCalculatorActivity's calculator tabs): one tab per page,
 * titled by the adapter's page title; a tap selects that page and the page shown marks its tab.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabLayout;
    private ViewPager viewPager;
    private int selectedIndex;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager == pager) return;
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        if (pager.getAdapter() == null) throw new IllegalStateException("ViewPager does not have adapter instance.");
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        if (selectedIndex >= count) selectedIndex = Math.max(0, count - 1);
        setCurrentItem(selectedIndex);
        requestLayout();
    }

    private void addTab(final int index, CharSequence text) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(pad, pad, pad, pad);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int old = viewPager.getCurrentItem();
                viewPager.setCurrentItem(index);
                if (old == index) setCurrentItem(index);
            }
        });
        tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) throw new IllegalStateException("ViewPager has not been bound.");
        selectedIndex = item;
        if (viewPager.getCurrentItem() != item) viewPager.setCurrentItem(item);
        int count = tabLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = tabLayout.getChildAt(i);
            boolean selected = i == item;
            child.setSelected(selected);
            if (child instanceof TextView) ((TextView) child).setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            if (selected) smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
        }
    }

    public int getTabCount() {
        return tabLayout.getChildCount();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
