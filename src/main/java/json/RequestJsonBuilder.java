package json;

/**
 * Ends a card-SDK request body that its toJson() writes by hand: appends the last value and the
 * closing text. The value is appended as given (null gives the text null).
 */
public final class RequestJsonBuilder {
    private RequestJsonBuilder() {
    }

    public static String build(StringBuilder builder, String lastValue, String suffix) {
        return builder.append(lastValue).append(suffix).toString();
    }

    public static String finish(StringBuilder builder, String lastValue, String suffix) {
        return build(builder, lastValue, suffix);
    }
}
