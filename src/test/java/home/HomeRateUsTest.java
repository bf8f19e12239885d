package home;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;

import com.calralia.paisabazar.R;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.prefs.AppPrefs;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.bureau.callbacks.MenuAdapter;
import testsupport.Lists;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * In-app review from home: the drawer's "Rate us" sends the rate-us broadcast, and home's
 * RatingBroadcastReceiver (registered while it is resumed) reports the rating widget as viewed and
 * asks Play for the review flow, then opens the review sheet Play hands back. Firebase has no app
 * id here, so the test watches its logEvent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeRateUsTest.LoggedEvents.class, instrumentedPackages = "com.google.firebase.analytics")
public class HomeRateUsTest {

    @Implements(FirebaseAnalytics.class)
    public static class LoggedEvents {
        static final List<Bundle> logged = new ArrayList<>();

        @Implementation
        protected void logEvent(String name, Bundle params) {
            logged.add(params);
        }
    }

    @Rule
    public final StandInBackend backend = new StandInBackend();

    @After
    public void tearDown() {
        FirebaseRemoteConfig.getInstance().setValue("showRatingWidget", "");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    private static long ratingWidgetViews() {
        return LoggedEvents.logged.stream().filter(b -> "ratingWidget".equals(b.getString("category"))).count();
    }

    /** Play Store's in-app review service, as on a phone: it answers a review request with the review sheet to show. */
    static class PlayStoreReviewService extends com.google.android.play.core.internal.k implements com.google.android.play.core.internal.ac {
        PlayStoreReviewService() {
            super("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        }

        @Override
        public void c(String packageName, Bundle params, com.google.android.play.core.internal.ae callback) throws RemoteException {
            Bundle answer = new Bundle();
            answer.putParcelable("confirmation_intent", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("com.google.android.finsky.REVIEW_SHEET"), PendingIntent.FLAG_IMMUTABLE));
            callback.b(answer);
        }
    }

    @Test
    public void drawerRateUsShowsTheRatingWidgetWhenRemoteConfigAllowsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.google.android.finsky.inappreviewservice.InAppReviewService"),
                new PlayStoreReviewService());
        FirebaseRemoteConfig.getInstance().setValue("showRatingWidget", "show");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView drawer = home.findViewById(R.id.drawerRecyclerView);
        MenuAdapter menu = (MenuAdapter) drawer.getAdapter();
        Lists.layOut(drawer, 6000);
        int more = -1, rateUs = -1;
        for (int i = 0; i < menu.items.size(); i++) {
            if (menu.items.get(i).title == R.string.more) more = i;
            if ("RATE US".equals(menu.items.get(i).productName)) rateUs = i;
        }
        long before = ratingWidgetViews();

        // The "more" section opens, then its "Rate us" row is tapped.
        ((MenuAdapter.SectionViewHolder) drawer.findViewHolderForAdapterPosition(more)).container.performClick();
        Lists.layOut(drawer, 6000);
        ((MenuAdapter.ItemViewHolder) drawer.findViewHolderForAdapterPosition(rateUs)).row.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(before + 1, ratingWidgetViews());
        // Play's review sheet opens through play-core's dialog screen, which must be one the phone can start
        testsupport.Await.until(() -> shadowOf(home).peekNextStartedActivity() != null, "the review sheet is opened");
        Intent review = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), review.getComponent().getClassName());
        assertNotNull("the review screen is in the app's manifest", home.getPackageManager().resolveActivity(review, 0));
    }

    /** A journey that asks for the rating as it finishes (ActivityModule.scheduleRatingDialogAndFinish) gets it once on the screen it returns to. */
    @Test
    public void ratingAskedOnAJourneysFinishIsShownOnceOnHome() {
        FirebaseRemoteConfig.getInstance().setValue("showRatingWidget", "show");
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        long before = ratingWidgetViews();

        AppPrefs.INSTANCE.setShowRatingWidgetOnFinish(true);
        home.pause().resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(before + 1, ratingWidgetViews());

        home.pause().resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("asked once, not at every return to home", before + 1, ratingWidgetViews());
        home.pause(); // (its rate-us receiver would outlive the test)
    }
}
