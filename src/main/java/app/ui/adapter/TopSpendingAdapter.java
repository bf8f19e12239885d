/*
 * Shows a list of spending categories, each row with an icon, a name, a formatted amount, an
 * animated progress bar for its share of a fixed total, a rounded percent label and an optional
 * badge. The constructor fixes the list, the total and the badge flag. onCreateViewHolder inflates
 * whatever layout getItemViewType returned. onBindViewHolder fills the row and attaches a click
 * listener that opens a detail screen for that category name.
 */
package app.ui.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.paisatracker.dashbord.model.TopSpendingCategoryModel;
import com.jalsania.paisatrackr.paisatracker.expensedetail.activity.ExpenseDetailActivity;
import app.dao.TransactionDao;
import app.dashboard.DashboardFragment;
import ui.helpers.DrawableUtils;
import spending.SpendingListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;

public final class TopSpendingAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<TopSpendingCategoryModel> categories;
    public SpendingListener listener;
    public boolean premiumUser;
    /**
     * Shared denominator for every row's percentage; both percentage calculations test it for zero
     * and use 0 instead of dividing.
     */
    public double totalAmount;

    /**
     * Built on each bind with the row's category name; a click starts ExpenseDetailActivity from
     * the listener's fragment, with that name under the extra key categoryName.
     */
    public final class CategoryClickListener implements View.OnClickListener {
        public String categoryName;

        public CategoryClickListener(int adapterPosition, String categoryName) {
            this.categoryName = categoryName;
        }

        @Override
        public final void onClick(View view) {
            SpendingListener spendingListener = TopSpendingAdapter.this.listener;
            String categoryName2 = this.categoryName;
            // The listener passed to the adapter must be a DashboardFragment, or this cast throws
            // ClassCastException; a null listener passes the cast and then fails in
            // requireNonNull.
            DashboardFragment dashboardFragment = (DashboardFragment) spendingListener;
            Objects.requireNonNull(dashboardFragment);
            Intent intent = new Intent(dashboardFragment.getActivity(), ExpenseDetailActivity.class);
            intent.putExtra("categoryName", categoryName2);
            dashboardFragment.startActivity(intent);
        }
    }

    public static final class SpendingViewHolder extends RecyclerView.ViewHolder {
        public TextView amountText;
        public CardView cardView;
        public ImageView categoryIcon;
        public TextView categoryName;
        public ImageView premiumBadge;
        public ContentLoadingProgressBar progressBar;
        public TextView percentText;

        public SpendingViewHolder(View view) {
            super(view);
            this.categoryName = (TextView) view.findViewById(R.id.categoryName);
            this.amountText = (TextView) view.findViewById(R.id.amountText);
            this.percentText = (TextView) view.findViewById(R.id.percentText);
            this.categoryIcon = (ImageView) view.findViewById(R.id.categoryIcon);
            this.premiumBadge = (ImageView) view.findViewById(R.id.premiumBadge);
            this.progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.progress);
            this.cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }

    public TopSpendingAdapter(Context context2, SpendingListener spendingListener, ArrayList<TopSpendingCategoryModel> categories2, double d) {
        this.context = context2;
        this.listener = spendingListener;
        this.categories = categories2;
        // The database check runs once per adapter, so the badge flag stays fixed until a new
        // adapter is built.
        this.premiumUser = new TransactionDao(context2).hasHighIncome();
        this.totalAmount = d;
    }

    @Override
    public final int getItemViewType(int i) {
        // The view type is itself a layout resource id, which onCreateViewHolder inflates
        // directly: position 0 gets the title layout and every other position the item layout, and
        // both are bound through SpendingViewHolder.
        return i == 0 ? R.layout.layout_top_spending_categories_item_title : R.layout.layout_top_spending_categories_item;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SpendingViewHolder(LayoutInflater.from(this.context).inflate(i, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ObjectAnimator progressAnimator;
        final SpendingViewHolder viewHolder1 = (SpendingViewHolder) viewHolder;
        TopSpendingCategoryModel topSpendingCategoryModel = this.categories.get(i);
        String categoryGroupName = topSpendingCategoryModel.getCategoryGroupName();
        double amount = topSpendingCategoryModel.getAmount();
        ContentLoadingProgressBar progressBar2 = viewHolder1.progressBar;
        int[] iArr = new int[2];
        iArr[0] = 0;
        // The bar's target is the truncated percentage: an amount of 125 out of a total of 1000
        // gives 12.5, so the bar animates to 12, while the label below rounds the same value to
        // 13.
        iArr[1] = Double.valueOf(this.totalAmount == 0.0 ? 0.0 : (topSpendingCategoryModel.getAmount() / this.totalAmount) * 100.0d).intValue();
        progressAnimator = ObjectAnimator.ofInt(progressBar2, "progress", iArr);
        // The animation restarts from 0 and runs for 500 ms on every bind, including when a
        // recycled row scrolls back into view.
        progressAnimator.setDuration(500);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
        viewHolder1.categoryIcon.setImageDrawable(DrawableUtils.getCategoryDrawable(this.context, categoryGroupName));
        viewHolder1.categoryName.setText(categoryGroupName);
        viewHolder1.amountText.setText(String.format("%s %s", new Object[]{this.context.getString(R.string.rupee_symbol), com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(Double.valueOf(amount)))}));
        // The badge shows only when the flag is set, the name matches one of three categories
        // ignoring case, and the amount is positive; every other path sets GONE explicitly because
        // a recycled holder may still show the badge from an earlier row.
        if (this.premiumUser && (categoryGroupName.equalsIgnoreCase("Shopping") || categoryGroupName.equalsIgnoreCase("Automobile") || categoryGroupName.equalsIgnoreCase("Entertainment"))) {
            if (amount > 0.0d) {
                viewHolder1.premiumBadge.setVisibility(View.VISIBLE);
            } else {
                viewHolder1.premiumBadge.setVisibility(View.GONE);
            }
        } else {
            viewHolder1.premiumBadge.setVisibility(View.GONE);
        }
        if (topSpendingCategoryModel.getAmount() > 0.0d) {
            TextView textView = viewHolder1.percentText;
            Object[] objArr = new Object[1];
            // Rounding mode 4 is BigDecimal.ROUND_HALF_UP at scale 0, so 12.5 prints as 13% and
            // 33.3 as 33%; a zero total yields 0%.
            objArr[0] = new BigDecimal(this.totalAmount != 0.0d ? (topSpendingCategoryModel.getAmount() / this.totalAmount) * 100.0d : 0.0d).setScale(0, 4);
            textView.setText(String.format("%s%%", objArr));
        } else {
            // Zero or negative amounts skip the division and print a fixed 0%.
            viewHolder1.percentText.setText(String.format("%s%%", new Object[]{"0"}));
        }
        // A new listener is set on each bind, so a click always carries the name of the row
        // currently shown.
        viewHolder1.cardView.setOnClickListener(new CategoryClickListener(i, categoryGroupName));
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }
}
