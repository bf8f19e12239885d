/*
 * Holds the single container source given at construction and adds no behaviour.
 */
package app.analytics2;

public final class Wrapper {

    public final ContainerSource delegate;

    public Wrapper(ContainerSource source) {
        this.delegate = source;
    }
}
