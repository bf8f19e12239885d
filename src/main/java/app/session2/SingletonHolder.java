/*
 * Declares only a public static raw-typed `instance` field, no methods.
 */
package app.session2;

public final class SingletonHolder<T> {
    public static SingletonHolder instance;
}
