/*
 * Copies a compound button's checked state into the form activity's otpSwitchChecked field on
 * every change, so the activity can read the latest toggle value later without querying the view.
 */
package app.bureau.observers;

import android.widget.CompoundButton;

import com.pb.module.bureau.view.activity.BureauFormActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final BureauFormActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BureauFormActivity activity = this.activity;
        int state = BureauFormActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.otpSwitchChecked = isChecked;
    }

    public CheckedChangeListener(BureauFormActivity bureauFormActivity) {
        this.activity = bureauFormActivity;
    }
}
