/*
 * Abstract base type with one empty abstract nested subclass; it declares no members.
 */
package app.core;

public abstract class Base {

    public static abstract class Impl extends Base {
    }
}
