package amounts;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Tags crash reports with the signed-in user's customer ids.
 */
public final class AmountText {
    private AmountText() {
    }

    public static void setCustomerIds(String customerId, String bureauCustomerId) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setUserId(customerId);
        crashlytics.setCustomKey("bureau_customer_id", bureauCustomerId);
    }
}
