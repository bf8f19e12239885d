/*
 * Holds the form's three PbEditText inputs, the submit button and a divider under a FrameLayout
 * root. inflate creates the tree against parent and attaches it if asked. It then hands the root
 * to bind, which finds each view by id and builds the binding. bind can also be used alone on a
 * form_input root that is already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.melveTix.utils.widget.PbEditText;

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

    /** Binds the views of layout form_input. */
    @NonNull
    public static FormInputBinding bind(@NonNull View root) {
        // The root must be a FrameLayout or the cast throws ClassCastException. Without casts,
        // findViewById's generic return type is inferred from each constructor parameter, and an
        // id missing from the layout leaves that field null.
        return new FormInputBinding((FrameLayout) root,
                root.findViewById(com.calralia.paisabazar.R.id.name_input),
                root.findViewById(com.calralia.paisabazar.R.id.email_input),
                root.findViewById(com.calralia.paisabazar.R.id.phone_input),
                root.findViewById(com.calralia.paisabazar.R.id.submit_button),
                root.findViewById(com.calralia.paisabazar.R.id.divider));
    }

    @NonNull
    public static FormInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed so the root gets its layout params from it, but attaching is left to
        // the step below.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.form_input, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it with no null
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
