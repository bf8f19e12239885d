/*
 * Generic abstract type whose nested Empty subclass fixes the type parameter to Object.
 */
package app.core;

public abstract class Group2<T> {

    public static abstract class Empty extends Group2<Object> {
    }
}
