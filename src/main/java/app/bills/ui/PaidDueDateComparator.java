package app.bills.ui;

import com.jalsania.paisatrackr.paisatracker.bills.models.PaidBillsDetail;

import java.util.Comparator;

/**
 * Sorts bills for PaidBillsFragment by due date in reverse natural order, comparing the second
 * bill's date with the first's.
 */
public final class PaidDueDateComparator implements Comparator {
    @Override
    public final int compare(Object bill1, Object bill2) {
        return ((PaidBillsDetail) bill2).getDueDate().compareTo(((PaidBillsDetail) bill1).getDueDate());
    }
}
