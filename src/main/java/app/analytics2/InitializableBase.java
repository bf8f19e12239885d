/*
 * Base for components that need onInitialize before use: initialize() runs the subclass hook and
 * only then sets the flag, and checkInitialized throws IllegalStateException until that has
 * happened.
 */
package app.analytics2;

import app.util3.PlayCoreLogger;

public abstract class InitializableBase extends PlayCoreLogger {

    public boolean initialized;

    public abstract void onInitialize();

    public final void initialize() {
        // If onInitialize throws, the flag stays false and checkInitialized keeps failing.
        onInitialize();
        this.initialized = true;
    }

    public final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public InitializableBase(ServiceComponent component) {
        super(component);
    }

    public final boolean isInitialized() {
        return this.initialized;
    }
}
