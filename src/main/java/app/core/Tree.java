/*
 * Generic abstract type; its nested Leaf subclass binds the type parameter to Object.
 */
package app.core;

public abstract class Tree<T> {

    public static abstract class Leaf extends Tree<Object> {
    }
}
