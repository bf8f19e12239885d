package app.json;

import java.io.IOException;

/**
 * Escapers decide how string content is written. Quote checks decide whether a string needs
 * surrounding quotes at all.
 */
public final class JsonTokens {
    public static final AlwaysQuote alwaysCheck = new AlwaysQuote();
    public static final HtmlSafeEscaper htmlEscaper = new HtmlSafeEscaper();
    public static final UnquotedCheck lenientCheck = new UnquotedCheck();
    public static final StandardEscaper standardEscaper = new StandardEscaper();
    public static final StrictQuoteCheck strictCheck = new StrictQuoteCheck();

    /**
     * Quotes every string, including empty text and text that reads as a number or literal.
     */
    public static final class AlwaysQuote implements QuoteCheck {
        @Override
        public boolean needsQuotes(String str) {
            return true;
        }
    }

    /* Also escapes '/', unlike StandardEscaper. */
    public static final class HtmlSafeEscaper implements Escaper {
        @Override
        public void escape(String str, Appendable appendable) {
            // IOException from the Appendable is rethrown unchecked because the Escaper interface
            // declares no checked exceptions.
            try {
                int length = str.length();
                for (int i = 0; i < length; i++) {
                    char charAt = str.charAt(i);
                    // 12 and 13 are form feed and carriage return, written as \f and \r.
                    if (charAt != 12) {
                        if (charAt != 13) {
                            if (charAt != '\"') {
                                if (charAt != '/') {
                                    if (charAt != '\\') {
                                        // 8, 9 and 10 are backspace, tab and newline.
                                        switch (charAt) {
                                            case 8:
                                                appendable.append("\\b");
                                                continue;
                                            case 9:
                                                appendable.append("\\t");
                                                continue;
                                            case 10:
                                                appendable.append("\\n");
                                                continue;
                                            default:
                                                if ((charAt < 0 || charAt > 31) && ((charAt < 127 || charAt > 159) && (charAt < 8192 || charAt > 8447))) {
                                                    appendable.append(charAt);
                                                    break;
                                                } else {
                                                    appendable.append("\\u");
                                                    appendable.append("0123456789ABCDEF".charAt((charAt >> 12) & 15));
                                                    appendable.append("0123456789ABCDEF".charAt((charAt >> 8) & 15));
                                                    appendable.append("0123456789ABCDEF".charAt((charAt >> 4) & 15));
                                                    appendable.append("0123456789ABCDEF".charAt((charAt >> 0) & 15));
                                                    break;
                                                }
                                        }
                                    } else {
                                        appendable.append("\\\\");
                                        continue;
                                    }
                                } else {
                                    appendable.append("\\/");
                                    continue;
                                }
                            } else {
                                appendable.append("\\\"");
                                continue;
                            }
                        } else {
                            appendable.append("\\r");
                            continue;
                        }
                    } else {
                        appendable.append("\\f");
                        continue;
                    }
                }
            } catch (IOException unused) {
                throw new RuntimeException("Impossible Error");
            }
        }
    }

    /**
     * Same mapping as HtmlSafeEscaper, except '/' is copied unchanged.
     */
    public static final class StandardEscaper implements Escaper {
        @Override
        public void escape(String str, Appendable appendable) {
            try {
                int length = str.length();
                for (int i = 0; i < length; i++) {
                    char charAt = str.charAt(i);
                    if (charAt != 12) {
                        if (charAt != 13) {
                            if (charAt != '\"') {
                                if (charAt != '\\') {
                                    switch (charAt) {
                                        case 8:
                                            appendable.append("\\b");
                                            continue;
                                        case 9:
                                            appendable.append("\\t");
                                            continue;
                                        case 10:
                                            appendable.append("\\n");
                                            continue;
                                        default:
                                            if ((charAt < 0 || charAt > 31) && ((charAt < 127 || charAt > 159) && (charAt < 8192 || charAt > 8447))) {
                                                appendable.append(charAt);
                                                break;
                                            } else {
                                                appendable.append("\\u");
                                                appendable.append("0123456789ABCDEF".charAt((charAt >> 12) & 15));
                                                appendable.append("0123456789ABCDEF".charAt((charAt >> 8) & 15));
                                                appendable.append("0123456789ABCDEF".charAt((charAt >> 4) & 15));
                                                appendable.append("0123456789ABCDEF".charAt((charAt >> 0) & 15));
                                                break;
                                            }
                                    }
                                } else {
                                    appendable.append("\\\\");
                                    continue;
                                }
                            } else {
                                appendable.append("\\\"");
                                continue;
                            }
                        } else {
                            appendable.append("\\r");
                            continue;
                        }
                    } else {
                        appendable.append("\\f");
                        continue;
                    }
                }
            } catch (IOException unused) {
                throw new RuntimeException("Impossible Exeption");
            }
        }
    }

