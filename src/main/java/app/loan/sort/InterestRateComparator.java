package app.loan.sort;

import com.calralia.base.model.LoanBaseModel;

import java.util.Comparator;

/**
 * Orders by interest rate, lowest first, using natural order.
 */
public final class InterestRateComparator implements Comparator<LoanBaseModel> {
    @Override
    public final int compare(LoanBaseModel first, LoanBaseModel second) {
        return first.getInterestRate().compareTo(second.getInterestRate());
    }
}
