package bills.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calralia.paisabazar.R;

/** Views of the consent contract (layout fragment_puckar_contract) that PuckarContractFragment binds. */
public final class ContractBinding implements ViewBinding {
    @NonNull public final FrameLayout rootLayout;
    @NonNull public final LinearLayout contractLayout;
    @NonNull public final CheckBox contractCheckBox;
    @NonNull public final TextView contractTextView;
    @NonNull public final Button acceptButton;
    @NonNull public final LinearLayout okCard;
    @NonNull public final TextView fullContractTextView;
    @NonNull public final Button okButton;

    private ContractBinding(View root) {
        rootLayout = (FrameLayout) root;
        contractLayout = root.findViewById(R.id.contract_layout);
        contractCheckBox = root.findViewById(R.id.contract_check_box);
        contractTextView = root.findViewById(R.id.contract_text_view);
        acceptButton = root.findViewById(R.id.contract_accept_button);
        okCard = root.findViewById(R.id.contract_ok_card);
        fullContractTextView = root.findViewById(R.id.contract_full_text_view);
        okButton = root.findViewById(R.id.contract_ok_button);
    }

    @NonNull
    public static ContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_puckar_contract, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ContractBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
