/*
 * A Firebase ComponentFactory that picks its builder from kind: ABT_REGISTRAR builds through
 * AbtRegistrar and DATABASE_REGISTRAR through DatabaseRegistrar. create passes the container
 * straight to the chosen registrar and returns its result.
 */
package app.registry;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.database.DatabaseRegistrar;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class RegistrarFactory implements ComponentFactory {
    /**
     * kind alone decides the behaviour, so these two shared instances cover both cases.
     */
    public static final RegistrarFactory ABT_REGISTRAR = new RegistrarFactory(0);
    public static final RegistrarFactory DATABASE_REGISTRAR = new RegistrarFactory(1);
    // 0 builds the ABT component, any other value the database component
    public final int kind;

    public RegistrarFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (kind) {
            case 0:
                return AbtRegistrar.a(container);
            default:
                return DatabaseRegistrar.a(container);
        }
    }
}
