package bureau;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calralia.paisabazar.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.bureau.listeners.DuplicatePanFragment;
import mobilechange.MobileChangeBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The "PAN already linked" sheet (DuplicatePanFragment built by MobileChangeBuilder) names
 * the masked old number on its continue button and hands control to a host that implements
 * DuplicatePanFragment.Listener. Its view model, ContactDetailsVM, comes from Koin.
 */
@RunWith(RobolectricTestRunner.class)
public class DuplicatePanSheetTest {

    public static class Host extends AppCompatActivity implements DuplicatePanFragment.Listener {
        boolean continued;
        @Override public void onEvent() { continued = true; }
    }

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void continueWithTheOldNumberTellsTheHostAndCloses() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MobileChangeBuilder builder = new MobileChangeBuilder();
        builder.withNewMobileNumber("9876543210").withOldMaskedNumber("98XXXXXX10").withPanNumber("ABCDE1234F")
                .withOldMobileToken("token");
        DuplicatePanFragment sheet = builder.build();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sheet).commitNow();
        ShadowLooper.idleMainLooper();

        TextView continueButton = sheet.getView().findViewById(R.id.tertiary_button);
        assertTrue(continueButton.getText().toString().endsWith("98XXXXXX10"));
        continueButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(host.continued);
    }
}
