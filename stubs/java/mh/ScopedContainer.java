// Stand-in for Firebase's restricted component container (RestrictedComponentContainer, package-private
// in the served firebase-components 17.1.0): hands out the components registered under a type.
package mh;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.DependencyException;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ScopedContainer implements ComponentContainer {
    public final Map<Class, Object> components = new HashMap<>();
    public final Map<Class, Set> sets = new HashMap<>();

    @Override
    public Object get(Class type) {
        return components.get(type);
    }

    @Override
    public Set setOf(Class type) {
        Set set = sets.get(type);
        return set != null ? set : new HashSet();
    }

    /** Nothing is registered under a qualified type here. */
    @Override
    public Provider getProvider(Qualified type) {
        throw undeclared(type);
    }

    @Override
    public Deferred getDeferred(Qualified type) {
        throw undeclared(type);
    }

    @Override
    public Provider setOfProvider(Qualified type) {
        throw undeclared(type);
    }

    private static DependencyException undeclared(Qualified type) {
        return new DependencyException("Attempting to request an undeclared dependency " + type + ".");
    }
}
