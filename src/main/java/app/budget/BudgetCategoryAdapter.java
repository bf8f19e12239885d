package app.budget;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.dao.BaseDao;
import app.dao.TransactionDao;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.ui.CustomEditText;
import com.jalsania.paisatrackr.paisatracker.budget.activity.BudgetActivity;
import com.jalsania.paisatrackr.paisatracker.budget.model.MonthlyBudgetModel;

import ui.helpers.DrawableUtils;
import ui.helpers.ShowKeyboardRunnable;

/**
 * Lists budget categories, with one extra trailing row while the activity's balance is non-zero.
 * The context must be a BudgetActivity. mode true means rows can be edited.
 */
public final class BudgetCategoryAdapter extends RecyclerView.Adapter {

    public final Context context;
    public boolean mode;
    public int selectedPosition;
    public final MonthlyBudgetModel budget;
    public final TransactionDao database;

    @Override
    public final int getItemCount() {
        return ((BudgetActivity) this.context).balance != 0.0 ? this.budget.getCategories().size() + 1 : this.budget.getCategories().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // A position equal to the category count is the trailing balance row.
        if (this.budget.getCategories().size() == position) {
            // Trailing row showing the extra income
            holder.iconView.setImageDrawable(DrawableUtils.loadThemedDrawable(this.context, 2131232891));
            holder.groupName.setText(2131888031);
            holder.spentText.setVisibility(View.GONE);
            holder.amountText.setText(String.format("%s %s", context.getString(2131886186), com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(Double.valueOf(((BudgetActivity) this.context).balance)))));
            // The balance row is hidden while editing.
            if (this.mode) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                this.animateSwap(holder.editLayout, holder.detailsLayout, R.anim.enter_from_right);
            }

        } else {
            // A recycled holder may have been hidden as the balance row, so visibility is restored
            // first.
            if (holder.itemView.getVisibility() == View.GONE) {
                holder.itemView.setVisibility(View.VISIBLE);
            }

            MonthlyBudgetModel.Categories category = this.budget.getCategories().get(holder.getAdapterPosition());
            holder.footerLayout.setVisibility(View.GONE);
            boolean isExpand = position == this.selectedPosition;

            BaseDao dao = database;
            String categoryGroupName = category.getCategoryGroupName();
            // Doubling single quotes keeps the name inside the SQL string literal. A null name
            // becomes the text 'null'.
            String escapedGroupName = categoryGroupName == null ? null : categoryGroupName.replace("'", "''");
            // Monthly average spent in this category over the last three months
            Cursor cursorName = dao.rawQuery("Select sum(amount)/3 As Total" + " from transaction_detail" + " where createdDate" + " > date((select max(createdDate) from transaction_detail),'start of month','-3 month')" + " and categoryGroupName = '" + escapedGroupName + "'" + " and selfDirected = 0" + " and ignoreTransaction = 0");
            // With no cursor or no row, the average stays 0.
            double average = 0;
            if (cursorName != null && cursorName.moveToFirst()) {
                average = cursorName.getDouble(0);
            }
            if (cursorName != null) {
                cursorName.close();
            }
            if (average > 0) {
                holder.spentText.setVisibility(View.VISIBLE);
                // Round up to the next hundred
                if (average % 100 > 0) average = 100 - average % 100 + average;
                // Example: 1234.5 rounds up to 1300, while 1200 stays 1200.
                holder.spentText.setText(String.format("%s: %s %s", this.context.getString(2131886372), this.context.getString(2131886186), com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(Double.valueOf(average)))));
            } else {
                // A zero or negative average still shows the line, with 0.
                holder.spentText.setText(String.format("%s: %s %s", this.context.getString(2131886372), this.context.getString(2131886186), "0"));
                holder.spentText.setVisibility(View.VISIBLE);
            }

            holder.groupName.setText(category.getCategoryGroupName());
            holder.iconView.setImageDrawable(DrawableUtils.getCategoryDrawable(this.context, category.getCategoryGroupName()));
            // A null or non-positive amount shows the placeholder and an empty input.
            if (category.getAmount() != null && category.getAmount() > 0.0) {
                // Same formatting that AmountSubmitListener applies after a save. Keep both in
                // step.
                holder.amountText.setText(this.mode
                        ? android.text.Html.fromHtml("<u>" + String.format("%s %s", this.context.getString(2131886186), com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(category.getAmount()))) + "</u>")
                        : String.format("%s %s", this.context.getString(2131886186), com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(category.getAmount()))));
                holder.amountInput.setText(com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(category.getAmount())));
            } else {
                String emptyAmount = this.context.getString(2131886453);
                holder.amountText.setText(android.text.Html.fromHtml("<u>" + emptyAmount + "</u>"));
                holder.amountInput.setText("");
            }

            if (this.mode) {
                // Only the selected row opens the editor. The keyboard is requested 200 ms later
                // through a Handler on the binding thread.
                if (isExpand) {
                    this.animateSwap(holder.detailsLayout, holder.editLayout, R.anim.enter_from_right);
                    holder.amountInput.setFocusableView();
                    CustomEditText amountInput = holder.amountInput;
                    InputMethodManager inputMethodManager = (InputMethodManager) amountInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    (new Handler()).postDelayed(new ShowKeyboardRunnable(amountInput, inputMethodManager), 200L);
                } else {
                    holder.editLayout.setVisibility(View.GONE);
                    holder.detailsLayout.setVisibility(View.VISIBLE);
                }

                // Each listener captures isExpand and the holder as of this bind.
                holder.editButton.setOnClickListener(new CategoryClickListener(this, isExpand, holder));
                holder.amountText.setOnClickListener(new SelectionClickListener(this, isExpand, holder));
                holder.deleteButton.setOnClickListener(new AmountSubmitListener(this, isExpand, holder, category));
            } else {
                // Read-only mode clears the listeners, so rows recycled from edit mode stop
                // responding to clicks.
                holder.amountText.setOnClickListener((View.OnClickListener) null);
                holder.deleteButton.setOnClickListener((View.OnClickListener) null);
                holder.editButton.setOnClickListener((View.OnClickListener) null);
                holder.editLayout.setVisibility(View.VISIBLE);
                holder.detailsLayout.setVisibility(View.VISIBLE);
                holder.editLayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(2131559001, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Switches between edit and read-only mode and rebinds every row.
     */
    public final void setEditable(boolean editable) {
        this.mode = editable;
        this.notifyDataSetChanged();
    }

    /**
     * Hides out at once, shows in, and animates in over 500 ms, whatever duration the animation
     * resource declares.
     */
    public final void animateSwap(View out, final View in, int anim) {
        Animation anima = AnimationUtils.loadAnimation(this.context, anim);
        anima.setDuration(500L);
        anima.setAnimationListener(new BudgetCategoryAdapter.NoOpAnimationListener());
        out.setVisibility(View.GONE);
        in.setVisibility(View.VISIBLE);
        in.startAnimation(anima);
    }

    /**
     * Starts editable with no row selected.
     */
    public BudgetCategoryAdapter(Context context, MonthlyBudgetModel budgetModel) {
        this.mode = true;
        this.context = context;
        this.selectedPosition = -1;
        this.budget = budgetModel;
        this.database = BaseApplication.getHelper(this.context);
    }

    public static final class NoOpAnimationListener implements Animation.AnimationListener {
        @Override
        public final void onAnimationStart(Animation anim) {
        }

        @Override
        public final void onAnimationEnd(Animation anim) {
        }

        @Override
        public final void onAnimationRepeat(Animation anim) {
        }
    }

    /**
     * Looks up row views by id. The input settings are applied once per created holder, not on
     * every bind.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView groupName;
        public final AppCompatTextView amountText;
        public final LinearLayout detailsLayout;
        public final AppCompatTextView spentText;
        public final AppCompatImageView iconView;
        public final LinearLayout editLayout;
        public final AppCompatImageView editButton;
        public final AppCompatImageView deleteButton;
        public final CustomEditText amountInput;
        public final LinearLayout footerLayout;

        public CategoryViewHolder(View view) {
            super(view);
            this.groupName = (AppCompatTextView) view.findViewById(R.id.categoryName);
            this.amountText = (AppCompatTextView) view.findViewById(R.id.amount);
            this.detailsLayout = (LinearLayout) view.findViewById(R.id.amount_container);
            this.spentText = (AppCompatTextView) view.findViewById(R.id.spent);
            this.iconView = (AppCompatImageView) view.findViewById(R.id.icon);
            this.editLayout = (LinearLayout) view.findViewById(R.id.edit_amount);
            this.editButton = (AppCompatImageView) view.findViewById(R.id.editIcon);
            this.deleteButton = (AppCompatImageView) view.findViewById(R.id.doneBtn);
            this.amountInput = (CustomEditText) view.findViewById(R.id.amountInput);
            this.amountInput.configure(context.getString(2131887524), "", 2);
            this.amountInput.showLabel(true);
            this.amountInput.setDecimalCalculationRequired(true);
            this.amountInput.setLength(15);
            this.footerLayout = (LinearLayout) view.findViewById(R.id.separator_bottom);
        }
    }
}
