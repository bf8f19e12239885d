package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.melveTix.utils.widget.PbEditText;

/** View binding of layout onboarding_short_auth (OnboardingShortAuthFragment). */
public final class OnboardingShortAuthBinding implements ViewBinding {
    public final ScrollView root;
    public final PbEditText primaryInput;
    public final PbEditText secondaryInput;
    public final RadioGroup consentGroup;
    public final RadioButton yesRadio;
    public final SwitchItemBinding switchItem;
    public final FrameLayout contractContainer;
    public final MaterialButton continueButton;

    private OnboardingShortAuthBinding(View root) {
        this.root = (ScrollView) root;
        this.primaryInput = root.findViewById(com.calralia.paisabazar.R.id.primary_input);
        this.secondaryInput = root.findViewById(com.calralia.paisabazar.R.id.secondary_input);
        this.consentGroup = root.findViewById(com.calralia.paisabazar.R.id.consent_group);
        this.yesRadio = root.findViewById(com.calralia.paisabazar.R.id.yes_radio);
        this.switchItem = SwitchItemBinding.bind(root.findViewById(com.calralia.paisabazar.R.id.switch_item));
        this.contractContainer = root.findViewById(com.calralia.paisabazar.R.id.contract_container);
        this.continueButton = root.findViewById(com.calralia.paisabazar.R.id.continue_button);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static OnboardingShortAuthBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.onboarding_short_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new OnboardingShortAuthBinding(root);
    }
}
