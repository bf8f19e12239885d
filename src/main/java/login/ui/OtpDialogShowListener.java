/*
 * Once the OTP dialog shows, queues a task made from the dialog and moves focus to the OTP input
 * field in the fragment's binding.
 */
package login.ui;

import ac.l_2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.pb.core.base.fragments.PbBaseFragment;
import com.melveTix.modules.login.ui.fragment.PbOtpVerificationFragment;

import java.util.Objects;

import app.databinding.OtpFragmentBinding;

import x1.ViewBinding;

public final class OtpDialogShowListener implements DialogInterface.OnShowListener {
    public final PbOtpVerificationFragment fragment;
    public final Dialog dialog;

    public OtpDialogShowListener(PbOtpVerificationFragment pbOtpVerificationFragment, Dialog dialog) {
        this.fragment = pbOtpVerificationFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        PbBaseFragment fragment = this.fragment;
        Dialog dialog = this.dialog;
        // Handler() binds to the looper of the thread running onShow, so the task runs after this
        // callback returns, not during it.
        new Handler().post(new l_2(dialog, 2));
        ViewBinding binding = fragment.binding;
        // Fails with NullPointerException if the binding is already null, before the cast is
        // tried.
        Objects.requireNonNull(binding);
        ((OtpFragmentBinding) binding).otpField.requestFocus();
    }
}
