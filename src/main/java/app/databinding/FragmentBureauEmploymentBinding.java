package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalsania.main.base.ui.widget.CustomEditText2;
import com.jalsania.main.base.ui.widget.CustomLablledSpinner;
import com.jalsania.main.base.ui.widget.FilterAutoCompleteEditText2;

/** View binding of layout fragment_bureau_employment (BureauEmploymentFragment). */
public final class FragmentBureauEmploymentBinding implements ViewBinding {
    public final ScrollView root;
    public final LinearLayout cardSalaried;
    public final LinearLayout cardSelfEmployed;
    public final LinearLayout cardBusinessOwner;
    public final TextView incomeLabel;
    public final TextView turnoverLabel;
    public final TextView annualLabel;
    public final FilterAutoCompleteEditText2 spinner;
    public final CustomLablledSpinner custListSelector;
    public final CustomEditText2 cstEdtSalary;
    public final TextView sandar;
    public final TextView plus;
    public final TextView amtRs;
    public final Button btnContinue;

    private FragmentBureauEmploymentBinding(View root) {
        this.root = (ScrollView) root;
        this.cardSalaried = root.findViewById(com.calralia.paisabazar.R.id.card_salaried);
        this.cardSelfEmployed = root.findViewById(com.calralia.paisabazar.R.id.card_self_employed);
        this.cardBusinessOwner = root.findViewById(com.calralia.paisabazar.R.id.card_business_owner);
        this.incomeLabel = root.findViewById(com.calralia.paisabazar.R.id.income_label);
        this.turnoverLabel = root.findViewById(com.calralia.paisabazar.R.id.turnover_label);
        this.annualLabel = root.findViewById(com.calralia.paisabazar.R.id.annual_label);
        this.spinner = root.findViewById(com.calralia.paisabazar.R.id.spinner);
        this.custListSelector = root.findViewById(com.calralia.paisabazar.R.id.cust_list_selector);
        this.cstEdtSalary = root.findViewById(com.calralia.paisabazar.R.id.cst_edt_salary);
        this.sandar = root.findViewById(com.calralia.paisabazar.R.id.sandar);
        this.plus = root.findViewById(com.calralia.paisabazar.R.id.plus);
        this.amtRs = root.findViewById(com.calralia.paisabazar.R.id.amt_rs);
        this.btnContinue = root.findViewById(com.calralia.paisabazar.R.id.btn_continue);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentBureauEmploymentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.fragment_bureau_employment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentBureauEmploymentBinding(root);
    }
}
