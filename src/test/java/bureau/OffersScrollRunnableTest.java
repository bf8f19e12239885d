package bureau;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.calralia.paisabazar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import database.OffersScrollRunnable;

/**
 * The credit report opened with SCROLL_TO_OFFERS scrolls its report
 * down to the offers list (R.id.linearStart) once the offers arrive (ResultObserver2 kind 5).
 */
@RunWith(RobolectricTestRunner.class)
public class OffersScrollRunnableTest {

    @org.junit.After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void scrollsTheReportToTheOffersList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NestedScrollView scroll = new NestedScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        View above = new View(activity);
        content.addView(above, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3000));
        LinearLayout offers = new LinearLayout(activity);
        offers.setId(R.id.linearStart);
        content.addView(offers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3000));
        scroll.addView(content);
        activity.setContentView(scroll, new ViewGroup.LayoutParams(1080, 1920));
        scroll.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 1080, 1920);

        new OffersScrollRunnable(activity, 6).run();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(3000, scroll.getScrollY());
    }
}
