package finance;

/**
 * Loan arithmetic used by the EMI calculator screens (app.emi.*): the equated monthly instalment of a
 * loan repaid in equal monthly payments with monthly compounding.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    /**
     * EMI = P * r * (1 + r)^n / ((1 + r)^n - 1), where r is the annual rate in percent divided by 1200
     * and n the tenure in months. The screens call this while their sliders are still being set up
     * (rate or tenure not filled in yet, read as 0) and turn the result into a BigDecimal, which
     * refuses NaN and infinity: so no tenure gives 0, and a zero rate splits the principal evenly.
     */
    public static double calculateEmi(double principal, double annualRatePercent, int months) {
        if (months <= 0) {
            return 0;
        }
        double r = annualRatePercent / 1200;
        if (r == 0) {
            return principal / months;
        }
        double growth = Math.pow(1 + r, months);
        return principal * r * growth / (growth - 1);
    }
}
