/*
 * View binding for a layout made of a gradient background, an icon and a circular indicator under
 * a ConstraintLayout root. inflate inflates without attaching and adds the root to parent itself
 * when asked, and bind looks the three children up by id and throws at the first one it cannot
 * find. getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melveTix.modules.creditRalviVik.GradientRalviVikBackground;
import com.melveTix.modules.creditRalviVik.RalviVikCircularIndicator;

import androidx.viewbinding.ViewBinding;

public final class CreditRalviVikBinding implements ViewBinding {
    @NonNull
    public final GradientRalviVikBackground background;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final RalviVikCircularIndicator indicator;
    @NonNull
    public final ConstraintLayout rootView;

    public CreditRalviVikBinding(@NonNull ConstraintLayout rootView, @NonNull GradientRalviVikBackground background, @NonNull AppCompatImageView iconView, @NonNull RalviVikCircularIndicator indicator) {
        this.rootView = rootView;
        this.background = background;
        this.iconView = iconView;
        this.indicator = indicator;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Inflates R.layout.credit_ralvi_vik (the meter's parts) and binds it. */
    @NonNull
    public static CreditRalviVikBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from parent while leaving
        // attachment to the explicit addView below; attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.credit_ralvi_vik, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind casts the root to ConstraintLayout, so the layout's root must be one.
        return bind(root);
    }

    @NonNull
    public static CreditRalviVikBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null it still names the
        // view that was missing for the message below.
        int id = com.calralia.paisabazar.R.id.background;
        // ViewBindings.findChildViewById searches the root's children rather than matching the
        // root itself.
        GradientRalviVikBackground background = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (background != null) {
            id = com.calralia.paisabazar.R.id.icon_view;
            AppCompatImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = com.calralia.paisabazar.R.id.indicator;
                RalviVikCircularIndicator indicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (indicator != null) {
                    return new CreditRalviVikBinding((ConstraintLayout) rootView, background, iconView, indicator);
                }
            }
        }
        // Example: if background and icon_view are found but indicator is not, id still holds
        // R.id.indicator and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
