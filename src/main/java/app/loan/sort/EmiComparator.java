package app.loan.sort;

import com.calralia.base.model.LoanBaseModel;

import java.util.Comparator;

/**
 * Orders by EMI, lowest first, using the EMI values' natural order.
 */
public final class EmiComparator implements Comparator<LoanBaseModel> {
    @Override
    public final int compare(LoanBaseModel first, LoanBaseModel second) {
        return first.getEmi().compareTo(second.getEmi());
    }
}
