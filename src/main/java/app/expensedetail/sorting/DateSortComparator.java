/*
 * Orders transaction records by creation time, comparing the values from getCreatedOn through
 * their own compareTo.
 */
package app.expensedetail.sorting;

import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;
import com.jalsania.paisatrackr.paisatracker.expensedetail.enumClass.SortingType;

import java.util.Comparator;

public final class DateSortComparator implements Comparator<TransactionModel.TransactionData> {

    public final String sortType;

    public DateSortComparator(String sortType) {
        this.sortType = sortType;
    }

    @Override
    public final int compare(TransactionModel.TransactionData transactionData, TransactionModel.TransactionData otherTransactionData) {
        // A sortType matching SortingDateDescending, ignoring case, keeps the compareTo order of
        // the creation times, and any other value swaps the operands to reverse it; a null
        // sortType throws.
        return sortType.equalsIgnoreCase(SortingType.SortingDateDescending.getValue()) ?
                transactionData.getCreatedOn().compareTo(otherTransactionData.getCreatedOn()) :
                otherTransactionData.getCreatedOn().compareTo(transactionData.getCreatedOn());
    }
}
