package jwt.builder;

import java.util.Map;

/**
 * Claim names mapped to their values.
 */
public interface Claims extends Map<String, Object> {
}
