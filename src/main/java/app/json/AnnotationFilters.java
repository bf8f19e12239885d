package app.json;

import app.annotation.JsonIgnored;
import app.reflect.MemberFilter;

import java.lang.reflect.Method;

public final class AnnotationFilters {
    public static final ExposeFilter exposeFilter = new ExposeFilter();

    /**
     * Accepts a method unless it carries JsonIgnored with value true. Methods without the
     * annotation are accepted.
     */
    public static final class ExposeFilter implements MemberFilter {
        @Override
        public final boolean accept(Method method) {
            JsonIgnored annotation = method.getAnnotation(JsonIgnored.class);
            if (annotation == null || !annotation.value()) {
                return true;
            }
            return false;
        }
    }
}
