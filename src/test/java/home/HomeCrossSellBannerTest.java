package home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calralia.paisabazar.R;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.module.home.view.adapter.HomeBannerAdapter;
import com.pb.module.home.view.fragment.HomeFragment;
import com.pb.util.prefs.AppPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bureau.BureauRouteTest;
import testsupport.Lists;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static testsupport.Await.until;

/**
 * Cross-sell on home: the user's pre-approved offer becomes a top banner (the PCO slot),
 * and the bottom bar gets its Offers tab with the offer count as badge.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCrossSellBannerTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    /** Home from the signed-in start with a received report, offered these cross-sell products (count offers in all). */
    static HomeActivity homeWithOffers(StandInBackend backend, int count, String products) throws Exception {
        BureauRouteTest.callbacksOnTheMainThreadAsOnThePhone();
        backend.server.answer("/MSP/api/v1/visit", BureauRouteTest.ok("{}"));
        backend.server.answer("/BSP/api/v1/bureauApplication/reportStatus", BureauRouteTest.ok(BureauRouteTest.profile(
                "REPORT_RECEIVED", "{\"userId\":\"U-9\",\"applicationId\":\"APP-1\"}")));
        backend.server.answer("/BSP/api/v1/offer/getOffers", BureauRouteTest.ok("{\"crosssellable\":{\"products\":{\"count\":" + count
                + ",\"product\":{" + products + "}}}}"));
        AppPrefs.INSTANCE.setBureauCustomerId("1234567");
        AppPrefs.INSTANCE.setBureauProfileUpdated(true);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void preApprovedOfferShowsAsATopBanner() throws Exception {
        HomeActivity home = homeWithOffers(backend, 1, "\"PL\":"
                + "{\"productType\":\"PL\",\"subProductList\":[{\"subProductType\":\"PL\",\"productType\":\"PL\",\"segment\":\"PL_PRIME\",\"offerId\":\"OF-1\","
                + "\"isPreApprovedOffer\":true,\"productName\":\"Personal Loan\",\"bannerTitle\":\"Loan up to 5 lakh\",\"action\":{}}]}");
        ViewPager2 pager = ((HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment")).binding.viewPager;

        int[] offer = {-1};
        until(() -> {
            for (int i = 0; i < pager.getAdapter().getItemCount(); i++) if (pager.getAdapter().getItemViewType(i) == 11) offer[0] = i;
            return offer[0] >= 0;
        }, "the offer banner");
        pager.setCurrentItem(offer[0], false);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        Lists.layOut(pages, 800);
        HomeBannerAdapter.ProductViewHolder page = (HomeBannerAdapter.ProductViewHolder) pages.findViewHolderForAdapterPosition(offer[0]);
        assertEquals("Loan up to 5 lakh", page.getBinding().caption.getText().toString());

        ViewGroup bar = home.findViewById(R.id.bottom_bar);
        View[] offers = {null};
        until(() -> {
            for (int i = 0; i < bar.getChildCount(); i++)
                if ("Offers".contentEquals(((TextView) bar.getChildAt(i).findViewById(R.id.sectionHeader)).getText())) offers[0] = bar.getChildAt(i);
            return offers[0] != null;
        }, "the Offers tab");
        assertEquals("1", ((TextView) offers[0].findViewById(R.id.offerCount)).getText().toString());
    }
}
