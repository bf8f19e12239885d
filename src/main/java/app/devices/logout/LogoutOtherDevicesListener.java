/*
 * Handles a click that logs out every other device session. It collects the token of each
 * SessionDetails in the captured list and sends the whole token list to the fragment's view model
 * in a single logoutSessions call, then records a tracking event. Both fields are set once by the
 * constructor and read again on each click.
 */
package app.devices.logout;

import android.view.View;

import com.melveTix.modules.myAccount.model.SessionDetails;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LogoutOtherDevicesListener implements View.OnClickListener {
    public final List $otherDevicesList;
    public final ActiveLoginsFragment this$0;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        List list = this.$otherDevicesList;
        ActiveLoginsFragment activeLoginsFragment = this.this$0;
        ActiveLoginsFragment.Companion companion = ActiveLoginsFragment.Companion;
        // Neither capture may be null; a null list or fragment throws here, before any logout
        // request is made.
        Intrinsics.checkNotNullParameter(list, "$otherDevicesList");
        Intrinsics.checkNotNullParameter(activeLoginsFragment, "this$0");
        ArrayList<String> arrayList = new ArrayList<>();
        for (SessionDetails sessionDetails : (Iterable<SessionDetails>) list) {
            arrayList.add(sessionDetails.getGlssToken());
        }
        activeLoginsFragment.getViewModel().logoutSessions(arrayList);
        activeLoginsFragment.trackLogout("logoutAllOtherDevices");
    }

    public LogoutOtherDevicesListener(List list, ActiveLoginsFragment activeLoginsFragment) {
        this.$otherDevicesList = list;
        this.this$0 = activeLoginsFragment;
    }
}
