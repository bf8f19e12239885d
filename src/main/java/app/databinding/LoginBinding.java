package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** Views of the sign-in choices (layout layout_login), bound by PbLoginFragment.createBinding. */
public final class LoginBinding implements ViewBinding {
    @NonNull public final ConstraintLayout clLoginParentBGContainer;
    @NonNull public final MaterialCardView btnLoginByGoogle;
    @NonNull public final MaterialCardView btnLoginByFB;
    @NonNull public final MaterialButton btnLoginByEMail;
    @NonNull public final Group groupLoginOptions;
    @NonNull public final FrameLayout frContractFragment;
    @NonNull public final TextView tvGoogleButton;
    @NonNull public final TextView tvLoginByEmail;
    @NonNull public final TextView tvFBButton;
    @NonNull public final TextView tvWhatsappBtn;
    @NonNull public final View imageView8;
    @NonNull public final View imageView9;
    @NonNull public final View imageView10;
    @NonNull public final View viewDivider1;
    @NonNull public final View viewDivider2;
    @NonNull public final MaterialCardView llWhatsappBtn;

    public LoginBinding(@NonNull ConstraintLayout clLoginParentBGContainer, @NonNull MaterialCardView btnLoginByGoogle, @NonNull MaterialCardView btnLoginByFB, @NonNull MaterialButton btnLoginByEMail, @NonNull Group groupLoginOptions, @NonNull FrameLayout frContractFragment, @NonNull TextView tvGoogleButton, @NonNull TextView tvLoginByEmail, @NonNull TextView tvFBButton, @NonNull TextView tvWhatsappBtn, @NonNull View imageView8, @NonNull View imageView9, @NonNull View imageView10, @NonNull View viewDivider1, @NonNull View viewDivider2, @NonNull MaterialCardView llWhatsappBtn) {
        this.clLoginParentBGContainer = clLoginParentBGContainer;
        this.btnLoginByGoogle = btnLoginByGoogle;
        this.btnLoginByFB = btnLoginByFB;
        this.btnLoginByEMail = btnLoginByEMail;
        this.groupLoginOptions = groupLoginOptions;
        this.frContractFragment = frContractFragment;
        this.tvGoogleButton = tvGoogleButton;
        this.tvLoginByEmail = tvLoginByEmail;
        this.tvFBButton = tvFBButton;
        this.tvWhatsappBtn = tvWhatsappBtn;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
        this.llWhatsappBtn = llWhatsappBtn;
    }

    @NonNull
    @Override
    public View getRoot() {
        return clLoginParentBGContainer;
    }
}
