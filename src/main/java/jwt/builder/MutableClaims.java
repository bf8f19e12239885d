package jwt.builder;

import java.util.Map;

/**
 * Self-typed map of claim names to values.
 */
public interface MutableClaims<T extends MutableClaims<T>> extends Map<String, Object> {
}
