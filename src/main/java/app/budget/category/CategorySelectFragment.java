/*
 * Shows a dialog where the user picks one category from a three-column grid and enters an amount,
 * then returns both to the caller. Category taps arrive through onViewIndex, which records the
 * choice in resultParams. The continue button checks the amount against the host BudgetActivity's
 * balance. It then adds the amount and its share of totalBudget to the map, passes the map to
 * dialogCallback and closes. The host activity must be a BudgetActivity, and the arguments must
 * carry the category list under the category_groups key.
 */
package app.budget.category;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapters.CategoryAdapter;
import app.dialog.FullWidthDialogFragment;
import app.ui3.ViewIndexListener;

import com.jalsania.main.base.utils.InputValidator;
import com.jalsania.paisatrackr.base.ui.CustomEditText;
import com.jalsania.paisatrackr.paisatracker.budget.activity.BudgetActivity;
import com.jalsania.paisatrackr.paisatracker.transaction.model.CategoryGroupModel;
import com.calralia.paisabazar.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;

public class CategorySelectFragment extends FullWidthDialogFragment implements View.OnClickListener, ViewIndexListener {

    /**
     * Categories read from the arguments. onViewIndex indexes into this list with the adapter
     * position, so it must stay the same list the adapter was built from.
     */
    public ArrayList<CategoryGroupModel.CategoryGroups> categoryGroups;
    public AppCompatButton continueButton;
    /**
     * Null until a category is tapped; onClick refuses to continue while it is empty.
     */
    public String selectedCategoryName;
    public CustomEditText amountInput;
    /**
     * Map sent to dialogCallback, keyed by resource strings. It holds the chosen category's id and
     * name, and after a valid continue also the amount and the budget percentage.
     */
    public final HashMap<String, String> resultParams = new HashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_select_layout, container, false);

        categoryGroups = getArguments().getParcelableArrayList(getString(R.string.category_groups));

        continueButton = view.findViewById(R.id.continueButton);
        AppCompatButton cancelButton = view.findViewById(R.id.cancelButton);

        amountInput = view.findViewById(R.id.amountInput);
        amountInput.configure(getString(R.string.set_amount), "", 2);
        amountInput.setDecimalCalculationRequired(true);
        amountInput.setLength(14);
        amountInput.setTextSize(20);
        amountInput.showLabel(true);

        RecyclerView categoryRecycler = view.findViewById(R.id.categoryRecycler);

        categoryRecycler.setHasFixedSize(true);
        categoryRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // With a missing or empty list no adapter is set, so the grid stays empty and no category
        // can be picked. Continue then always fails on the category check.
        if (categoryGroups != null && categoryGroups.size() > 0) {
            CategoryAdapter categoryAdapter = new CategoryAdapter(getActivity(), categoryGroups);
            // Only one category can be selected, and this fragment receives the tapped index
            // through onViewIndex.
            categoryAdapter.singleSelect = true;
            categoryAdapter.listener = this;
            categoryRecycler.setAdapter(categoryAdapter);
        }
        continueButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        return view;
    }

    @Override
    public final void onViewIndex(View view, int index) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view in the activity window has focus; the amount
        // field's token identifies that window.
        if (imm != null && getActivity().getWindow().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
        }
        // Clearing first means the map only ever holds the latest tapped category, never the id of
        // one and the name of another.
        resultParams.clear();
        selectedCategoryName = categoryGroups.get(index).getCategoryGroupName();
        resultParams.put(getString(R.string.category_id), categoryGroups.get(index).getCategoryGroupId());
        resultParams.put(getString(R.string.category_name), categoryGroups.get(index).getCategoryGroupName());
    }

    @Override
    public final void onClick(View view) {

        if (view.getId() == R.id.cancelButton) {
            dismiss();
            return;
        }

        // Checks run in a fixed order and only the first failure shows a snackbar: empty amount,
        // zero amount, amount above the activity's balance, then no category. For example, with
        // balance 5000 an amount of 6000 fails on the third check even if no category is set.
        boolean isValidated = true;

        if (InputValidator.isEmpty(amountInput.getText())) {
            com.google.android.material.snackbar.Snackbar.make(continueButton, getString(R.string.error_amount), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
            isValidated = false;
        } else if (Double.parseDouble(amountInput.getText()) == 0) {
            com.google.android.material.snackbar.Snackbar.make(amountInput, getString(R.string.not_valid_amount), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
            isValidated = false;
        } else if (((BudgetActivity) getActivity()).balance < Double.valueOf(amountInput.getText())) {
            com.google.android.material.snackbar.Snackbar.make(amountInput, String.format("%s%s", getString(R.string.exceed_balance), com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(((BudgetActivity) getActivity()).balance))), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
            isValidated = false;
        } else if (InputValidator.isEmpty(selectedCategoryName)) {
            com.google.android.material.snackbar.Snackbar.make(amountInput, getString(R.string.empty_category), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
            isValidated = false;
        }

        if (isValidated) {
            resultParams.put(getString(R.string.transaction_amount), amountInput.getText());
            // The share is amount divided by totalBudget times 100, rounded half up to two places.
            // For example, 1000 against a total of 3000 gives 33.333… and is stored as "33.33".
            resultParams.put(getString(R.string.category_budget_percentage), String.valueOf(new BigDecimal((Double.valueOf(amountInput.getText()) / ((BudgetActivity) getActivity()).totalBudget) * 100).setScale(2, RoundingMode.HALF_UP).doubleValue()));
            // The callback receives the map before the dialog is dismissed; a cancel tap dismisses
            // without calling it.
            dialogCallback.onDataReceived(resultParams);
            dismiss();
        }
    }
}
