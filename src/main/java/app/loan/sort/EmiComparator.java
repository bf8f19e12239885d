package app.loan.sort;

import com.calralia.base.model.LoanBaseModel;

import java.util.Comparator;

/**
 * Orders by EMI, lowest first, comparing the amounts as numbers (commas dropped, as the lists show them).
 */
public final class EmiComparator implements Comparator<LoanBaseModel> {
    @Override
    public final int compare(LoanBaseModel first, LoanBaseModel second) {
        return Double.compare(emiValue(first), emiValue(second));
    }

    private static double emiValue(LoanBaseModel model) {
        String emi = model.getEmi().replace(",", "");
        return emi.isEmpty() ? Double.POSITIVE_INFINITY : Double.parseDouble(emi);
    }
}
