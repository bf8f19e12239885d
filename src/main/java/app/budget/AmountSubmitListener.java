package app.budget;

import android.view.View;
import android.widget.TextView;

import com.jalsania.main.base.utils.InputValidator;
import com.jalsania.paisatrackr.paisatracker.budget.activity.BudgetActivity;
import com.jalsania.paisatrackr.paisatracker.budget.model.MonthlyBudgetModel;

/**
 * Done-button handler. It checks the entered amount against the monthly total before storing it.
 */
public final class AmountSubmitListener implements View.OnClickListener {

    public final BudgetCategoryAdapter adapter;
    public final boolean expanded;
    public final BudgetCategoryAdapter.CategoryViewHolder holder;
    public final MonthlyBudgetModel.Categories category;

    @Override
    public final void onClick(View view) {
        // Selection changes even when the input is rejected. Nothing here rebinds, so the change
        // shows only at the next rebind.
        adapter.selectedPosition = this.expanded ? -1 : this.holder.getAdapterPosition();
        ((BudgetActivity) this.adapter.context).hideVirturalKeyboard();
        // Empty text and the literal "0" are rejected. Text such as "0.0" or "00" passes this
        // check.
        if (!InputValidator.isEmpty(this.holder.amountInput.getText()) && !this.holder.amountInput.getText().equalsIgnoreCase("0")) {
            double newAmount = Double.valueOf(com.jalsania.main.base.utils.AppUtils.removeCommas(String.valueOf(this.holder.amountInput.getText())));
            BudgetCategoryAdapter owner = this.adapter;
            String groupId = this.category.getCategoryGroupId();
            double amount = 0.0;

            // Sum of the amounts already assigned to the other categories
            for (MonthlyBudgetModel.Categories next : owner.budget.getCategories()) {
                // Categories in this group are left out, so the new amount replaces this
                // category's old one instead of adding to it.
                if (!(next.getCategoryGroupId().equalsIgnoreCase(groupId)) && next.getAmount() != null) {
                    amount += next.getAmount();
                }
            }

            amount += newAmount;
            // Reaching the total exactly is allowed. Example: total 10000, other categories 7000,
            // input 3000 is accepted, while 3001 shows the error.
            if (this.adapter.budget.getTotal() >= amount) {
                this.category.setAmount(Double.valueOf(com.jalsania.main.base.utils.AppUtils.removeCommas(String.valueOf(this.holder.amountInput.getText()))));
                ((BudgetActivity) this.adapter.context).updateCategoriesTotal(amount);
                TextView amountView = this.holder.amountText;
                BudgetCategoryAdapter current = this.adapter;
                amountView.setText(current.mode
                        ? android.text.Html.fromHtml("<u>" + String.format("%s %s", current.context.getString(2131886186), com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(this.category.getAmount()))) + "</u>")
                        : String.format("%s %s", current.context.getString(2131886186), com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(this.category.getAmount()))));
                // On success the row swaps from the edit layout back to the details layout.
                this.adapter.animateSwap(this.holder.editLayout, this.holder.detailsLayout, com.jalsania.paisatrackr.R.anim.enter_from_left);
            } else {
                this.holder.amountInput.setError(this.adapter.context.getString(2131888836));
            }
        } else {
            this.holder.amountInput.setError(this.adapter.context.getString(2131887071));
        }
    }

    public AmountSubmitListener(BudgetCategoryAdapter adapter, boolean expanded, BudgetCategoryAdapter.CategoryViewHolder holder, MonthlyBudgetModel.Categories category) {
        this.adapter = adapter;
        this.expanded = expanded;
        this.holder = holder;
        this.category = category;
    }
}
