/*
 * Orders transaction records by amount for use with a Java sort, and sortType sets the direction:
 * a value matching SortingAmountDescending, ignoring case, keeps numeric order, and any other
 * value reverses it.
 */
package app.expensedetail.sorting;

import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;
import com.jalsania.paisatrackr.paisatracker.expensedetail.enumClass.SortingType;

import java.util.Comparator;

public final class AmountSortComparator implements Comparator<TransactionModel.TransactionData> {
    public final String sortType;

    public AmountSortComparator(String sortType) {
        this.sortType = sortType;
    }

    @Override
    public final int compare(TransactionModel.TransactionData transactionData, TransactionModel.TransactionData otherTransactionData) {
        double amount = transactionData.getAmount();
        double otherAmount = otherTransactionData.getAmount();
        // Equal amounts return 0, so a stable sort keeps their existing relative order.
        if (amount == otherAmount) {
            return 0;
        }
        if (amount > otherAmount) {
            // For amounts 50 and 20 this returns 1 under the descending value and -1 otherwise.
            return sortType.equalsIgnoreCase(SortingType.SortingAmountDescending.getValue()) ? 1 : -1;
        } else {
            return sortType.equalsIgnoreCase(SortingType.SortingAmountDescending.getValue()) ? -1 : 1;
        }
    }
}
