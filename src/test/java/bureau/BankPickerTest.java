package bureau;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.offer.activity.BLBankSelectActivity;
import com.calralia.paisabazar.calvafen.offer.model.SalaryBank;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offer sheets: the salary-bank picker (priority banks first between marker rows, tapped bank handed back). */
@RunWith(RobolectricTestRunner.class)
public class BankPickerTest {

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private static String rowText(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        TextView header = row.findViewById(R.id.info_item);
        return (header != null ? header : (TextView) row.findViewById(R.id.card_title)).getText().toString();
    }

    @Test
    public void priorityBanksComeFirstAndTheTappedBankIsReturned() {
        ArrayList<SalaryBank> banks = new ArrayList<>();
        banks.add(new SalaryBank(11, "Alpha Bank", "ALB", 1, null, 1, 0));
        banks.add(new SalaryBank(12, "Beta Bank", "BTB", 1, null, 1, 1));
        banks.add(new SalaryBank(13, "Gamma Bank", "GMB", 1, null, 1, 0));
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), BLBankSelectActivity.class)
                .putParcelableArrayListExtra("BANK_LIST", banks)
                .putExtra("BANK_ICON_BASE_URL", "file:///android_asset/bank_logos");
        BLBankSelectActivity picker = Robolectric.buildActivity(BLBankSelectActivity.class, launch).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        // Marker, the one priority bank, marker, then the others in their given order.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(picker.getString(R.string.other_bank), rowText(list, 0));
        assertEquals("Beta Bank", rowText(list, 1));
        assertEquals(picker.getString(R.string.selected_bank), rowText(list, 2));
        assertEquals("Alpha Bank", rowText(list, 3));

        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("Gamma Bank", ((SalaryBank) shadowOf(picker).getResultIntent().getParcelableExtra("BANK_DATA")).getName());
    }
}
