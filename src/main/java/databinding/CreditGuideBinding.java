package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/** Views of the credit guidance sheet (CreditGuidanceFragment). */
public final class CreditGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final AppCompatImageView iconView;

    public CreditGuideBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView iconView) {
        this.rootView = rootView;
        this.iconView = iconView;
    }

    @NonNull
    public static CreditGuideBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.credit_guide, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new CreditGuideBinding((LinearLayoutCompat) root, root.findViewById(com.calralia.paisabazar.R.id.icon_view));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
