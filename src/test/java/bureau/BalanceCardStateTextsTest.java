package bureau;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bureau.observers2.BureauObserver;
import app.creditline.SyncState;
import deviceconnect.DeviceConnectViewModel;

/**
 * The balance card's view model takes its texts from the SMS sync
 * state (BureauObserver kind 2, DeviceConnectViewModel.refreshObserver): balance, "as of" date and
 * account count while syncing or showing, and empty texts with a "0" count otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceCardStateTextsTest {

    @org.junit.After
    public void tearDown() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void shownBalanceFillsTheTexts() {
        DeviceConnectViewModel vm = new DeviceConnectViewModel(RuntimeEnvironment.getApplication());
        new BureauObserver(vm, 2).onChanged(new SyncState.ShowBalance("125000", "01-12-2026", "3"));

        assertEquals("125000", vm.getSubtitle().getValue());
        assertEquals("01-12-2026", vm.getDescription().getValue());
        assertEquals("3", vm.getScore().getValue());
    }

    @Test
    public void loggedOutClearsTheTexts() {
        DeviceConnectViewModel vm = new DeviceConnectViewModel(RuntimeEnvironment.getApplication());
        BureauObserver observer = new BureauObserver(vm, 2);
        observer.onChanged(new SyncState.Syncing("10", "today", "1"));
        observer.onChanged(SyncState.LoggedOut.INSTANCE);

        assertEquals("", vm.getSubtitle().getValue());
        assertEquals("", vm.getDescription().getValue());
        assertEquals("0", vm.getScore().getValue());
    }
}
