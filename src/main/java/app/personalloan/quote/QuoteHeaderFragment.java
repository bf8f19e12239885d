/*
 * Shows the header above a loan quote list, with a fixed title and a close control that appears
 * only in the bureau flow. Clicking close sends a PersonalLoanQuote host through
 * handleBackNavigation(101) and any other host through onBackPressed. updateTilte sets the action
 * bar title by checking which of two quote activities hosts the fragment.
 */
package app.personalloan.quote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calralia.paisabazar.educationloan.ui.activity.EducationLoanQuoteActivity;
import com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote;

import app.fragments.BaseScreenFragment;

public class QuoteHeaderFragment extends BaseScreenFragment implements View.OnClickListener {

    public TextView titleText;
    public TextView closeText;

    @Override
    public void updateTilte() {

        // Only these two host types get a title; any other host leaves the action bar title
        // unchanged.
        if (getActivity() instanceof PersonalLoanQuote)
        {
            // Null arguments or a false flag fall back to the standard personal loan title; the
            // key here is the text of a string resource, unlike the literal key read in
            // onCreateView.
            if (getArguments() != null && getArguments().getBoolean(getString(R.string.isBureauFlow)))
                ((PersonalLoanQuote) getActivity()).setActionBarTitle(getString(R.string.cibil_personal_loan_fragment_title));
            else
                ((PersonalLoanQuote) getActivity()).setActionBarTitle(getString(R.string.loan_quote_fragment_title));
        } else if (getActivity() instanceof EducationLoanQuoteActivity) {
            ((EducationLoanQuoteActivity) getActivity()).setActionBarTitle(getString(R.string.ed_quote_title));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_quote_header, container, false);
        titleText = (TextView) v.findViewById(R.id.title_text);
        closeText = (TextView) v.findViewById(R.id.close_text);
        closeText.setOnClickListener(this);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.loan_quote_title);
        boolean isFromBureau = false;
        // A null arguments bundle throws here and is caught, leaving the close text at its layout
        // visibility.
        try {
            isFromBureau = getArguments().getBoolean("isFromBureau");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (isFromBureau) {
            closeText.setVisibility(View.VISIBLE);
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        // Hosts other than PersonalLoanQuote use the default back handling.
        if (getActivity() instanceof PersonalLoanQuote)
            ((PersonalLoanQuote) getActivity()).handleBackNavigation(101);
        else
            getActivity().onBackPressed();
    }
}
