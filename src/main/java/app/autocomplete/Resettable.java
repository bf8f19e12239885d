/*
 * Declares a single no-argument reset operation for implementers to define.
 */
package app.autocomplete;

public interface Resettable {
    void reset();
}
