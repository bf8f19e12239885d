package regex;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A compiled pattern with the matcher its caller last made from it. */
public final class RegexMatcher {
    public Object pattern;
    public Matcher matcher;

    public RegexMatcher(String regex) {
        this.pattern = Pattern.compile(regex);
    }
}
