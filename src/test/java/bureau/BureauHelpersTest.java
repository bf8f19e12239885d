package bureau;

import android.app.Activity;
import android.content.Intent;

import com.melveTix.modules.bureau.models.response.AlertSegment;
import com.melveTix.modules.bureau.models.response.UserAlertSegmentResponse;
import com.pb.module.bureau.BureauUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import utils.StringUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bureau helpers the home, dashboard and offers screens route through. */
@RunWith(RobolectricTestRunner.class)
public class BureauHelpersTest {

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void offerBannerProductTypesShortenToTheirCodes() {
        assertEquals("CC", StringUtils.toShortCode("Credit Card"));
        assertEquals("PL", StringUtils.toShortCode("PERSONAL_LOAN"));
        assertEquals("CC", StringUtils.toShortCode(" cc "));
        assertEquals("", StringUtils.toShortCode(null));
    }

    @Test
    public void alertsScreenOpensOnlyOnceTheSegmentIsKnown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(BureauUtils.buildAlertIntent(activity, 1, null));

        UserAlertSegmentResponse segment = new UserAlertSegmentResponse(30, 0, "", "", new AlertSegment("RA_PROMPT", "NUDGE", ""), null, false);
        Intent intent = BureauUtils.buildAlertIntent(activity, 1, segment);
        assertEquals("com.melveTix.reactNative.PbReactNativeEntryActivity", intent.getComponent().getClassName());
        assertEquals("credit_alerts", intent.getStringExtra("REACT_NATIVE_STACK_NAME"));
        assertEquals(1, intent.getIntExtra("BUREAU_INDEX", -1));
        assertEquals("RA_PROMPT", intent.getStringExtra("segment"));
    }
}
