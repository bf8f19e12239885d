package app.loan.sort;

import com.calralia.base.model.LoanBaseModel;

import java.util.Comparator;

/**
 * Orders by EMI, lowest first, comparing the amounts as numbers (commas dropped, as the lists show them).
 */
public final class EmiComparator implements Comparator<LoanBaseModel> {
    @Override
    public final int compare(LoanBaseModel first, LoanBaseModel second) {
        return Double.compare(Double.parseDouble(first.getEmi().replace(",", "")), Double.parseDouble(second.getEmi().replace(",", "")));
    }
}
