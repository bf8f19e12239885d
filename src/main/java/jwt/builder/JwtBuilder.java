/*
 * Fluent JWT builder contract: chained calls return the builder, and compact yields the string.
 */
package jwt.builder;

import io.jsonwebtoken.security.InvalidKeyException;

public interface JwtBuilder {

    JwtBuilder withDefaults();

    String compact();

    JwtBuilder clearClaims();

    JwtBuilder clearHeader();

    JwtBuilder signWithKey() throws InvalidKeyException;
}
