package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding whose header is itself a nested binding, so header views are reached through header
 * rather than directly. The two info texts are held here directly.
 */
public final class HeaderTextsBinding implements ViewBinding {
    @NonNull
    public final RalviVikBinding header;
    @NonNull
    public final TextView leftInfoView;
    @NonNull
    public final TextView rightInfoView;
    @NonNull
    public final ConstraintLayout rootView;

    public HeaderTextsBinding(@NonNull ConstraintLayout rootView, @NonNull RalviVikBinding header, @NonNull TextView leftInfoView, @NonNull TextView rightInfoView) {
        this.rootView = rootView;
        this.header = header;
        this.leftInfoView = leftInfoView;
        this.rightInfoView = rightInfoView;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
