/*
 * Routes a click to one of two actions chosen by kind, and keeps the two objects each action needs
 * as untyped fields. Kind 0 sends a tap on a leaf navigation drawer item to the activity. Any
 * other kind asks the given fragment to request an OTP for the given mobile number.
 */
package creditreport;

import android.view.View;

import com.melveTix.modules.login.ui.fragment.PbOtpVerificationFragment;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CustomNavDrawerItem hamburgerMenuItem = (CustomNavDrawerItem) target;
                NavDrawerChildAdapter.NavDrawerChildViewHolder hamburgerMenuItemChildHolder = (NavDrawerChildAdapter.NavDrawerChildViewHolder) argument;
                Intrinsics.checkNotNullParameter(hamburgerMenuItemChildHolder, "this$0");
                // Items with children are ignored here, so only leaves reach the listener. The
                // listener must be a CreditReportActivity, or the cast throws.
                if (hamburgerMenuItem.getChildItems().isEmpty()) {
                    NavDrawerListener listener = hamburgerMenuItemChildHolder.getListener();
                    if (listener != null) {
                        ((CreditReportActivity) listener).onHamburgerItemSelected(hamburgerMenuItem);
                    }
                }
                return;
            }
            default: {
                PbOtpVerificationFragment fragment = (PbOtpVerificationFragment) target;
                String mobile = (String) argument;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(mobile, "$mobile");
                fragment.requestOtp(mobile);
                return;
            }
        }
    }

    /**
     * Arguments arrive in the order target, argument, kind. For kind 0 the target is the drawer
     * item and the argument is its child view holder.
     */
    public DispatchClickListener(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
