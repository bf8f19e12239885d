package bureau;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.calralia.paisabazar.calvafen.downloadReport.fragment.HealthReportPaymentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Credit health payment page: the payment dialogs' result (key HealthReportPaymentFragment.PAYMENT_RESULT_KEY)
 * closes the host with RESULT_OK and the outcome in the extras; retry wins over success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HealthReportPaymentResultTest {

    private static ShadowActivity payWith(Bundle result) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HealthReportPaymentFragment page = new HealthReportPaymentFragment();
        page.setArguments(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        host.getSupportFragmentManager().setFragmentResult(HealthReportPaymentFragment.PAYMENT_RESULT_KEY, result);

        ShadowActivity shadow = shadowOf(host);
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow;
    }

    @Test
    public void successfulPaymentIsReported() {
        Bundle result = new Bundle();
        result.putBoolean("isSuccess", true);
        Intent data = payWith(result).getResultIntent();
        assertTrue(data.getBooleanExtra("PAYMENT_STATUS", false));
        assertFalse(data.getBooleanExtra("PAYMENT_PAGE_BACK", true));
    }

    @Test
    public void retryIsReportedAsUnpaidEvenWhenMarkedSuccessful() {
        Bundle result = new Bundle();
        result.putBoolean("isRetry", true);
        result.putBoolean("isSuccess", true);
        Intent data = payWith(result).getResultIntent();
        assertFalse(data.getBooleanExtra("PAYMENT_STATUS", true));
        assertTrue(data.getBooleanExtra("RETRY_PAYMENT", false));
    }

    @Test
    public void resultWithNeitherKeyIsAFailure() {
        Intent data = payWith(new Bundle()).getResultIntent();
        assertFalse(data.getBooleanExtra("PAYMENT_STATUS", true));
        assertFalse(data.hasExtra("RETRY_PAYMENT"));
    }
}
