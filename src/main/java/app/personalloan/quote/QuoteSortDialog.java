/*
 * Bottom sheet that lets the user order the quote list by score (COA), interest rate or EMI,
 * stored as sortType 1, 2 or 3. The caller sets listener and sortType before showing it, and the
 * view checks the matching option. Checking an option closes the sheet, casts the listener back to
 * PersonalLoanQuoteFragment, regroups and sorts that fragment's quotes, pushes them into its
 * OfferListAdapter and tracks the choice.
 */
package app.personalloan.quote;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.calralia.base.model.LoanBaseModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.loan.offers.OfferListAdapter;

public class QuoteSortDialog extends BottomSheetDialogFragment implements View.OnClickListener, DialogInterface.OnShowListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Captured in onCreateView so that a check change or the apply button can dismiss it.
     */
    public Dialog dialog;
    public SortListener listener;
    /**
     * Set by the fragment before show, and overwritten on each option check.
     */
    public int sortType;
    public RadioGroup sortGroup;
    public RadioButton coaOption;
    public RadioButton interestRateOption;
    public RadioButton emiOption;
    public View applyButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dialog = getDialog();
        // Back presses and outside touches don't close the sheet, so it closes only through a
        // selection or the apply button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener((DialogInterface.OnShowListener)this);
        return inflater.inflate(R.layout.pl_quote_sort_layout, container, false);
    }

    @Override
    public void onShow(final DialogInterface dialogInterface) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        final View bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // 3 is BottomSheetBehavior's expanded state, so the sheet opens fully instead of
            // peeking.
            behavior.setState(3);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sortGroup = view.findViewById(R.id.pl_quote_sort_group);
        coaOption = view.findViewById(R.id.coa_rb);
        interestRateOption = view.findViewById(R.id.interest_rb);
        emiOption = view.findViewById(R.id.emi_rb);
        applyButton = view.findViewById(R.id.apply_btn);

        // Any sortType outside 1 to 3 leaves no option checked.
        switch (sortType) {
            case 1:
                coaOption.setChecked(true);
                break;
            case 2:
                interestRateOption.setChecked(true);
                break;
            case 3:
                emiOption.setChecked(true);
                break;
        }
        // The listener is attached after the initial check, so showing the current order does not
        // trigger a re-sort.
        sortGroup.setOnCheckedChangeListener(this);
        applyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Apply only closes the sheet; the order was already applied when an option was checked.
        switch (v.getId()) {
            case R.id.apply_btn:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the interest or EMI button, including the COA button, maps to 1.
        switch (checkedId) {
            case R.id.interest_rb:
                sortType = 2;
                break;
            case R.id.emi_rb:
                sortType = 3;
                break;
            default:
                sortType = 1;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (listener != null) {
            // The cast below throws unless listener is a PersonalLoanQuoteFragment, because
            // SortListener declares no methods to call.
            int selectedSort = sortType;
            // The listener is the quotes fragment; its list is re-sorted in place
            PersonalLoanQuoteFragment fragment = (PersonalLoanQuoteFragment) listener;
            fragment.sortType = selectedSort;
            // Before the fragment's first non-empty load has set an adapter, only sortType is
            // updated and nothing is sorted.
            RecyclerView.Adapter adapter = fragment.quotesRecycler.getAdapter();
            if (adapter != null) {
                OfferListAdapter offerListAdapter = (OfferListAdapter) adapter;
                List<LoanBaseModel> quotes = fragment.quotes;
                if (quotes != null && !quotes.isEmpty()) {
                    // Groups are rebuilt from the fragment's kept list, placeholder included, and
                    // ordered by each group's first quote.
                    ArrayList<ArrayList<LoanBaseModel>> offerGroups = fragment.groupByBank(fragment.quotes);
                    if (!offerGroups.isEmpty()) {
                        switch (selectedSort) {
                            case 1:
                                Collections.sort(offerGroups, java.util.Comparator.comparing((ArrayList<LoanBaseModel> bankOffers) -> bankOffers.get(0), new app.loan.sort.ScoreComparator()));
                                fragment.trackSortSelected("COA");
                                break;
                            case 2:
                                Collections.sort(offerGroups, java.util.Comparator.comparing((ArrayList<LoanBaseModel> bankOffers) -> bankOffers.get(0), new app.loan.sort.InterestRateComparator()));
                                fragment.trackSortSelected("interestRate");
                                break;
                            case 3:
                                Collections.sort(offerGroups, java.util.Comparator.comparing((ArrayList<LoanBaseModel> bankOffers) -> bankOffers.get(0), new app.loan.sort.EmiComparator()));
                                fragment.trackSortSelected("EMI");
                                break;
                        }
                        offerListAdapter.offerGroups = offerGroups;
                        // The adapter's sliderLinkMode follows the chosen order.
                        offerListAdapter.sliderLinkMode = selectedSort;
                        offerListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Has no methods; QuoteSortDialog reaches the fragment only through the cast in
     * onCheckedChanged.
     */
    public interface SortListener {
    }
}
