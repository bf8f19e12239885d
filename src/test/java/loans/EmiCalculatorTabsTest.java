package loans;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calralia.base.ui.tab.TabPageIndicator;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calculator.CustomView.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.ui.pager.SectionsPagerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The EMI calculator screen's tab frame (EmiCalculatorActivity.onCreate): the app's layout
 * activity_emi_calculator, SectionsPagerAdapter with the four titles, TabPageIndicator bound to the
 * CustomViewPager with paging by swipe turned off. Plain fragments stand in the pages here; the
 * calculators' own pages are tested from home (EmiCalculatorFromHomeTest, LoanCalculatorsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmiCalculatorTabsTest {

    @Test
    public void tabsShowTheFourCalculatorsAndATapSwitchesThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(R.layout.activity_emi_calculator);
        CustomViewPager pager = activity.findViewById(R.id.view_pager);
        ArrayList<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < 4; i++) pages.add(new Fragment());
        String[] titles = {activity.getString(R.string.titles), activity.getString(R.string.titles_3),
                activity.getString(R.string.titles_4), activity.getString(R.string.titles_2)};
        pager.setAdapter(new SectionsPagerAdapter(activity.getSupportFragmentManager(), pages, titles));
        TabPageIndicator indicator = activity.findViewById(R.id.emi_calculator_tab_page_indicator);
        indicator.setViewPager(pager);
        pager.setPagingEnabled(false);
        ShadowLooper.idleMainLooper();

        assertEquals(4, indicator.getTabCount());
        ViewGroupTabs tabs = new ViewGroupTabs(indicator);
        // SectionsPagerAdapter upper-cases the titles.
        assertEquals("EMI CALCULATOR", tabs.text(0));
        assertEquals("HOME LOAN", tabs.text(1));
        assertEquals("PERSONAL LOAN", tabs.text(2));
        assertEquals("EDUCATION LOAN", tabs.text(3));
        assertTrue(tabs.tab(0).isSelected());

        tabs.tab(3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(tabs.tab(3).isSelected());
        assertFalse(tabs.tab(0).isSelected());
    }

    /** Reads the indicator's tab views (its one child row). */
    private static final class ViewGroupTabs {
        private final android.view.ViewGroup row;

        ViewGroupTabs(TabPageIndicator indicator) {
            row = (android.view.ViewGroup) indicator.getChildAt(0);
        }

        View tab(int i) {
            return row.getChildAt(i);
        }

        String text(int i) {
            return ((TextView) row.getChildAt(i)).getText().toString();
        }
    }
}
