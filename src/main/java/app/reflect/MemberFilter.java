package app.reflect;

import java.lang.reflect.Method;

/**
 * Decides whether an accessor method may be used.
 */
public interface MemberFilter {
    boolean accept(Method method);
}
