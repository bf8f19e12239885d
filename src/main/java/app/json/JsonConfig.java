package app.json;

import java.io.IOException;

/**
 * The defaults quote every key and value and escape with the HTML-safe escaper, so '/' is written
 * as "\/".
 */
public final class JsonConfig {
    public static final JsonConfig DEFAULT = new JsonConfig();
    public JsonTokens.QuoteCheck keyCheck = JsonTokens.alwaysCheck;
    public JsonTokens.Escaper escaper = JsonTokens.htmlEscaper;
    public boolean htmlSafe = false;
    public JsonTokens.QuoteCheck valueCheck = JsonTokens.alwaysCheck;

    /**
     * Text that needs no quotes is appended raw without escaping. Only quoted text goes through
     * the escaper.
     */
    public final void appendValue(Appendable appendable, String str) throws IOException {
        if (!this.valueCheck.needsQuotes(str)) {
            appendable.append(str);
            return;
        }
        char c = '\"';
        appendable.append(c);
        JsonValueWriter.writeEscaped(str, appendable, this);
        appendable.append(c);
    }
}
