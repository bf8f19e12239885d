/*
 * Shows one card per month in a RecyclerView, with the month's name, its income and expense
 * totals, and a row view for each of its transactions. The constructor takes the month models and
 * a mode string. onBindViewHolder reads the month at the bound position, sums its entries by
 * transaction type, and fills the month layout held by MonthlyViewHolder; the mode decides whether
 * withdrawals count as income. The holder's transaction container is tagged with the model it last
 * showed, which ties its rebuilt child rows to one month across rebinds.
 */
package app.accounts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.accounts.model.MonthlyDataModel;
import com.jalsania.paisatrackr.paisatracker.cash.ui.TransactionCustomView;

import java.util.List;

import util.DateUtils;

public final class MonthlyDataAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MonthlyDataModel> months;
    public String mode;

    @Override
    public final int getItemCount() {
        return this.months.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MonthlyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.monthly_data_layout, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        double income;
        double expense;
        MonthlyViewHolder monthlyViewHolder = (MonthlyViewHolder) viewHolder;
        MonthlyDataModel monthlyDataModel = this.months.get(i);
        // The label comes from the first entry's creation time, so every month model must hold at
        // least one entry. The stored year/month/day-and-time form is rewritten as the full month
        // name, a comma and the year.
        monthlyViewHolder.monthLabel.setText(DateUtils.convertDate(monthlyDataModel.getMonthDatas().get(0).getCreatedOn(), "yyyy/MM/dd HH:mm:ss", "MMMM, yyyy"));
        try {
            expense = 0.0d;
            income = 0.0d;
            // Each entry adds its amount to exactly one total. For example, in Cash mode, entries
            // Income 500, WITHDRAWAL 200 and Spend 100 give income 700 and expense 100. In any
            // other mode the withdrawal counts as an expense, giving income 500 and expense 300.
            for (int index = 0; index < monthlyDataModel.getMonthDatas().size(); index++) {
                // In cash mode withdrawals count as income as well
                if (this.mode.equalsIgnoreCase("Cash")) {
                    if (monthlyDataModel.getMonthDatas().get(index).getTransactionType().equalsIgnoreCase("Income") || monthlyDataModel.getMonthDatas().get(index).getTransactionType().equalsIgnoreCase("WITHDRAWAL")) {
                        income += monthlyDataModel.getMonthDatas().get(index).getAmount();
                    } else {
                        expense += monthlyDataModel.getMonthDatas().get(index).getAmount();
                    }
                } else if (monthlyDataModel.getMonthDatas().get(index).getTransactionType().equalsIgnoreCase("Income")) {
                    income += monthlyDataModel.getMonthDatas().get(index).getAmount();
                } else {
                    expense += monthlyDataModel.getMonthDatas().get(index).getAmount();
                }
            }
        } catch (Exception e) {
            // Any exception while summing resets both totals to zero, such as one from a null mode
            // or transaction type. Both total rows are then hidden for that month instead of
            // showing a partial sum.
            expense = 0.0d;
            income = 0.0d;
        }
        // A zero expense hides its row instead of showing zero. The total goes to AppUtils.formatAmount as a
        // string, after the rupee sign.
        if (expense != 0.0d) {
            // The double is turned into its decimal string before the BigDecimal is built, so
            // 1234.5 becomes "1234.5". Large values print in exponent form, such as "1.0E7", which
            // the BigDecimal string constructor also accepts.
            monthlyViewHolder.expenseText.setText(String.format("%s %s", new Object[]{this.context.getString(R.string.rupee), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(expense + ""))}));
            monthlyViewHolder.expenseRow.setVisibility(View.VISIBLE);
        } else {
            monthlyViewHolder.expenseRow.setVisibility(View.GONE);
        }
        if (income != 0.0d) {
            monthlyViewHolder.incomeText.setText(String.format("%s %s", new Object[]{this.context.getString(R.string.rupee), com.jalsania.main.base.utils.AppUtils.formatAmount(new java.math.BigDecimal(income + ""))}));
            monthlyViewHolder.incomeRow.setVisibility(View.VISIBLE);
        } else {
            monthlyViewHolder.incomeRow.setVisibility(View.GONE);
        }
        // Transaction rows are rebuilt when the holder shows a different month model
        if (monthlyViewHolder.transactionContainer.getTag() != monthlyDataModel) {
            // The tag comparison is by reference, so an equal but different model object still
            // triggers a rebuild. Old children are removed first because the holder may have shown
            // another month.
            monthlyViewHolder.transactionContainer.removeAllViews();
            for (int index = 0; index < monthlyDataModel.getMonthDatas().size(); index++) {
                monthlyViewHolder.transactionContainer.addView(new TransactionCustomView(this.context, monthlyDataModel.getMonthDatas().get(index)));
            }
            // The container is tagged with its model, so a later bind of the same month into this
            // holder does not append its rows again.
            monthlyViewHolder.transactionContainer.setTag(monthlyDataModel);
            // Marks the model once its rows have been added to a container.
            monthlyDataModel.setDataSet(true);
        }
    }

    public MonthlyDataAdapter(Context context, List months, String mode) {
        this.context = context;
        this.months = months;
        this.mode = mode;
    }

    /**
     * Holds the views of one month card, looked up once when the holder is created so that binding
     * only sets text, visibility and children.
     */
    public final class MonthlyViewHolder extends RecyclerView.ViewHolder {
        public TextView monthLabel;
        public TextView expenseText;
        public TextView incomeText;
        public LinearLayout transactionContainer;
        public LinearLayout expenseRow;
        public LinearLayout incomeRow;

        public MonthlyViewHolder(View view) {
            super(view);
            this.monthLabel = (TextView) view.findViewById(R.id.month_label);
            this.incomeText = (TextView) view.findViewById(R.id.income_text_label);
            this.expenseText = (TextView) view.findViewById(R.id.txt_expense);
            this.transactionContainer = (LinearLayout) view.findViewById(R.id.transaction_container);
            this.incomeRow = (LinearLayout) view.findViewById(R.id.income_row);
            this.expenseRow = (LinearLayout) view.findViewById(R.id.expense_row);
            LinearLayout expenseView = (LinearLayout) view.findViewById(R.id.expense_view);
        }
    }
}
