/*
 * Reacts to the terms checkbox of a TermAndConditionFragment. Checking the box clears its error,
 * and every change, checked or not, is passed to the fragment's ToggleListener. If the fragment
 * has no ToggleListener, it throws Kotlin's uninitialised-property exception naming "callback".
 */
package app.terms;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import callbacks.ToggleListener;

import kotlin.jvm.internal.Intrinsics;

import com.pb.module.login.otp.fragment.TermAndConditionFragment;

public final class TermCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TermAndConditionFragment fragment;

    public TermCheckListener(TermAndConditionFragment termAndConditionFragment) {
        this.fragment = termAndConditionFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
        TermAndConditionFragment termFragment = fragment;
        // Throws NullPointerException if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(termFragment, "this$0");
        // Only checking clears the error; unchecking leaves any error in place.
        if (z) {
            ((AppCompatCheckBox) termFragment.findCachedViewById(2131364182)).setError(null);
        }
        ToggleListener toggleListener = termFragment.getState();
        if (toggleListener != null) {
            toggleListener.onStateChanged(z);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
            throw null;
        }
    }
}
