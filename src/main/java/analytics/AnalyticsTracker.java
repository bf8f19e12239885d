package analytics;

/**
 * Accessor-name helper for app.reflect.FieldAccessor.
 */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    /** "get" followed by the field name with its first letter in upper case: name -> getName. */
    public static String toGetterName(String fieldName) {
        char first = fieldName.charAt(0);
        if (first >= 'a' && first <= 'z') {
            first = (char) (first - 32);
        }
        return "get" + first + fieldName.substring(1);
    }
}
