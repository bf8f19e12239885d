package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calralia.paisabazar.R;

/**
 * Views of one row of the user's reported details (layout user_info_item): name, phone, address
 * and account texts.
 */
public final class UserInfoItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView accountText;

    public UserInfoItemBinding(@NonNull LinearLayout root, @NonNull TextView nameText, @NonNull TextView phoneText, @NonNull TextView addressText, @NonNull TextView accountText) {
        this.root = root;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.accountText = accountText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.user_info_item, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static UserInfoItemBinding bind(@NonNull View view) {
        return new UserInfoItemBinding((LinearLayout) view, view.findViewById(R.id.name_text), view.findViewById(R.id.phone_text), view.findViewById(R.id.address_text), view.findViewById(R.id.account_text));
    }
}
