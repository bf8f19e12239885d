package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** Views of the health report's "more info" sheet: a message and a close button (MoreInfoFragment). */
public final class MoreInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final AppCompatTextView messageText;
    @NonNull
    public final MaterialButton button;

    public MoreInfoBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView messageText, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.button = button;
    }

    @NonNull
    public static MoreInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.more_info, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new MoreInfoBinding((LinearLayoutCompat) root, root.findViewById(com.calralia.paisabazar.R.id.message_text),
                root.findViewById(com.calralia.paisabazar.R.id.button));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
