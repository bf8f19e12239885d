package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/** Views of the SSO sign-in screen (layout sso_login_view), bound by SsoLoginFragment.createBinding. */
public final class SettingsHolder implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final Button btnChangeAccount;
    @NonNull public final Button btnContinue;
    @NonNull public final ConstraintLayout clUserDetails;
    @NonNull public final EditText etMobile;
    @NonNull public final FrameLayout flInput;
    @NonNull public final Group contentGroup;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final SwitchItemBinding layoutWhatsappConsent;
    @NonNull public final TextView tvDigitCount;
    @NonNull public final FrameLayout contractContainer;
    @NonNull public final TextView tvLabel;
    @NonNull public final TextView tvCaption;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvError;
    @NonNull public final TextView tvEmail;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvInitial;

    public SettingsHolder(@NonNull ConstraintLayout root, @NonNull Button btnChangeAccount, @NonNull Button btnContinue,
            @NonNull ConstraintLayout clUserDetails, @NonNull EditText etMobile, @NonNull FrameLayout flInput,
            @NonNull Group contentGroup, @NonNull ImageView ivAvatar, @NonNull SwitchItemBinding layoutWhatsappConsent,
            @NonNull TextView tvDigitCount, @NonNull FrameLayout contractContainer, @NonNull TextView tvLabel,
            @NonNull TextView tvCaption, @NonNull TextView tvTitle, @NonNull TextView tvError, @NonNull TextView tvEmail,
            @NonNull TextView tvName, @NonNull TextView tvInitial) {
        this.root = root;
        this.btnChangeAccount = btnChangeAccount;
        this.btnContinue = btnContinue;
        this.clUserDetails = clUserDetails;
        this.etMobile = etMobile;
        this.flInput = flInput;
        this.contentGroup = contentGroup;
        this.ivAvatar = ivAvatar;
        this.layoutWhatsappConsent = layoutWhatsappConsent;
        this.tvDigitCount = tvDigitCount;
        this.contractContainer = contractContainer;
        this.tvLabel = tvLabel;
        this.tvCaption = tvCaption;
        this.tvTitle = tvTitle;
        this.tvError = tvError;
        this.tvEmail = tvEmail;
        this.tvName = tvName;
        this.tvInitial = tvInitial;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
