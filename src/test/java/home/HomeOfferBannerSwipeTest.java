package home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pb.module.home.view.activity.HomeActivity;
import com.pb.module.home.view.fragment.HomeFragment;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Lists;
import testsupport.StandInBackend;

import static org.junit.Assert.assertEquals;
import static testsupport.Await.until;

/** Cross-sell on home: the user swipes through the pre-approved offers' top banners. */
@RunWith(RobolectricTestRunner.class)
public class HomeOfferBannerSwipeTest {

    @Rule public final StandInBackend backend = new StandInBackend();

    private static void shownTexts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append('|').append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shownTexts(((ViewGroup) v).getChildAt(i), out);
    }

    /** One product's pre-approved offers: each but the last with a hero tag, the last with a third line (its price) instead. */
    private static String offers(String product, String name, int count) {
        StringBuilder offers = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            String features = i < count ? "\"heroTagTitle\":\"Top pick " + i + "\",\"shortDescriptionApp\":[\"Up to " + i + " lakh\",\"Low rate\"]"
                    : "\"shortDescriptionApp\":[\"Up to " + i + " lakh\",\"Low rate\",\"Fee 999\"]";
            offers.append(i > 1 ? "," : "").append("{\"subProductType\":\"").append(product).append("\",\"productType\":\"").append(product)
                    .append("\",\"segment\":\"PRIME\",\"offerId\":\"").append(product).append(i).append("\",\"isPreApprovedOffer\":true,\"productName\":\"")
                    .append(name).append("\",\"bannerTitle\":\"").append(product).append(" offer ").append(i).append("\",\"action\":{},\"features\":{").append(features).append("}}");
        }
        return "\"" + product + "\":{\"productType\":\"" + product + "\",\"subProductList\":[" + offers + "]}";
    }

    /**
     * Loan and card offers with a hero tag, then one of each with a price and none: swiped to, each
     * of those shows its price and no other offer's hero tag (their pages reuse earlier ones' views).
     */
    @Test
    public void offerWithoutAHeroTagShowsNoneAfterSwipingPastOnesWithIt() throws Exception {
        HomeActivity home = HomeCrossSellBannerTest.homeWithOffers(backend, 16, offers("PL", "Personal Loan", 8) + "," + offers("CC", "Credit Card", 8));
        ViewPager2 pager = ((HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment")).binding.viewPager;
        until(() -> {
            int banners = 0;
            for (int i = 0; i < pager.getAdapter().getItemCount(); i++) if (pager.getAdapter().getItemViewType(i) >= 11 && pager.getAdapter().getItemViewType(i) <= 12) banners++;
            return banners == 16;
        }, "the offer banners");

        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        Map<String, String> priced = new HashMap<>();
        for (int i = 0; i < pager.getAdapter().getItemCount(); i++) {
            if (pager.getAdapter().getItemViewType(i) < 11 || pager.getAdapter().getItemViewType(i) > 12) continue;
            pager.setCurrentItem(i, false);
            Lists.layOut(pages, 800);
            StringBuilder shown = new StringBuilder();
            shownTexts(pages.findViewHolderForAdapterPosition(i).itemView, shown);
            for (String product : new String[] {"PL", "CC"}) if (shown.indexOf("|" + product + " offer 8|") >= 0) priced.put(product, shown.toString());
        }
        StringBuilder wrong = new StringBuilder();
        for (String product : new String[] {"PL", "CC"}) {
            String page = priced.get(product);
            if (page == null || !page.contains("Fee 999") || page.contains("Top pick")) wrong.append(product).append(": ").append(page).append('\n');
        }
        assertEquals("", wrong.toString());
    }
}
