package app.loan.sort;

import com.calralia.base.model.LoanBaseModel;

import java.util.Comparator;

/**
 * Orders by interest rate, lowest first, comparing the rates as numbers ("9.5" before "10.5").
 */
public final class InterestRateComparator implements Comparator<LoanBaseModel> {
    @Override
    public final int compare(LoanBaseModel first, LoanBaseModel second) {
        return Double.compare(Double.parseDouble(first.getInterestRate()), Double.parseDouble(second.getInterestRate()));
    }
}