    /**
     * Quotes empty text, text with whitespace anywhere, a leading digit or '-', JSON punctuation,
     * an unsafe character, or the words null, true, false or NaN.
     */
    public static final class StrictQuoteCheck implements QuoteCheck {
        @Override
        public boolean needsQuotes(String str) {
            // Null is never quoted. appendValue then appends it bare, and Appendable writes the
            // four characters null.
            if (str == null) {
                return false;
            }
            int length = str.length();
            if (length == 0) {
                return true;
            }
            // The reference comparison is deliberate, because trim returns the same instance when
            // there is nothing to strip. trim also strips any character up to ' ', not just
            // whitespace.
            if (str.trim() != str) {
                return true;
            }
            char charAt = str.charAt(0);
            // Any leading digit or '-' forces quotes here, even for non-numbers such as "1abc".
            if ((charAt >= '0' && charAt <= '9') || charAt == '-') {
                return true;
            }
            for (int i = 0; i < length; i++) {
                char charAt2 = str.charAt(i);
                boolean isSpace = false;
                if (charAt2 == 13 || charAt2 == 10 || charAt2 == 9 || charAt2 == 32) {
                    isSpace = true;
                }
                if (isSpace) {
                    return true;
                }
                if (JsonTokens.isJsonSyntax(charAt2)) {
                    return true;
                }
                if (charAt2 == 8 || charAt2 == 12 || charAt2 == 10) {
                    return true;
                }
                if (JsonTokens.isUnsafeChar(charAt2)) {
                    return true;
                }
            }
            if (JsonTokens.isLiteral(str)) {
                return true;
            }
            return false;
        }
    }

    /**
     * A more permissive check. Text stays bare unless it starts with punctuation or an unsafe
     * character, later holds } ] , : or an unsafe character, is a literal, or reads as a number.
     */
    public static final class UnquotedCheck implements QuoteCheck {
        @Override
        public boolean needsQuotes(String str) {
            if (str == null) {
                return false;
            }
            int length = str.length();
            if (length == 0) {
                return true;
            }
            if (str.trim() != str) {
                return true;
            }
            char charAt = str.charAt(0);
            // Interior spaces and quotes are allowed bare after the first character, so "ab c"
            // stays unquoted.
            if (!JsonTokens.isJsonSyntax(charAt) && !JsonTokens.isUnsafeChar(charAt)) {
                for (int i = 1; i < length; i++) {
                    char charAt2 = str.charAt(i);
                    boolean isTerminator = true;
                    if (charAt2 != '}' && charAt2 != ']' && charAt2 != ',' && charAt2 != ':') {
                        isTerminator = false;
                    }
                    if (isTerminator) {
                        return true;
                    }
                    if (JsonTokens.isUnsafeChar(charAt2)) {
                        return true;
                    }
                }
                if (JsonTokens.isLiteral(str)) {
                    return true;
                }
                char charAt3 = str.charAt(0);
                // Text not starting with a digit or '-' cannot read as a number, so it stays bare.
                if ((charAt3 < '0' || charAt3 > '9') && charAt3 != '-') {
                    return false;
                }
                // text that reads as a number has to be quoted
                int pos;
                // Scans integer digits. "123" and a lone "-" both reach the end here and are
                // quoted.
                for (pos = 1; pos < length; pos++) {
                    charAt3 = str.charAt(pos);
                    if (charAt3 < '0' || charAt3 > '9') {
                        break;
                    }
                }
                if (pos == length) {
                    return true;
                }
                // A fraction point needs no digits after it, so "1." is quoted, and so is "1.5".
                if (charAt3 == '.') {
                    pos++;
                }
                for (; pos < length; pos++) {
                    charAt3 = str.charAt(pos);
                    if (charAt3 < '0' || charAt3 > '9') {
                        break;
                    }
                }
                if (pos == length) {
                    return true;
                }
                // An exponent with nothing after it, such as "1e", does not count as a number and
                // stays bare.
                if (charAt3 == 'E' || charAt3 == 'e') {
                    if (++pos == length) {
                        return false;
                    }
                    char sign = str.charAt(pos);
                    if (sign == '+' || sign == '-') {
                        if (++pos == length) {
                            return false;
                        }
                    }
                }
                if (pos == length) {
                    return false;
                }
                for (; pos < length; pos++) {
                    char digit = str.charAt(pos);
                    if (digit < '0' || digit > '9') {
                        break;
                    }
                }
                // Quoted only if exponent digits run to the end. For example, "1e5" and "2.5E-3"
                // are quoted, while "12abc" and "1e5x" stay bare.
                return pos == length;
            }
            return true;
        }
    }

    public interface QuoteCheck {
        boolean needsQuotes(String text);
    }

    public interface Escaper {
        void escape(String s, Appendable appendable);
    }

    /**
     * Matches exactly null, true, false or NaN, case-sensitively. Strings shorter than three
     * characters return early.
     */
    public static final boolean isLiteral(String str) {
        if (str.length() < 3) {
            return false;
        }
        char charAt = str.charAt(0);
        if (charAt == 'n') {
            return str.equals("null");
        }
        if (charAt == 't') {
            return str.equals("true");
        }
        if (charAt == 'f') {
            return str.equals("false");
        }
        if (charAt == 'N') {
            return str.equals("NaN");
        }
        return false;
    }

    /**
     * Structural characters plus both quote kinds, so a single quote counts too.
     */
    public static final boolean isJsonSyntax(char c) {
        return c == '{' || c == '[' || c == ',' || c == '}' || c == ']' || c == ':' || c == '\'' || c == '\"';
    }

    /**
     * Covers control characters 0–31, 127–159, and U+2000–U+20FF, which includes the line and
     * paragraph separators U+2028 and U+2029.
     */
    public static final boolean isUnsafeChar(char c) {
        return (c >= 0 && c <= 31) || (c >= 127 && c <= 159) || (c >= 8192 && c <= 8447);
    }
}
