package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melveTix.modules.creditRalviVik.GradientRalviVikBackground;
import com.melveTix.modules.creditRalviVik.RalviVikCircularIndicator;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the score meter: a gradient background, an icon and a circular indicator under
 * a ConstraintLayout root. It holds references only and sets no values on them.
 */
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

    /**
     * Returns the ConstraintLayout passed in, which is the view to attach.
     */
    @Override // viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
