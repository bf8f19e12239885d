package login;

import android.app.Activity;
import android.net.Uri;

import com.melveTix.managers.DeepLinkManager;
import com.pb.util.prefs.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A deep link the app is opened with: its referral data is stored and its redirection handed on once. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void linkStoresReferralAndEmitsItsRedirectionOnce() {
        Uri link = Uri.parse("https://app.example/open?refererId=R77&voucher=V10&redirectionProductType=PL");
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        DeepLinkManager.INSTANCE.handleDeepLink(link, activity);
        ShadowLooper.idleMainLooper();

        assertEquals("R77", AppPrefs.INSTANCE.getReferrerId());
        assertEquals("V10", AppPrefs.INSTANCE.getReferralVoucherCode());
        // A missing key overwrites the stored value with "".
        assertEquals("", AppPrefs.INSTANCE.getReferrerMobile());
        DeepLinkManager.DeepLinkData data = DeepLinkManager.INSTANCE.getDeepLinkFlow().getValue();
        assertNotNull(data);
        assertEquals("PL", data.getRedirectionId());

        // The same link again is not handled twice: a changed store stays as it is.
        AppPrefs.INSTANCE.setReferrerId("other");
        DeepLinkManager.INSTANCE.handleDeepLink(link, activity);
        ShadowLooper.idleMainLooper();
        assertEquals("other", AppPrefs.INSTANCE.getReferrerId());
    }
}
