package bureau;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.model.BureauLanguageItem;
import com.pb.core.base.fragments.instanceBuilder.FragmentMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.bureau.listeners.PaymentSuccessFailureDialog;
import app.bureau.ui.LanguageAdapter;
import app.creditline.RetryObserver;
import app.creditline.SyncManager;
import app.update.UpdateController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The payment result popup, the update state and the PelraVex sync retry.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPopupUpdateStateAndSyncRetryTest {

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private static void show(AppCompatActivity host, Fragment f) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void failedPaymentPopupSaysTryAgainAndClosesOnItsButton() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putBoolean("IS_PAYMENT_SUCCESS", false);
        PaymentSuccessFailureDialog popup = PaymentSuccessFailureDialog.Companion.newInstance(args, FragmentMode.NORMAL);
        show(host, popup);

        TextView title = popup.getView().findViewById(R.id.titleText);
        assertEquals(host.getString(R.string.payment_failed), title.getText().toString());
        popup.getView().findViewById(R.id.action_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isAdded());
    }

    @Test
    public void playInstallStatesArePublishedAsTheHomeBannerStates() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UpdateController controller = new UpdateController(host);
        controller.updateInstallState(11);   // downloaded -> restart prompt
        assertEquals(Integer.valueOf(3), controller.getInstallStatus().getValue());
        controller.updateInstallState(3);    // installing: not published, the prompt stays
        assertEquals(Integer.valueOf(3), controller.getInstallStatus().getValue());
    }

    @Test
    public void aFailedPelravexRefreshRetriesWithADoubledDelayThenGivesUpPastAMinute() {
        com.pb.core.network.ApiResult.Success<com.pb.core.network.BaseResponse<String>> pending =
                new com.pb.core.network.ApiResult.Success<>(new com.pb.core.network.BaseResponse<>(true, "200", "", "pending"));
        SyncManager.syncDelayMs = 40_000L;
        try {
            RetryObserver.INSTANCE.onChanged(pending);
            assertEquals(80_000L, SyncManager.syncDelayMs);
            RetryObserver.INSTANCE.onChanged(pending);
            ShadowLooper.idleMainLooper();
            assertTrue(SyncManager.state.getValue() instanceof app.creditline.SyncState.Unknown);
        } finally {
            SyncManager.syncDelayMs = 10_000L;
        }
    }
}
