package bureau;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.base.util.CityListUtil;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.offer.activity.BLCitySelectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testsupport.Lists;

import static testsupport.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offer sheets: the city picker (popular cities first, search, picked city handed back). */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private static String rowText(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        TextView header = row.findViewById(R.id.info_item);
        return (header != null ? header : (TextView) row.findViewById(R.id.header_text)).getText().toString();
    }

    @Test
    public void popularCitiesComeFirstSearchNarrowsAndTheTappedCityIsReturned() throws Exception {
        BLCitySelectActivity picker = Robolectric.buildActivity(BLCitySelectActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        Lists.layOut(list, 6000);

        // Two marker rows frame the five popular cities, then the asset's eight cities by name.
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals("Top City", rowText(list, 0));
        assertEquals("Gurgaon", rowText(list, 1));
        assertEquals("All City", rowText(list, 6));
        assertEquals("Ahmedabad", rowText(list, 7));

        ((SearchView) picker.findViewById(R.id.searchView)).setQuery("pun", false);
        until(() -> list.getAdapter().getItemCount() == 2, "the filtered list");
        // Pune is both a popular city and in the full list.
        assertEquals(2, list.getAdapter().getItemCount());
        Lists.layOut(list, 6000);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("Pune", ((CityListUtil.CityDetial) result.getSerializableExtra("CITY_DATA")).cityName);
    }
}
