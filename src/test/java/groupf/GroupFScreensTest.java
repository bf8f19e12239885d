package groupf;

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
 * Drafts for group F's screens (run once the HomeActivity group is in the build): language picker,
 * payment result popup, update state, PelraVex sync retry.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupFScreensTest {

    @After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    private static void show(AppCompatActivity host, Fragment f) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickingALanguageRowSelectsItAndTellsTheListener() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LanguageAdapter adapter = new LanguageAdapter(host);
        adapter.items.add(new BureauLanguageItem("English", "English", "en", false));
        adapter.items.add(new BureauLanguageItem("हिन्दी", "Hindi", "hi", false));
        List<BureauLanguageItem> picked = new ArrayList<>();
        adapter.itemClickListener = picked::add;
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.language_item_layout).performClick();

        assertEquals(1, adapter.selectedPosition);
        assertEquals("hi", picked.get(0).getLocale());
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
