package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout fragment_pb_otp (the OTP bottom sheet). */
public final class FragmentPbOtpBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivClose;
    public final TextView tvOtpMessage;
    public final EditText etOtp;
    public final ImageView ivOtpPlaceholder;
    public final TextView tvError;
    public final TextView tvOtpCounter;
    public final Button btnResendOtp;

    private FragmentPbOtpBinding(View root) {
        this.root = (LinearLayout) root;
        this.ivClose = root.findViewById(com.calralia.paisabazar.R.id.iv_close);
        this.tvOtpMessage = root.findViewById(com.calralia.paisabazar.R.id.tv_otp_message);
        this.etOtp = root.findViewById(com.calralia.paisabazar.R.id.et_otp);
        this.ivOtpPlaceholder = root.findViewById(com.calralia.paisabazar.R.id.iv_otp_placeholder);
        this.tvError = root.findViewById(com.calralia.paisabazar.R.id.tv_error);
        this.tvOtpCounter = root.findViewById(com.calralia.paisabazar.R.id.tv_otp_counter);
        this.btnResendOtp = root.findViewById(com.calralia.paisabazar.R.id.btn_resend_otp);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentPbOtpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.fragment_pb_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentPbOtpBinding(root);
    }
}
