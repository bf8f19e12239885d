package com.jalsania.paisatrackr;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.jalsania.paisatrackr.paisatracker.bills.activity.BillsActivity;
import com.jalsania.paisatrackr.paisatracker.budget.activity.BudgetActivity;
import com.jalsania.paisatrackr.paisatracker.budget.activity.BudgetSummaryActivity;
import com.jalsania.paisatrackr.paisatracker.other.activity.SearchFilterActivity;
import com.jalsania.paisatrackr.paisatracker.other.model.FilterModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.dao.PaidBillsDao;
import standin.StandInServer;

import static com.jalsania.paisatrackr.TrackerStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The transaction search filter: the checked types come back to the caller, nothing checked means no filter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerMoneyTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TrackerData.signedInWithStandIn(app);
    }

    @After
    public void tearDown() {
        TrackerData.stop(server);
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    @Test
    public void searchFilterReturnsTheCheckedTypesOrNoFilterAtAll() {
        SearchFilterActivity filter = Robolectric.buildActivity(SearchFilterActivity.class).setup().get();
        ((CheckBox) filter.findViewById(R.id.chkDebit)).setChecked(true);
        filter.findViewById(R.id.btnApplyFilters).performClick();
        ShadowActivity shadow = shadowOf(filter);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        FilterModel model = shadow.getResultIntent().getParcelableExtra("bundle_data");
        assertTrue(model.isDebit);
        assertFalse(model.isCashAccount);

        SearchFilterActivity empty = Robolectric.buildActivity(SearchFilterActivity.class).setup().get();
        empty.findViewById(R.id.btnApplyFilters).performClick();
        assertNull(shadowOf(empty).getResultIntent().getParcelableExtra("bundle_data"));
    }

}
