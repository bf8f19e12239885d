package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of R.layout.bureau_thank_you (BureauThankYouFragment): the title and the action
 * button that closes the popup.
 */
public final class BureauThankYouBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final MaterialButton btnAction;

    public BureauThankYouBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull MaterialButton btnAction) {
        this.rootView = rootView;
        this.title = title;
        this.btnAction = btnAction;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates R.layout.bureau_thank_you; attachToParent adds the root to parent. */
    @NonNull
    public static BureauThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.bureau_thank_you, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views of an inflated R.layout.bureau_thank_you. */
    @NonNull
    public static BureauThankYouBinding bind(@NonNull View root) {
        return new BureauThankYouBinding((LinearLayout) root,
                (TextView) root.findViewById(com.calralia.paisabazar.R.id.thank_you_title),
                (MaterialButton) root.findViewById(com.calralia.paisabazar.R.id.btn_action));
    }
}
