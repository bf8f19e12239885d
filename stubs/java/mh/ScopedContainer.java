// Stand-in for Firebase's restricted component container (obfuscated in the AARs): hands out the
// components registered under a type.
package mh;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ScopedContainer implements ComponentContainer {
    public final Map<Class, Object> components = new HashMap<>();
    public final Map<Class, Set> sets = new HashMap<>();

    public Object get(Class type) {
        return components.get(type);
    }

    public Set setOf(Class type) {
        Set set = sets.get(type);
        return set != null ? set : new HashSet();
    }
}
