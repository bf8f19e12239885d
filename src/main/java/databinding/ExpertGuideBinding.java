package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** Views of the credit expert guidance sheet (ExpertGuidanceFragment). */
public final class ExpertGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final MaterialButton actionButton;

    public ExpertGuideBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView iconView, @NonNull MaterialButton actionButton) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.actionButton = actionButton;
    }

    @NonNull
    public static ExpertGuideBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.expert_guide, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ExpertGuideBinding((LinearLayoutCompat) root, root.findViewById(com.calralia.paisabazar.R.id.icon_view), root.findViewById(com.calralia.paisabazar.R.id.action_button));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
