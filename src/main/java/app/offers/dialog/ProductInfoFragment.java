/*
 * Shows a dialog whose only text is the "product_name" argument, set in the product_info view, and
 * closes it when its close button is tapped.
 */
package app.offers.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.FullWidthDialogFragment;
import com.calralia.paisabazar.R;

public class ProductInfoFragment extends FullWidthDialogFragment implements View.OnClickListener {


    public ProductInfoFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_product_info, container, false);
        String key = getArguments().getString("product_name");
        view.findViewById(R.id.close).setOnClickListener(this);
        TextView textView = view.findViewById(R.id.product_info);
        textView.setText(key);
        return view;
    }

    /**
     * Only the close button registers this listener, so every call simply dismisses.
     */
    @Override
    public final void onClick(View view) {
        dismiss();
    }
}
