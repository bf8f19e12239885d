package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.melveTix.utils.widget.PbEditText;

/**
 * Views of a form with name, email and phone inputs, a submit button and a divider, inside a frame
 * root.
 */
public final class FormInputBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final PbEditText nameInput;

    @NonNull
    public final PbEditText emailInput;

    @NonNull
    public final PbEditText phoneInput;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final View divider;

    public FormInputBinding(@NonNull FrameLayout rootLayout, @NonNull PbEditText nameInput, @NonNull PbEditText emailInput, @NonNull PbEditText phoneInput, @NonNull MaterialButton submitButton, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.submitButton = submitButton;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
